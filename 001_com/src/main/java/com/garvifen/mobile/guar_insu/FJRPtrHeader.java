/*
 * Header view for a pull-to-refresh frame. The constructor inflates its layout into itself and
 * caches the title, subtitle and image children, and the frame then drives the view through the
 * PtrUIHandler callbacks. While the user pulls, onUIPositionChange turns the pull percent into a
 * title and one of sixteen still frames from imageList. onUIRefreshBegin swaps in a frame
 * animation and sets the refreshing flag, onUIRefreshComplete clears the flag, and onUIReset stops
 * the animation and restores the title. Outside code can register one RefreshCompleteListener and
 * fire it through notifyRefreshComplete.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class FJRPtrHeader extends FrameLayout implements PtrUIHandler {

    private static final String LOG_TAG = "header";

    // 容器
    private View innerLayout;
    // 标题
    private TextView titleText;
    // 子标题
    private TextView subTitleText;
    // 刷新图片
    private ImageView loadingImage;
    // refreshing
    private boolean refreshing;

    // 刷新图片
    private List<Integer> imageList = new ArrayList<Integer>();

    static final int SWIPE_DURATION = 150;
    static final Interpolator INTERPOLATOR = new LinearInterpolator();


    /**
     * Inflates the layout with this view as root, so the layout's children become children of this
     * FrameLayout; initViews has to run after the inflate because it finds those children with
     * findViewById.
     */
    public FJRPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.ptr_header_garvifen_home, this);
        initViews();
    }

    public FJRPtrHeader(Context context) {
        this(context, null);
        // Runs initViews a second time after the delegated constructor has already run it; the
        // views are looked up again and initImageList rebuilds the list from empty.
        initViews();
    }

    /**
     * 用于通知外部
     */
    private RefreshCompleteListener refreshCompleteListener;

    /**
     * Holds a single listener, and a later call replaces the earlier one; it must be set before
     * notifyRefreshComplete is called.
     */
    public void setmInvokeOnOuterRefreshComplete(RefreshCompleteListener refreshCompleteListener){
        this.refreshCompleteListener = refreshCompleteListener;
    }

    public interface RefreshCompleteListener{
        void onRefreshComplete();
    }

    /**
     * The cast requires fl_inner to be a FrameLayout, and the three children are looked up inside
     * it rather than in the whole header.
     */
    private void initViews() {
        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        titleText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        subTitleText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        loadingImage = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);

        titleText.setText("下拉刷新");

        FrameLayout.LayoutParams lp = (LayoutParams) innerLayout.getLayoutParams();

        initImageList();
    }

    private void initImageList(){

        // Clearing first keeps the list at exactly sixteen entries even when initViews runs more
        // than once, and the band chain in updateLoadingImage depends on that count.
        if(imageList != null && imageList.size() > 0){
            imageList.clear();
        }

        // Position in the list is the frame index: jh1 at index 0 is shown for the smallest pull,
        // and jh16 at index 15 only at a full pull.
        imageList.add(R.drawable.jh1);
        imageList.add(R.drawable.jh2);
        imageList.add(R.drawable.jh3);
        imageList.add(R.drawable.jh4);
        imageList.add(R.drawable.jh5);
        imageList.add(R.drawable.jh6);
        imageList.add(R.drawable.jh7);
        imageList.add(R.drawable.jh8);
        imageList.add(R.drawable.jh9);
        imageList.add(R.drawable.jh10);
        imageList.add(R.drawable.jh11);
        imageList.add(R.drawable.jh12);
        imageList.add(R.drawable.jh13);
        imageList.add(R.drawable.jh14);
        imageList.add(R.drawable.jh15);
        imageList.add(R.drawable.jh16);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

        loadingImage.clearAnimation();

        // Only the title is reset here; the image keeps the wheel drawable until the next pull
        // calls updateLoadingImage and replaces it.
        titleText.setText("下拉刷新");

        // 停止图片帧动画播放
        Drawable drawable = loadingImage.getDrawable();
        // onUIRefreshBegin() installs refreshing_wheel as an animation. Stopping it here keeps it from running on
        // after the reset.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (null != animationDrawable) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * True from onUIRefreshBegin until onUIRefreshComplete; onUIReset does not change it.
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Only logs; the title and image change only when the position moves or a refresh begins.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // 刷新准备
        Log.d(LOG_TAG, "onUIRefreshPrepare: ");
    }

    /**
     * The resource is set before getDrawable, so the fetched drawable is the new wheel; the cast
     * requires refreshing_wheel to be an animation-list drawable.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // 执行刷新这里

        refreshing = true;

        // 设置标题
        titleText.setText("刷新中...");

        // 0.准备帧动画
        loadingImage.setImageResource(R.drawable.refreshing_wheel);

        // 开启图片帧动画播放
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        if (null != animationDrawable) {
            animationDrawable.start();
        }

    }

    /**
     * Only clears the flag. Title and image are restored by onUIReset().
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean success) {
        refreshing = false;
    }

    /**
     * Only status 2 changes the view; every other status only logs, leaving title and image
     * untouched, so the running wheel is not replaced by a pull frame.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        Log.d(LOG_TAG, "onUIPositionChange: " + status);

        // 2: 下拉中
        if (2 == status){

            // The clamp caps the percent at 1, so a value such as 1.4 becomes 1, which shows the
            // release title and picks frame index 15.
            final float percent = Math.min(1f, ptrIndicator.getCurrentPercent());
            // An exact comparison works here because Math.min returns 1f itself whenever the
            // percent is at or above 1.
            if(1f == percent){
                titleText.setText("松开刷新");
            }else {
                titleText.setText("下拉刷新");
            }

            AppLog.debug(LOG_TAG, "onUIPositionChange: " + status + ",percent: " + percent);
            updateLoadingImage(percent);}
    }

    /**
     * 通知外部刷新完成
     */
    public void notifyRefreshComplete(){
        // Calls the listener set through setmInvokeOnOuterRefreshComplete, so a listener must be
        // registered first; callers decide when to fire it.
        refreshCompleteListener.onRefreshComplete();
    }

    /**
     * 更新刷新图片
     */
    public void updateLoadingImage(float percent){

        // Fixes the last index at 15 and the one before it at 14, whatever the list size is.
        int imgNum = 16;
        // With sixteen entries the band width is 0.0625. For example, a percent of 0.3 lies in
        // [0.25, 0.3125) and gives index 4, which is jh5.
        float itemInter = 1.0f / imageList.size();

        // The default of 0 also covers a percent of 0 or below, which no branch matches.
        int imgIndex = 0;
        if (percent > 0.0f && percent < itemInter * 1.0f) {
            imgIndex = 0;
        } else if (percent >= itemInter * 1.0f && percent < itemInter * 2.0f) {
            imgIndex = 1;
        } else if (percent >= itemInter * 2.0f && percent < itemInter * 3.0f) {
            imgIndex = 2;
        } else if (percent >= itemInter * 3.0f && percent < itemInter * 4.0f) {
            imgIndex = 3;
        } else if (percent >= itemInter * 4.0f && percent < itemInter * 5.0f) {
            imgIndex = 4;
        } else if (percent >= itemInter * 5.0f && percent < itemInter * 6.0f) {
            imgIndex = 5;
        } else if (percent >= itemInter * 6.0f && percent < itemInter * 7.0f) {
            imgIndex = 6;
        } else if (percent >= itemInter * 7.0f && percent < itemInter * 8.0f) {
            imgIndex = 7;
        } else if (percent >= itemInter * 8.0f && percent < itemInter * 9.0f) {
            imgIndex = 8;
        } else if (percent >= itemInter * 9.0f && percent < itemInter * 10.0f) {
            imgIndex = 9;
        } else if (percent >= itemInter * 10.0f && percent < itemInter * 11.0f) {
            imgIndex = 10;
        } else if (percent >= itemInter * 11.0f && percent < itemInter * 12.0f) {
            imgIndex = 11;
        } else if (percent >= itemInter * 12.0f && percent < itemInter * 13.0f) {
            imgIndex = 12;
        } else if (percent >= itemInter * 13.0f && percent < itemInter * 14.0f) {
            imgIndex = 13;
        } else if (percent >= itemInter * 14.0f && percent < itemInter * 15.0f) {
            imgIndex = 14;
        } else if (percent >= itemInter * 15.0f && percent < itemInter * 16.0f) {
            // The band [0.9375, 1) gives 14, the same index as the band before it; index 15 is
            // picked only once the percent reaches 1.
            imgIndex = imgNum - 2;
        } else if (percent >= 1.0f) {
            imgIndex = imgNum - 1;
        }

        AppLog.debug("jhz", "GarvifenNormalLoadingLayout.updateLoadingImg() itemInter: " + itemInter
                + ",imageList size: " + imageList.size() + ",scaleOfLayout: " + percent + ",imgIndex: " + imgIndex);

        // The index is always between 0 and 15, so imageList must hold at least sixteen ids.
        loadingImage.setImageResource(imageList.get(imgIndex));
    }
}
