/*
 * Builds a loading indicator by stacking three images in a FrameLayout: a static logo underneath
 * and two overlay images turned by opposite rotation animations loaded from resources. Every
 * constructor ends in initLoadingView, which creates the children and starts both animations, so
 * the view is already spinning once it is constructed. startAnimation hands the same two Animation
 * objects back to the overlays, and stopAnimation detaches and cancels them.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvifen.ui.R;

public class GarvifenLoadingView extends FrameLayout {
	ImageView closeWiseImg;
	ImageView counterCloseWiseImg;
	private Animation clockwiseAnimation = null;
	private Animation counterclockwiseAnimation = null;
	public GarvifenLoadingView(Context context) {
		super(context);
		initLoadingView();
	}

	public GarvifenLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoadingView();
	}

	public GarvifenLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLoadingView();
	}

	private void initLoadingView() {
		ImageView logImg = new ImageView(getContext());
		logImg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		logImg.setImageResource(R.drawable.loading_logo);

		closeWiseImg = new ImageView(getContext());
		closeWiseImg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		closeWiseImg.setImageResource(R.drawable.closewise);

		counterCloseWiseImg = new ImageView(getContext());
		counterCloseWiseImg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		counterCloseWiseImg.setImageResource(R.drawable.counterclosewise);
		
		// FrameLayout draws children in the order they are added, so the logo sits below both
		// rotating overlays.
		addView(logImg);
		addView(closeWiseImg);
		addView(counterCloseWiseImg);
		
		clockwiseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.clockwise);
		counterclockwiseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.counterclockwise);

		closeWiseImg.startAnimation(clockwiseAnimation);
		counterCloseWiseImg.startAnimation(counterclockwiseAnimation);
	}

	/**
	 * This no-argument method is an overload, not an override of View.startAnimation(Animation);
	 * it reuses the fields loaded in initLoadingView.
	 */
	public void startAnimation() {
		closeWiseImg.startAnimation(clockwiseAnimation);
		counterCloseWiseImg.startAnimation(counterclockwiseAnimation);
	}
	
	/**
	 * Clearing detaches each animation from its view, and cancelling stops the Animation objects
	 * themselves; the fields keep their references so startAnimation can run them again.
	 */
	public void stopAnimation() {
		closeWiseImg.clearAnimation();
		counterCloseWiseImg.clearAnimation();
		clockwiseAnimation.cancel();
		counterclockwiseAnimation.cancel();
	}
}
