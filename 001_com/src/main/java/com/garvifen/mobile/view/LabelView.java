package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A small tag shown on a product or function (e.g. "new", "hot"); its text and visibility are
 * set by the list that shows it.
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
