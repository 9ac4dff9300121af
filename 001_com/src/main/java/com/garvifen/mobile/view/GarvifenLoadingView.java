/*
 * Loading indicator that stacks a logo and two ring images in a FrameLayout and spins the rings in
 * opposite directions with the clockwise and counterclockwise animations. Spinning starts as soon
 * as the view is built, in initView; startAnimation restarts both rings and stopAnimation halts
 * them, so callers pair the two when showing and hiding the view.
 */
package com.garvifen.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.mobile.R;

/**
 * 加载view
 */
public class GarvifenLoadingView extends FrameLayout {
    /**
     * The two rotating layers; every constructor runs initView, which assigns them, so
     * startAnimation and stopAnimation can use them at any time after construction.
     */
    ImageView closewiseView, counterclosewiseView;
    private Animation clockwiseAnimation = null;
    private Animation counterclockwiseAnimation = null;

    public GarvifenLoadingView(Context context) {
        super(context);
        initView();
    }

    public GarvifenLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GarvifenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Children are added as logo, clockwise ring, counterclockwise ring, so in the FrameLayout
        // the counterclockwise ring is drawn on top; all three wrap their image size.
        ImageView logoView = new ImageView(getContext());
        logoView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        logoView.setImageResource(R.drawable.loading_logo);

        closewiseView = new ImageView(getContext());
        closewiseView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        closewiseView.setImageResource(R.drawable.closewise);

        counterclosewiseView = new ImageView(getContext());
        counterclosewiseView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        counterclosewiseView.setImageResource(R.drawable.counterclosewise);

        addView(logoView);
        addView(closewiseView);
        addView(counterclosewiseView);

        clockwiseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.clockwise);
        counterclockwiseAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.counterclockwise);

        // Hardware layers let each ring rotate as a cached texture instead of redrawing its image
        // on every frame.
        closewiseView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        counterclosewiseView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        closewiseView.startAnimation(clockwiseAnimation);
        counterclosewiseView.startAnimation(counterclockwiseAnimation);
    }

    public void startAnimation(){
        closewiseView.startAnimation(clockwiseAnimation);
        counterclosewiseView.startAnimation(counterclockwiseAnimation);
    }

    public void stopAnimation(){
        closewiseView.clearAnimation();
        counterclosewiseView.clearAnimation();
        // clearAnimation detaches the animation from each view, and cancel ends the Animation
        // objects themselves so a later startAnimation begins them from the start.
        clockwiseAnimation.cancel();
        counterclockwiseAnimation.cancel();
    }


}
