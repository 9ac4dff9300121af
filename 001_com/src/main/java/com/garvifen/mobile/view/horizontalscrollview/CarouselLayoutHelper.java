package com.garvifen.mobile.view.horizontalscrollview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvifen.mobile.util.ClientInfo;

/**
 * Item size and margins of a sideways-scrolling carousel: about {@code rate} items fit across the
 * screen (less {@code offset}), each keeping the design aspect ratio {@code width:height}.
 * Margins: {@code leftMargin} before the first item, {@code itemMargin} between items,
 * {@code rightMargin} after the last, and {@code topMargin}/{@code bottomMargin} above and below.
 */
public class CarouselLayoutHelper {
    public static final double DEFAULT_RATE = 2.2;
    public static final double DEFAULT_WIDTH = 456;
    public static final double DEFAULT_HEIGHT = 294;

    private int count;
    private int itemWidth;
    private int itemHeight;
    private int leftMargin;
    private int itemMargin;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;

    /**
     * @param fitAll       all items share the width, instead of {@code rate} of them.
     * @param square       items are as high as they are wide.
     * @param noEdgeMargin the first and last items get no left and right margin.
     */
    public CarouselLayoutHelper(Context context, double rate, double width, double height, int offset, int count,
                                int leftMargin, int itemMargin, int rightMargin, int topMargin, int bottomMargin,
                                boolean fitAll, boolean square, boolean noEdgeMargin) {
        reset(context, rate, width, height, offset, count, leftMargin, itemMargin, rightMargin, topMargin,
                bottomMargin, fitAll, square, noEdgeMargin);
    }

    /** Computes the sizes again, as the constructor does. */
    public void reset(Context context, double rate, double width, double height, int offset, int count,
                      int leftMargin, int itemMargin, int rightMargin, int topMargin, int bottomMargin,
                      boolean fitAll, boolean square, boolean noEdgeMargin) {
        this.count = count;
        this.leftMargin = noEdgeMargin ? 0 : leftMargin;
        this.itemMargin = itemMargin;
        this.rightMargin = noEdgeMargin ? 0 : rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        double across = fitAll && count > 0 ? count : (rate > 0 ? rate : DEFAULT_RATE);
        double designWidth = width > 0 ? width : DEFAULT_WIDTH;
        double designHeight = height > 0 ? height : DEFAULT_HEIGHT;
        int available = ClientInfo.getInstance().getScreenWidth() - offset - this.leftMargin;
        itemWidth = (int) ((available - Math.floor(across) * itemMargin) / across);
        itemHeight = square ? itemWidth : (int) (itemWidth * designHeight / designWidth);
    }

    public void update(Context context, double rate, double width, double height, int offset, int count,
                       int leftMargin, int itemMargin, int rightMargin, int topMargin, int bottomMargin,
                       boolean fitAll, boolean square, boolean noEdgeMargin) {
        reset(context, rate, width, height, offset, count, leftMargin, itemMargin, rightMargin, topMargin,
                bottomMargin, fitAll, square, noEdgeMargin);
    }

    /** Gives the item at {@code position} its size and margins. */
    public void applyItemLayout(View view, RecyclerView.LayoutParams params, int position) {
        params.width = itemWidth;
        params.height = itemHeight;
        params.leftMargin = position == 0 ? leftMargin : 0;
        params.rightMargin = position == count - 1 ? rightMargin : itemMargin;
        params.topMargin = topMargin;
        params.bottomMargin = bottomMargin;
        view.setLayoutParams(params);
    }

    public void applyLayoutParams(View view, RecyclerView.LayoutParams params, int position) {
        applyItemLayout(view, params, position);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }
}
