/*
 * A ListView whose height is measured to fit all of its rows, instead of being limited by the
 * height its parent offers.
 */
package com.garvifen.mobile.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MoreInfoListView extends ListView {
    public MoreInfoListView(Context context) {
        super(context);
    }

    public MoreInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreInfoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE shifted right by two fits the size bits below the two mode bits of a
        // MeasureSpec; with AT_MOST, ListView then measures every child and takes their total
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
