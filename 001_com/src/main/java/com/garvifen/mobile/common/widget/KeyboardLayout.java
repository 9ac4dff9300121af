package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells its listener when the soft keyboard opens or closes (seen as the layout
 * shrinking or growing back while the window resizes for the keyboard).
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    public interface KeyboardStateListener {
        /** @param state {@link #KEYBOARD_STATE_SHOW}, {@link #KEYBOARD_STATE_HIDE} or {@link #KEYBOARD_STATE_INIT}. */
        void onKeyBoardStateChange(int state);
    }

    private KeyboardStateListener listener;
    private boolean initialized;
    private boolean keyboardShown;
    private int fullHeight;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!initialized) {
            initialized = true;
            fullHeight = h;
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        fullHeight = Math.max(fullHeight, h);
        // A shrink by more than a quarter of the full height is taken for the keyboard.
        boolean shown = h < fullHeight * 3 / 4;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            notifyState(shown ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
        }
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKeyBoardStateChange(state);
        }
    }
}
