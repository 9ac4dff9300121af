/*
 * Loading indicator built in code from three stacked images: a logo with two images drawn over it
 * that spin by their own animation resources. Construction starts both animations at once, so the
 * view animates as soon as it exists. stopAnimations clears and cancels them, and startAnimations
 * restarts the same two Animation objects.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.ui.R2;

public class GarvifenLoadingView extends FrameLayout {

    ImageView clockwiseImage;
    ImageView counterClockwiseImage;

    private Animation clockwiseAnim = null;
    private Animation counterClockwiseAnim = null;

    public GarvifenLoadingView(Context context) {
        super(context);
        setupViews();
    }

    public GarvifenLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    public GarvifenLoadingView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupViews();
    }

    /**
     * Every constructor calls this, so each instance owns its own images and animations. Children
     * are drawn in the order added, which puts the logo at the bottom, and all three are
     * WRAP_CONTENT with the frame's default gravity.
     */
    private void setupViews() {
        ImageView logoImage = new ImageView(this.getContext());
        logoImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        logoImage.setImageResource(R2.Drawable2.loading_logo);

        clockwiseImage = new ImageView(this.getContext());
        clockwiseImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clockwiseImage.setImageResource(R2.Drawable2.closewise);

        counterClockwiseImage = new ImageView(this.getContext());
        counterClockwiseImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        counterClockwiseImage.setImageResource(R2.Drawable2.counterclosewise);

        this.addView(logoImage);
        this.addView(clockwiseImage);
        this.addView(counterClockwiseImage);

        clockwiseAnim = AnimationUtils.loadAnimation(getContext(), R2.Anim.clockwise);
        counterClockwiseAnim = AnimationUtils.loadAnimation(getContext(), R2.Anim.counterclockwise);

        clockwiseImage.startAnimation(clockwiseAnim);
        counterClockwiseImage.startAnimation(counterClockwiseAnim);
    }

    public void startAnimations() {
        clockwiseImage.startAnimation(clockwiseAnim);
        counterClockwiseImage.startAnimation(counterClockwiseAnim);
    }

    /**
     * Removes the animations from the views and cancels them; the Animation objects are kept, so
     * startAnimations can run them again.
     */
    public void stopAnimations() {
        clockwiseImage.clearAnimation();
        counterClockwiseImage.clearAnimation();
        clockwiseAnim.cancel();
        counterClockwiseAnim.cancel();
    }
}
