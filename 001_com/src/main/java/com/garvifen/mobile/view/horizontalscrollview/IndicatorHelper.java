package com.garvifen.mobile.view.horizontalscrollview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * Lays out a banner pager whose neighbouring pages peek in at the sides: the pager is
 * {@code width - 2 * peekWidth} wide and {@code height} high, the first page is aligned left, the
 * last right and the others centred, with {@code pageMargin} between pages.
 */
public class IndicatorHelper {
    private final int width;
    private final int height;
    private final int peekWidth;
    private final int pageMargin;
    private int pageCount;

    public IndicatorHelper(Context context, int width, int height, int pageCount, int peekWidth, int pageMargin) {
        this.width = width;
        this.height = height;
        this.pageCount = pageCount;
        this.peekWidth = peekWidth;
        this.pageMargin = pageMargin;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /** Sizes and places the pager for the page at {@code position}. */
    public void updateIndicator(ViewPager viewPager, ViewGroup.MarginLayoutParams params, int position) {
        int pageWidth = width - 2 * peekWidth;
        params.width = pageWidth;
        params.height = height;
        if (pageCount <= 1) {
            params.leftMargin = peekWidth;
        } else if (position == 0) {
            params.leftMargin = 0;
        } else if (position == pageCount - 1) {
            params.leftMargin = 2 * peekWidth;
        } else {
            params.leftMargin = peekWidth;
        }
        params.rightMargin = width - pageWidth - params.leftMargin;
        viewPager.setPageMargin(pageMargin);
        viewPager.setLayoutParams(params);
    }
}
