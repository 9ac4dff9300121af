/*
 * Fixes the two values that TimeTrendBaseView asks its subclasses for: getNumber always returns 5
 * and getPerPointNumber always returns 100. The three constructors only pass their arguments to
 * the base class.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class FiveTimeTrendView extends TimeTrendBaseView {
    private static final int NUMBER_COUNT = 5;
    private static final int PER_POINT_COUNT = 100;

    public FiveTimeTrendView(Context context) {
        super(context);
    }

    public FiveTimeTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FiveTimeTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getNumber() {
        return NUMBER_COUNT;
    }

    @Override
    protected int getPerPointNumber() {
        return PER_POINT_COUNT;
    }
}
