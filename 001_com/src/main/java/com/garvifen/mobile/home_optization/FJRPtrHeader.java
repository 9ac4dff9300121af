/*
 * A pull-to-refresh header for PtrFrameLayout. It inflates its own layout and shows a fixed title
 * string. While the user pulls, it swaps an image through sixteen drawable frames in step with the
 * pull percent. When refresh begins, it switches to an animated wheel drawable and starts it. A
 * reset stops any running AnimationDrawable, and a refreshing flag follows the begin and complete
 * callbacks. notifyRefreshComplete forwards to a listener that the owner registers through
 * setmInvokeOnOuterRefreshComplete.
 */
package com.garvifen.mobile.home_optization;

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
    private static final String TAG = "header";
    static final int PULL_DISTANCE = 150;
    static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * notifyRefreshComplete calls this directly, so it must be set before that call.
     */
    private RefreshCompleteListener refreshListener;
    private TextView titleText, subTitleText;
    private View innerLayout;
    private ImageView frameImage;
    private boolean refreshing;
    /**
     * Ordered frame ids jh1 to jh16; updateLoadingImage picks one by position.
     */
    private List<Integer> frameIds = new ArrayList<>();

    /**
     * Goes through the two-argument constructor with null attrs, which inflates the layout and
     * runs initViews; initViews then runs again here.
     */
    public FJRPtrHeader(Context context) {
        this(context, null);
        initViews();
    }

    public FJRPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating attaches the layout to this view, which must happen before initViews so that
        // findViewById can find fl_inner.
        LayoutInflater.from(context).inflate(R.layout.ptr_header_garvifen_home, this);
        initViews();
    }

    public void setmInvokeOnOuterRefreshComplete(RefreshCompleteListener outerListener) {
        this.refreshListener = outerListener;
    }

    private void initViews() {
        // The three child views are looked up inside fl_inner, not across the whole header.
        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        titleText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
        subTitleText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        frameImage = (ImageView) innerLayout.findViewById(R.id.pull_to_refresh_image);
        titleText.setText(getContext().getString(R.string.garvifen_group_invest_pingtai));
        FrameLayout.LayoutParams lp = (LayoutParams) innerLayout.getLayoutParams();
        initFrameIds();
    }

    /**
     * Clears before adding, so any number of calls leaves exactly sixteen entries in jh1 to jh16
     * order.
     */
    private void initFrameIds() {
        if (null != frameIds && frameIds.size() > 0) {
            frameIds.clear();
        }
        frameIds.add(com.garvifen.mobile.R.drawable.jh1);
        frameIds.add(com.garvifen.mobile.R.drawable.jh2);
        frameIds.add(com.garvifen.mobile.R.drawable.jh3);
        frameIds.add(com.garvifen.mobile.R.drawable.jh4);
        frameIds.add(com.garvifen.mobile.R.drawable.jh5);
        frameIds.add(com.garvifen.mobile.R.drawable.jh6);
        frameIds.add(com.garvifen.mobile.R.drawable.jh7);
        frameIds.add(com.garvifen.mobile.R.drawable.jh8);
        frameIds.add(com.garvifen.mobile.R.drawable.jh9);
        frameIds.add(com.garvifen.mobile.R.drawable.jh10);
        frameIds.add(com.garvifen.mobile.R.drawable.jh11);
        frameIds.add(com.garvifen.mobile.R.drawable.jh12);
        frameIds.add(com.garvifen.mobile.R.drawable.jh13);
        frameIds.add(com.garvifen.mobile.R.drawable.jh14);
        frameIds.add(com.garvifen.mobile.R.drawable.jh15);
        frameIds.add(com.garvifen.mobile.R.drawable.jh16);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Stops both a view animation and a frame animation. The instanceof check lets a plain
        // pull frame left by updateLoadingImage pass through untouched.
        frameImage.clearAnimation();
        final Drawable mFrame = frameImage.getDrawable();
        if (null != mFrame && mFrame instanceof AnimationDrawable) {
            final AnimationDrawable mFrameTemp = (AnimationDrawable) mFrame;
            if (null != mFrameTemp) {
                mFrameTemp.stop();
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        Log.d(TAG, "onUIRefreshPrepare: ");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        refreshing = true;
        // The cast below requires refreshing_wheel to inflate as an AnimationDrawable; any other
        // drawable type would throw ClassCastException.
        frameImage.setImageResource(R.drawable.refreshing_wheel);
        final AnimationDrawable mFrame = (AnimationDrawable) frameImage.getDrawable();
        if (null != mFrame) mFrame.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        // This and onUIRefreshBegin are the only writers of refreshing, which isRefreshing reports.
        refreshing = false;

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        Log.d(TAG, "onUIPositionChange: ");
        // only status 2 drives the pull animation frames
        if (2 == status) {
            // Capping at 1 means a pull past the full distance keeps showing the last frame
            // instead of running off the frame table.
            float scaleLayout = Math.min(1f, indicator.getCurrentPercent());
            AppLog.debug(TAG, "onUIPositionChange: " + status + ",percent: " + scaleLayout);
            updateLoadingImage(scaleLayout);
        }
    }


    public void notifyRefreshComplete() {
        refreshListener.onComplete();
    }

    public interface RefreshCompleteListener {
        void onComplete();
    }

    /**
     * Maps a pull fraction to a frame index in sixteen equal bands, written to match the sixteen
     * frames that initFrameIds adds. With 16 frames, itemInter is 0.0625. For example, 0.3 /
     * 0.0625 = 4.8 lands in the band from 4 to 5 widths, giving index 4 (jh5). Zero or a negative
     * value matches no branch and keeps index 0, and 1 or more gives index 15.
     */
    public void updateLoadingImage(float scaleOfLayout) {
        int imageListSize = frameIds.size();
        float itemInter = 1f / imageListSize;
        int imgIndex = 0;
        if (scaleOfLayout > 0f && scaleOfLayout < itemInter * 1f)
            imgIndex = 0;
        else if (scaleOfLayout >= itemInter * 1f && scaleOfLayout < itemInter * 2f)
            imgIndex = 1;
        else if (scaleOfLayout >= itemInter * 2f && scaleOfLayout < itemInter * 3f)
            imgIndex = 2;
        else if (scaleOfLayout >= itemInter * 3f && scaleOfLayout < itemInter * 4f)
            imgIndex = 3;
        else if (scaleOfLayout >= itemInter * 4f && scaleOfLayout < itemInter * 5f)
            imgIndex = 4;
        else if (scaleOfLayout >= itemInter * 5f && scaleOfLayout < itemInter * 6f)
            imgIndex = 5;
        else if (scaleOfLayout >= itemInter * 6f && scaleOfLayout < itemInter * 7f)
            imgIndex = 6;
        else if (scaleOfLayout >= itemInter * 7f && scaleOfLayout < itemInter * 8f)
            imgIndex = 7;
        else if (scaleOfLayout >= itemInter * 8f && scaleOfLayout < itemInter * 9f)
            imgIndex = 8;
        else if (scaleOfLayout >= itemInter * 9f && scaleOfLayout < itemInter * 10f)
            imgIndex = 9;
        else if (scaleOfLayout >= itemInter * 10f && scaleOfLayout < itemInter * 11f)
            imgIndex = 10;
        else if (scaleOfLayout >= itemInter * 11f && scaleOfLayout < itemInter * 12f)
            imgIndex = 11;
        else if (scaleOfLayout >= itemInter * 12f && scaleOfLayout < itemInter * 13f)
            imgIndex = 12;
        else if (scaleOfLayout >= itemInter * 13f && scaleOfLayout < itemInter * 14f)
            imgIndex = 13;
        else if (scaleOfLayout >= itemInter * 14f && scaleOfLayout < itemInter * 15f)
            imgIndex = 14;
        else if (scaleOfLayout >= itemInter * 15f && scaleOfLayout < itemInter * 16f)
            imgIndex = 15;
        else if (scaleOfLayout >= 1f) {
            imgIndex = 15;
        }
        AppLog.debug("jhz", "GarvifenNormalLoadingLayout.updateLoadingImg() itemInter: " + itemInter + "," +
                "imageList size: " + imageListSize +
                ",scaleOfLayout: " + scaleOfLayout + ",imgIndex: " + imgIndex);
        // The chosen frame replaces the image directly on every position change, with no check
        // against the frame already shown.
        frameImage.setImageResource(frameIds.get(imgIndex));
    }
}
