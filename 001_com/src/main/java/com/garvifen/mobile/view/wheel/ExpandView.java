/*
 * Inflates fund_framelayout into itself on construction and loads two animations: the fade-in
 * makes the view visible when it starts, and the fade-out makes it GONE when it ends.
 * showWithAnimation and hideWithAnimation flip the expanded flag and start the matching animation
 * only when the state actually changes, so repeated calls do nothing. resetLayout swaps in a fresh
 * inflation and leaves the flag as it was.
 */
package com.garvifen.mobile.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.garvifen.mobile.R;

/**
 * A {@link FrameLayout} that shows or hides its inflated content with a fade
 * animation.
 */
public class ExpandView extends FrameLayout {

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Starts false whatever the initial visibility is, and tracks the last requested state rather
     * than the animation's progress.
     */
    private boolean   expanded;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Attaching to this view puts the layout's content directly inside the frame, with its XML
        // layout params applied.
        LayoutInflater.from(getContext()).inflate(R.layout.fund_framelayout, this, true);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.window_fade_in);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible as the fade starts, so the animation can be seen even if the view
                // was GONE.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.window_fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE only after the fade finishes, so the content stops taking space once
                // it has faded out.
                setVisibility(View.GONE);
            }
        });
    }

    public void hideWithAnimation() {
        if (expanded) {
            expanded = false;
            // Clearing any running fade first lets the new animation start at once.
            clearAnimation();
            startAnimation(fadeOutAnimation);
        }
    }

    public void showWithAnimation() {
        if (!expanded) {
            expanded = true;
            clearAnimation();
            startAnimation(fadeInAnimation);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void resetLayout() {
        // Inflated with a null parent, so the root's XML layout params are not applied and addView
        // gives it this frame's default params instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fund_framelayout, null);
        this.removeAllViews();
        this.addView(view);
    }
}
