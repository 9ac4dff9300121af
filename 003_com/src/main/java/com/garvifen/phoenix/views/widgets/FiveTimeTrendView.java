/*
 * Supplies the constants 5 and 100 to TimeTrendBaseView through getNumber and getPerPointNumber;
 * all other drawing and data handling is inherited.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FiveTimeTrendView extends TimeTrendBaseView {
    public FiveTimeTrendView(Context context) {
        super(context);
    }

    public FiveTimeTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveTimeTrendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getNumber() {
        return 5;
    }

    @Override
    protected int getPerPointNumber() {
        return 100;
    }
}
