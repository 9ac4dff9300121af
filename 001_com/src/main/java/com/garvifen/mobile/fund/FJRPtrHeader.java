/*
 * Pull-to-refresh header for a PtrFrameLayout, showing a logo image and a logo text image.
 * onUIPositionChange scales both with how far the header is pulled, capped at full size. Prepare
 * makes them visible, refresh begin spins the logo without end, refresh complete stops the spin,
 * and reset hides both and clears the animation. initViews must have found both images; otherwise
 * the callbacks that need them return early.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.mobile.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class FJRPtrHeader extends FrameLayout implements PtrUIHandler {

    private static final String TAG = "FJR";
    static final int DEFAULT_DURATION = 150;
    static final Interpolator linearInterpolator = new LinearInterpolator();
    private Animation rotateAnimation;
    private Animation reverseAnimation;
    private ImageView mLogoImage;
    private ImageView mLogoTextImage;
    private Animation rotateInfiniteAnimation;
    private Animation rotateDurationAnimation;

    public FJRPtrHeader(Context context) {
        // The chained constructor already inflates the layout and runs initViews; the call here
        // looks up the views and loads the animations again.
        this(context, null);
        initViews();
    }

    public FJRPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout as a child, so findViewById in
        // initViews can find the images.
        LayoutInflater.from(context).inflate(R.layout.ultra_ptr_header_garvifen_normal, this);
        initViews();
    }

    private void initViews() {
        mLogoImage = (ImageView) findViewById(R.id.garvifen_logo_image);
        mLogoTextImage = (ImageView) findViewById(R.id.garvifen_logo_text);
        rotateInfiniteAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite);
        rotateDurationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_duration);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Returns early when either image was not found in the layout.
        if (mLogoImage == null || mLogoTextImage == null) return;
        mLogoImage.setVisibility(View.GONE);
        mLogoImage.clearAnimation();
        mLogoTextImage.setVisibility(View.GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (mLogoImage == null || mLogoTextImage == null) return;
        mLogoImage.setVisibility(View.VISIBLE);
        mLogoTextImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The animation loaded from rotate_infinite keeps running until onUIRefreshComplete or
        // onUIReset clears it.
        if (mLogoImage != null) mLogoImage.startAnimation(rotateInfiniteAnimation);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isUnderTouch) {
        if (mLogoImage != null) mLogoImage.clearAnimation();
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        // The indicator's current percent is capped at 1. For example, pulling halfway gives 0.5
        // and both images are drawn at half size; pulling past full distance keeps them at full
        // size.
        float scale = Math.min(1f, mPtrIndicator.getCurrentPercent());
        if (mLogoImage == null || mLogoTextImage == null) return;
        mLogoImage.setScaleY(scale);
        mLogoImage.setScaleX(scale);
        mLogoTextImage.setScaleX(scale);
        mLogoTextImage.setScaleY(scale);
    }


}
