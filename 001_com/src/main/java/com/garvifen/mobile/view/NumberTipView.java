/*
 * A TextView that sets bg_number_tips as its background in every constructor, so it looks the same
 * whether built in code or inflated from XML; the shown text is left to callers.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.mobile.R;

public class NumberTipView extends TextView {

    public NumberTipView(Context context) {
        super(context);
        applyBackground(context);
    }

    public NumberTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(context);
    }

    public NumberTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackground(context);
    }

    private void applyBackground(Context context) {
        setBackgroundResource(R.drawable.bg_number_tips);
    }
}
