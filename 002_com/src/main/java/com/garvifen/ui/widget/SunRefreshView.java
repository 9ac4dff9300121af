/*
 * A pull-to-refresh header that inflates its own layout and, while the user drags, shows one of 16
 * frame images picked by how far the pull has gone. The host calls setPercent with the pull
 * fraction, which goes to updateLoadingImg. Then start swaps in an animated wheel and runs it, and
 * stop halts it and resets the text. The header text moves between default, release and refreshing
 * strings unless setKeywords has been called. In that case the keyword text replaces the release
 * and default strings in updateLoadingImg, and start and stop leave the text alone.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SunRefreshView extends BaseRefreshView {
	private static final String TAG = "FJRPtrHeader";

	private View mInnerLayout;
	private TextView mHeaderText;
	private TextView mSubHeaderText;
	private ImageView mHeaderImage;
	private boolean isCustom;
	private boolean isRefreshing;
	private String mKeywords;
	/**
	 * Frame drawables in pull order; index i is shown for the i-th sixteenth of the pull.
	 */
	private List<Integer> jhImageList = new ArrayList<Integer>();

	public SunRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ptr_header_garvifen_home, this);
		initViews();
	}

	public SunRefreshView(Context context) {
		this(context, null);
		initViews();
	}

	private void initViews() {
		mInnerLayout = findViewById(R.id.fl_inner);
		mHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_text);
		mSubHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);
		mHeaderImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);

		mHeaderText.setText(getContext().getString(R.string.text_garvifen_header));
		initJHImageList();
	}

	/**
	 * Once set, isCustom stays true, because nothing in this class clears it.
	 */
	public void setKeywords(String keywords) {
		isCustom = true;
		mKeywords = keywords;
	}

	private void initJHImageList() {
		// Clearing first keeps the list at exactly 16 entries even though initViews runs twice
		// when the single-argument constructor is used.
		if (jhImageList != null && jhImageList.size() > 0) {
			jhImageList.clear();
		}

		jhImageList.add(R.drawable.jh1);
		jhImageList.add(R.drawable.jh2);
		jhImageList.add(R.drawable.jh3);
		jhImageList.add(R.drawable.jh4);
		jhImageList.add(R.drawable.jh5);
		jhImageList.add(R.drawable.jh6);
		jhImageList.add(R.drawable.jh7);
		jhImageList.add(R.drawable.jh8);
		jhImageList.add(R.drawable.jh9);
		jhImageList.add(R.drawable.jh10);
		jhImageList.add(R.drawable.jh11);
		jhImageList.add(R.drawable.jh12);
		jhImageList.add(R.drawable.jh13);
		jhImageList.add(R.drawable.jh14);
		jhImageList.add(R.drawable.jh15);
		jhImageList.add(R.drawable.jh16);

	}

	public boolean isRefreshing() {
		return isRefreshing;
	}

	public void updateLoadingImg(float scaleOfLayout) {
		// With 16 frames each bucket is 1/16 = 0.0625 wide. Example: 0.3 falls in [0.25, 0.3125)
		// and gives index 4. A value of 0 or below matches no branch and keeps index 0, and 1 or
		// more gives 15. The branches are written out for 16 buckets, so their number has to match
		// the list size.
		float itemInter = 1f / jhImageList.size();
		int imgIndex = 0;
		if (scaleOfLayout > 0f && scaleOfLayout < itemInter * 1) {
			imgIndex = 0;
		} else if (scaleOfLayout >= itemInter * 1 && scaleOfLayout < itemInter * 2) {
			imgIndex = 1;
		} else if (scaleOfLayout >= itemInter * 2 && scaleOfLayout < itemInter * 3) {
			imgIndex = 2;
		} else if (scaleOfLayout >= itemInter * 3 && scaleOfLayout < itemInter * 4) {
			imgIndex = 3;
		} else if (scaleOfLayout >= itemInter * 4 && scaleOfLayout < itemInter * 5) {
			imgIndex = 4;
		} else if (scaleOfLayout >= itemInter * 5 && scaleOfLayout < itemInter * 6) {
			imgIndex = 5;
		} else if (scaleOfLayout >= itemInter * 6 && scaleOfLayout < itemInter * 7) {
			imgIndex = 6;
		} else if (scaleOfLayout >= itemInter * 7 && scaleOfLayout < itemInter * 8) {
			imgIndex = 7;
		} else if (scaleOfLayout >= itemInter * 8 && scaleOfLayout < itemInter * 9) {
			imgIndex = 8;
		} else if (scaleOfLayout >= itemInter * 9 && scaleOfLayout < itemInter * 10) {
			imgIndex = 9;
		} else if (scaleOfLayout >= itemInter * 10 && scaleOfLayout < itemInter * 11) {
			imgIndex = 10;
		} else if (scaleOfLayout >= itemInter * 11 && scaleOfLayout < itemInter * 12) {
			imgIndex = 11;
		} else if (scaleOfLayout >= itemInter * 12 && scaleOfLayout < itemInter * 13) {
			imgIndex = 12;
		} else if (scaleOfLayout >= itemInter * 13 && scaleOfLayout < itemInter * 14) {
			imgIndex = 13;
		} else if (scaleOfLayout >= itemInter * 14 && scaleOfLayout < itemInter * 15) {
			imgIndex = 14;
		} else if (scaleOfLayout >= itemInter * 15 && scaleOfLayout < itemInter * 16) {
			imgIndex = 15;
		} else if (scaleOfLayout >= 1) {
			imgIndex = 15;
		}
		// Only the last frame, a pull between 0.9375 and 1, shows the release prompt.
		if (!isCustom) {
			if ((imgIndex == jhImageList.size() - 1)) {
				mHeaderText.setText(getContext().getString(R.string.text_garvifen_release));
			} else {
				mHeaderText.setText(getContext().getString(R.string.text_garvifen_header));
			}
		} else {
			mHeaderText.setText(mKeywords);
		}

		mHeaderImage.setImageResource(jhImageList.get(imgIndex));
	}

	@Override
	public void setPercent(float percent, boolean invalidate) {
		// Fractions of 1 or more are ignored, so the image and text stay on the last value shown
		// below 1.
		if (percent < 1f) {
			updateLoadingImg(percent);
		}
	}

	/**
	 * Left empty on purpose, so the header never shifts itself and moving it stays with the host.
	 */
	@Override
	public void offsetTopAndBottom(int offset) {
	}

	@Override
	public void start() {
		isRefreshing = true;
		if (!isCustom) {
			mHeaderText.setText(getContext().getString(R.string.text_garvifen_start_refresh));
		}
		mHeaderImage.setImageResource(R.drawable.list_refreshing_wheel);
		// The cast expects list_refreshing_wheel to be an AnimationDrawable. A different drawable
		// type would throw here, and the null check only covers a missing drawable.
		AnimationDrawable animationDrawable = (AnimationDrawable) mHeaderImage.getDrawable();
		if (animationDrawable != null) {
			animationDrawable.start();
		}
	}

	@Override
	public void stop() {
		isRefreshing = false;
		// clearAnimation removes view animations only. The frame animation is stopped through the
		// drawable below, and the wheel image stays until the next setPercent.
		mHeaderImage.clearAnimation();
		if (!isCustom)
			mHeaderText.setText(getContext().getString(R.string.text_garvifen_header));
		Drawable loadingImgDrawable = mHeaderImage.getDrawable();
		if (loadingImgDrawable != null && loadingImgDrawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) loadingImgDrawable;
			animationDrawable.stop();
		}
	}
}
