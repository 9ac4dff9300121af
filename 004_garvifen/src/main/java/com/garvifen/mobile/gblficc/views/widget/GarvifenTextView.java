/*
 * A plain TextView subclass that can be inflated from XML; it adds no behaviour of its own.
 */
package com.garvifen.mobile.gblficc.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GarvifenTextView extends TextView {
    public GarvifenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
