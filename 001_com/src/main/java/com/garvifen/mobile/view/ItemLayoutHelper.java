/*
 * Sizes the image items of a horizontally scrolling row so that a fractional number of them span
 * the screen. The constructor reads the screen width and margin dimensions and takes ratio, design
 * size and item count from a LayoutInput. From these it derives itemWidth and itemHeight once.
 * setItemLayout then gives each ImageView those sizes and margins according to its position.
 * Setters change only their own field and recompute nothing, though setItemLayout reads sizes and
 * margins through the getters on every call.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;

public class ItemLayoutHelper {
    /**
     * Fallbacks used when a LayoutInput value is zero or negative; 456 by 294 is the aspect
     * applied to every item's height.
     */
    public static final double DEFAULT_RATIO = 2.2;
    public static final double DEFAULT_WIDTH = 456;
    public static final double DEFAULT_HEIGHT = 294;
    public static final String TAG = ItemLayoutHelper.class.getSimpleName();
    double designWidth = 456;
    double designHeight = 294;
    int itemMargin = 20;
    int lastVisibleWidth = 50;
    int screenWidth;
    int columns = 3;
    /**
     * Number of item margins subtracted from the screen width; the constructor resets it to the
     * floor of the ratio.
     */
    double gapRatio = columns - 1;
    int itemWidth;
    int itemHeight;

    int leftMargin;
    int rightMargin;

    double ratio = DEFAULT_RATIO;
    private Context context;
    private LayoutInput input;

    public ItemLayoutHelper(Context context, LayoutInput input) {
        this.context = context;
        this.input = input;
        screenWidth = ClientInfo.getInstance().getScreenWidth();
        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.home_recycler_view_left_margin);
        itemMargin = context.getResources().getDimensionPixelSize(R.dimen.home_recycler_view_item_margin);
        rightMargin = context.getResources().getDimensionPixelSize(R.dimen.home_recycler_view_right_margin);
        lastVisibleWidth = context.getResources().getDimensionPixelSize(R.dimen.home_horizonal_scrollview_last_item_visible_width);
        AppLog.debug(TAG, "itemMargin = " + itemMargin + " lastVisibleWidth = " + lastVisibleWidth);

        // A ratio of 2.2 gives 3 columns (ceil) and 2 gaps (floor), so two whole items and part of
        // a third fit on screen.
        setColumns((int) Math.ceil(input.getRatio()));
        setGapRatio((int) Math.floor(input.getRatio()));
        ratio = input.getRatio() > 0 ? input.getRatio() : DEFAULT_RATIO;
        setDesignWidth(input.getWidth() > 0 ? input.getWidth() : DEFAULT_WIDTH);
        setDesignHeight(input.getHeight() > 0 ? input.getHeight() : DEFAULT_HEIGHT);
        columns = getColumns();
        gapRatio = getGapRatio();
        // Example: screen 1080, itemMargin 20, leftMargin 30 and ratio 2.2 give (1080 - 2*20 - 30)
        // / 2.2 = 459 after truncation.
        itemWidth = (int) ((screenWidth - gapRatio * itemMargin - leftMargin) / ratio);
        // Height keeps the design aspect, e.g. 459 * 294 / 456 = 295 after truncation.
        itemHeight = (int) (itemWidth * designHeight / designWidth);
    }

    /**
     * itemWidth less lastVisibleWidth, e.g. 459 - 50 = 409.
     */
    public int getPeekWidth() {
        return itemWidth - lastVisibleWidth;
    }

    /**
     * The ImageView must sit in a LinearLayout, because LinearLayout.LayoutParams are set on it.
     * The first item gets the left margin, the last gets only the right margin, and the rest get
     * the item margin on their right. With a count of 1 the first-item branch wins, so the only
     * item gets no right margin.
     */
    public void setItemLayout(int position, ImageView imageView) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getItemWidth(), getItemHeight());
        if (position == 0) {
            lp.leftMargin = getLeftMargin();
            lp.rightMargin = getItemMargin();
        } else if (position == input.getCount() - 1) {
            lp.rightMargin = getRightMargin();
        } else {
            lp.rightMargin = getItemMargin();
        }
        imageView.setLayoutParams(lp);
    }

    public double getDesignWidth() {
        return designWidth;
    }

    public void setDesignWidth(double designWidth) {
        this.designWidth = designWidth;
    }

    public double getDesignHeight() {
        return designHeight;
    }

    public void setDesignHeight(double designHeight) {
        this.designHeight = designHeight;
    }

    public int getItemMargin() {
        return itemMargin;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public int getLastVisibleWidth() {
        return lastVisibleWidth;
    }

    public void setLastVisibleWidth(int lastVisibleWidth) {
        this.lastVisibleWidth = lastVisibleWidth;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public double getGapRatio() {
        return gapRatio;
    }

    public void setGapRatio(double gapRatio) {
        this.gapRatio = gapRatio;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Raw values from the caller. The getters replace a zero or negative ratio, width or height
     * with the defaults, while count is returned exactly as set.
     */
    public static class LayoutInput {
        public double ratio;
        public double width;
        public double height;
        public int count;

        public double getRatio() {
            return ratio > 0 ? ratio : DEFAULT_RATIO;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getWidth() {
            return width > 0 ? width : DEFAULT_WIDTH;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        public double getHeight() {
            return height > 0 ? height : DEFAULT_HEIGHT;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
