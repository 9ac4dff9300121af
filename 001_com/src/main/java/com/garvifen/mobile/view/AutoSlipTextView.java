package com.garvifen.mobile.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways (marquee) when it is longer than the view.
 */
public class AutoSlipTextView extends TextView {

    public AutoSlipTextView(Context context) {
        super(context);
        init();
    }

    public AutoSlipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** The marquee runs without the view having focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
