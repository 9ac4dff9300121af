/*
 * Pull indicator view for the cube-views-ptr PtrFrameLayout, which drives it through the
 * PtrUIHandler callbacks. While the user pulls, onUIPositionChange turns the pull percentage into
 * one of 16 frame drawables and shows the release prompt at a full pull. onUIRefreshBegin swaps in
 * an animated wheel and marks the view as refreshing until onUIRefreshComplete. onUIReset stops
 * that animation and restores the idle text. setNoMoreData swaps the whole loading area for a
 * no-more-data message.
 */
package com.garvifen.ui.listview.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class FJRPtrFooter extends FrameLayout implements PtrUIHandler {

    private final static String TAG = "FJRPtrHeader";

    private TextView mHeaderText;
    private ImageView mHeaderImage;
    private TextView mTvNoMoreData;
    private String mReleaseText;
    private View mInnerLayout;

    /**
     * Drawable ids of the pull frames, in order. updateLoadingImg picks one by pull progress, and
     * the list size sets how wide each step is.
     */
    private List<Integer> jhImageList = new ArrayList<Integer>();

    private boolean isNoMoreData = false;   // 没有更多数据

    public FJRPtrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain fl_inner, holding the text and the image, and
        // tv_no_more_data. Otherwise initViews hits a null view from findViewById.
        LayoutInflater.from(context).inflate(R.layout.ptr_header_garvifen_home, this);
        initViews();
    }

    public FJRPtrFooter(Context context) {

        this(context, null);
        initViews();
    }

    private void initViews() {
        mInnerLayout = findViewById(R.id.fl_inner);
        mHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_text);
        mHeaderImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);
        mTvNoMoreData = (TextView) findViewById(R.id.tv_no_more_data);

        mHeaderText.setText(getContext().getString(R.string.text_garvifen_footer));
        initJHImageList();
    }

    private void initJHImageList() {
        // Clearing first keeps exactly 16 entries when initViews runs more than once on the same
        // view.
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

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mHeaderImage.clearAnimation();
        mHeaderText.setText(getContext().getString(R.string.text_garvifen_footer));
        // 停止AnimatedDrawable的播放
        Drawable loadingImgDrawable = mHeaderImage.getDrawable();
        // Stops the wheel started in onUIRefreshBegin if it is still the current drawable, so no
        // animation keeps running after a reset.
        if (loadingImgDrawable != null && loadingImgDrawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImgDrawable;
            animationDrawable.stop();
        }
    }

    /**
     * True from onUIRefreshBegin until onUIRefreshComplete; onUIReset does not clear it.
     */
    private boolean isRefreshing;

    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        isRefreshing = true;
        mHeaderText.setText(getContext().getString(R.string.text_garvifen_start_load));
        mHeaderImage.setImageResource(R.drawable.list_refreshing_wheel);
        // The cast requires list_refreshing_wheel to be an AnimationDrawable. Any other drawable
        // type throws ClassCastException here.
        final AnimationDrawable animationDrawable = (AnimationDrawable) mHeaderImage.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        isRefreshing = false;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 2: 下拉准备状态
        if (2 == status) {
            // Capped at 1 so that pulling past full counts as exactly a full pull.
            float percent = Math.min(1f, ptrIndicator.getCurrentPercent());
            updateLoadingImg(percent);
        }
    }


    public void updateLoadingImg(float scaleOfLayout) {
        int imgIndex = 0;
        // Each frame covers 1/16, or 0.0625, of the pull. For example, 0.3 falls in [0.25, 0.3125)
        // and gives index 4. A value of 0 or below matches no branch and keeps index 0.
        float itemInter = 1f / jhImageList.size();
        if (scaleOfLayout > 0 && scaleOfLayout < itemInter * 1) {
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
            imgIndex = 14;
        } else if (scaleOfLayout >= 1f) {
            imgIndex = 15;
        }

        // A smaller pull does not set the text back. Only onUIReset or onUIRefreshBegin replace
        // it.
        if (imgIndex == jhImageList.size() - 1) {
            mHeaderText.setText(getContext().getString(R.string.text_garvifen_release_load));
        }
        mHeaderImage.setImageResource(jhImageList.get(imgIndex));
    }


    /**
     * The two views are shown one at a time. The message replaces the whole inner loading area,
     * and clearing the flag restores that area.
     */
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
        if (isNoMoreData) {
            mTvNoMoreData.setVisibility(VISIBLE);
            mInnerLayout.setVisibility(GONE);
        } else {
            mInnerLayout.setVisibility(VISIBLE);
            mTvNoMoreData.setVisibility(GONE);
        }
    }

}
