package com.garvifen.mobile.fund.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.mvp.BasePresenter2;

/**
 * Base of the fund screens that work through a presenter. It also tells a listener when the soft
 * keyboard opens or closes, judged from the visible part of the window.
 */
public abstract class FundBaseActivity<P extends BasePresenter2> extends BaseActivity<BasePresenter2> {

    /**
     * Receives the visible frame of the window (bottom, right, left, top) after the change and its
     * bottom and right before it.
     */
    public interface OnSoftKeyboardStateChangeListener {
        void onSoftKeyboardShow(int visibleBottom, int visibleRight, int x, int y, int oldVisibleBottom, int oldVisibleRight);

        void onSoftKeyboardHide(int visibleBottom, int visibleRight, int x, int y, int oldVisibleBottom, int oldVisibleRight);
    }

    private OnSoftKeyboardStateChangeListener softKeyboardStateChangeListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private boolean softKeyboardShown;
    private int oldVisibleBottom;
    private int oldVisibleRight;

    /**
     * Non-generic, so the generated subclasses implement the view lookup of AndroidAnnotations'
     * HasViews.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The keyboard counts as shown while the visible frame ends more than a quarter of the window
     * height above the window's bottom.
     */
    public void setSoftKeyboardStateChangeListener(OnSoftKeyboardStateChangeListener listener) {
        this.softKeyboardStateChangeListener = listener;
        if (keyboardLayoutListener != null) {
            return;
        }
        final View decorView = getWindow().getDecorView();
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int windowHeight = decorView.getRootView().getHeight();
                boolean shown = windowHeight - visible.bottom > windowHeight / 4;
                if (shown != softKeyboardShown && softKeyboardStateChangeListener != null) {
                    if (shown) {
                        softKeyboardStateChangeListener.onSoftKeyboardShow(visible.bottom, visible.right, visible.left,
                                visible.top, oldVisibleBottom, oldVisibleRight);
                    } else {
                        softKeyboardStateChangeListener.onSoftKeyboardHide(visible.bottom, visible.right, visible.left,
                                visible.top, oldVisibleBottom, oldVisibleRight);
                    }
                }
                softKeyboardShown = shown;
                oldVisibleBottom = visible.bottom;
                oldVisibleRight = visible.right;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }
}
