/*
 * Computes item image size and margins for the home horizontal strip so that a fixed number of
 * items fill the screen width, with a narrow slice of the next item showing. The constructor reads
 * the screen width and margin dimensions, then derives realImageWidth and realImageHeight once.
 * resetImageLayoutParams applies these values and per-position margins to an ImageView, and
 * getMinScrollDistanceToLoadNext exposes the scroll threshold derived from them. Setters only
 * store values; nothing recomputes the derived sizes after construction.
 */
package com.garvifen.mobile.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.viewmodel.MallHomeRawItemViewModel;
import com.garvifen.mobile.util.ClientInfo;

import java.util.List;

public class MallHomeItemImageOptions {
    public static final String TAG = MallHomeItemImageOptions.class.getSimpleName();
    private Context context;
    private List<MallHomeRawItemViewModel> mDatas;
    /**
     * imageWidth and imageHeight only set the aspect ratio; at 200 by 200 the image is square.
     */
    double imageWidth = 200;
    double imageHeight = 200;
    /**
     * This initial value, like lastVisibleWidth's, is overwritten from dimension resources in the
     * constructor.
     */
    int itemMargin = 20;
    int leftMargin;
    int rightMargin;
    int lastVisibleWidth = 50;
    int screenWidth;
    /**
     * Counts the fully shown items plus the partly shown last one.
     */
    int maxDisplayItemCount = 3;
    /**
     * Initialized from the field above, so it starts at 2.0. As a double, it keeps the width
     * division below from truncating until the final cast.
     */
    double maxFullDisplayItemCount = maxDisplayItemCount - 1;
    int realImageWidth;
    int realImageHeight;

    public MallHomeItemImageOptions(Context context, List<MallHomeRawItemViewModel> datas) {
        this.context = context;
        this.mDatas = datas;
        screenWidth = ClientInfo.getInstance().getScreenWidth();
        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.home_horizonal_scrollview_left_margin);
        itemMargin = context.getResources().getDimensionPixelSize(R.dimen.mall_home_horizonal_scrollview_item_margin);
        // Uses the same dimension as itemMargin, so the last item's right margin equals the gap
        // between items.
        rightMargin = context.getResources().getDimensionPixelSize(R.dimen.mall_home_horizonal_scrollview_item_margin);
        lastVisibleWidth = context.getResources().getDimensionPixelSize(R.dimen.home_horizonal_scrollview_last_item_visible_width);
        AppLog.debug(TAG, "itemMargin = " + itemMargin + " lastVisibleWidth = " + lastVisibleWidth);
        // These two calls read back the current field values, 3 and 2.0, so the layout is fixed by
        // the field initializers.
        maxDisplayItemCount = getMaxDisplayItemCount();
        maxFullDisplayItemCount = getMaxFullDisplayItemCount();
        // Screen width minus the gaps, the visible sliver, and the left margin, shared among the
        // full items. For example, with screen 1080, item margin 20, sliver 50, and left margin
        // 30: (1080 - 2*20 - 50 - 30) / 2.0 = 480.
        realImageWidth = (int) ((screenWidth - (maxDisplayItemCount - 1) * itemMargin - lastVisibleWidth - leftMargin) / maxFullDisplayItemCount);
        // Keeps the imageHeight/imageWidth ratio; with the square defaults, a width of 480 gives a
        // height of 480.
        realImageHeight = (int) (realImageWidth * imageHeight / imageWidth);
        Log.d("option", "realImageWidth: " + realImageWidth + ",realImageHeight: " + realImageHeight);
    }

    /**
     * The width of one item minus the sliver already visible; with the numbers above, 480 - 50 =
     * 430.
     */
    public int getMinScrollDistanceToLoadNext() {
        return realImageWidth - lastVisibleWidth;
    }

    /**
     * The ImageView must already hold LinearLayout params, which are edited in place and set
     * again. The left margin is cleared first so a recycled view keeps no old left margin.
     */
    public void resetImageLayoutParams(int position, ImageView imageView) {
        LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        imageParam.width = realImageWidth;
        imageParam.height = realImageHeight;
        imageParam.leftMargin = 0;
        // Position 0 takes the left margin plus the normal gap, the last position takes
        // rightMargin, and the others take the gap only. With a single item, position 0 matches
        // first, so it takes the position-0 margins.
        if (position == 0) {
            imageParam.leftMargin = getLeftMargin();
            imageParam.rightMargin = getItemMargin();
        } else if (position == mDatas.size() - 1) {

            imageParam.rightMargin = getRightMargin();
        } else {
            imageParam.rightMargin = getItemMargin();
        }
        imageView.setLayoutParams(imageParam);
        Log.d("image", "pos: " + position + ",getView(),imageParam.width: " + imageParam.width + ",imageParma.height : " + imageParam.height + ",left margin: " + imageParam.leftMargin + ",right margin: " + imageParam.rightMargin);
        Log.d("image", this.toString());
    }

    public double getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    public double getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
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

    public int getMaxDisplayItemCount() {
        return maxDisplayItemCount;
    }

    public void setMaxDisplayItemCount(int maxDisplayItemCount) {
        this.maxDisplayItemCount = maxDisplayItemCount;
    }

    public double getMaxFullDisplayItemCount() {
        return maxFullDisplayItemCount;
    }

    public void setMaxFullDisplayItemCount(double maxFullDisplayItemCount) {
        this.maxFullDisplayItemCount = maxFullDisplayItemCount;
    }

    public int getRealImageWidth() {
        return realImageWidth;
    }

    public void setRealImageWidth(int realImageWidth) {
        this.realImageWidth = realImageWidth;
    }

    public int getRealImageHeight() {
        return realImageHeight;
    }

    public void setRealImageHeight(int realImageHeight) {
        this.realImageHeight = realImageHeight;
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
     * The text includes the context and the full data list, so its length grows with the list.
     */
    @Override
    public String toString() {
        return "MallHomeItemImageOptions{" +
                "context=" + context +
                ", mDatas=" + mDatas +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", itemMargin=" + itemMargin +
                ", leftMargin=" + leftMargin +
                ", rightMargin=" + rightMargin +
                ", lastVisibleWidth=" + lastVisibleWidth +
                ", screenWidth=" + screenWidth +
                ", maxDisplayItemCount=" + maxDisplayItemCount +
                ", maxFullDisplayItemCount=" + maxFullDisplayItemCount +
                ", realImageWidth=" + realImageWidth +
                ", realImageHeight=" + realImageHeight +
                '}';
    }
}
