/*
 * Footer shown while pulling up to load more, driven by the pull-to-refresh frame through
 * PtrUIHandler callbacks. While the frame is in its prepare state, the pull percent is capped at
 * 1. setFrameByProgress then turns it into one of sixteen frame images from frameIds, with a
 * release prompt on the last frame. When loading begins, an animated wheel replaces the frames
 * until onUIReset stops it and restores the default text. setNoMoreData swaps the whole indicator
 * for a no-more-data label.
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

import com.garvifen.ui.R2;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 上拉加载更多
 */
public class FJRPtrFooter extends FrameLayout implements PtrUIHandler {

    private static final String TAG = "FJRPtrHeader";
    private String text;
    /**
     * Set in onUIRefreshBegin and cleared in onUIRefreshComplete; read through isRefreshing().
     */
    private boolean refreshing;
    /**
     * Stored on each setNoMoreData call. The visibility swap in that method does the visible work.
     */
    private boolean noMoreData;
    /**
     * Frame drawables in display order: index 0 is shown at the start of a pull and the last one
     * at full pull.
     */
    private List<Integer> frameIds = new ArrayList<>();
    private TextView pullText;
    private View innerLayout;
    private TextView noMoreDataView;
    private ImageView loadingImage;

    public FJRPtrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are looked up right after inflation, so frameIds is filled before any callback can
        // reach setFrameByProgress.
        LayoutInflater.from(context).inflate(R2.Layout2.ui_ptr_header_garvifen_home, this);
        initViews();
    }

    public FJRPtrFooter(Context context) {
        this(context, null);
    }

    private void initViews() {
        innerLayout = findViewById(R2.Id.fl_inner);
        pullText = (TextView) innerLayout.findViewById(R2.Id.pull_to_refresh_text);
        loadingImage = (ImageView) innerLayout.findViewById(R2.Id.pull_to_refresh_image);
        noMoreDataView = (TextView) findViewById(R2.Id.tv_no_more_data);
        pullText.setText(getContext().getString(R2.String.text_garvifen_footer));
        initFrameIds();
    }

    private void initFrameIds() {
        // Clearing first keeps the list at sixteen entries if this runs again.
        if (frameIds != null && frameIds.size() > 0) {
            frameIds.clear();
        }
        frameIds.add(R2.Drawable2.jh1);
        frameIds.add(R2.Drawable2.jh2);
        frameIds.add(R2.Drawable2.jh3);
        frameIds.add(R2.Drawable2.jh4);
        frameIds.add(R2.Drawable2.jh5);
        frameIds.add(R2.Drawable2.jh6);
        frameIds.add(R2.Drawable2.jh7);
        frameIds.add(R2.Drawable2.jh8);
        frameIds.add(R2.Drawable2.jh9);
        frameIds.add(R2.Drawable2.jh10);
        frameIds.add(R2.Drawable2.jh11);
        frameIds.add(R2.Drawable2.jh12);
        frameIds.add(R2.Drawable2.jh13);
        frameIds.add(R2.Drawable2.jh14);
        frameIds.add(R2.Drawable2.jh15);
        frameIds.add(R2.Drawable2.jh16);
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // clearAnimation stops only a view Animation, so the AnimationDrawable frames need stop()
        // below.
        loadingImage.clearAnimation();
        pullText.setText(getContext().getString(R2.String.text_garvifen_footer));
        Drawable drawable = loadingImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        refreshing = true;
        pullText.setText(getContext().getString(R2.String.text_garvifen_start_load));
        loadingImage.setImageResource(R2.Drawable2.list_refreshing_wheel);
        // The cast assumes list_refreshing_wheel is an animation list. Starting the drawable is
        // what makes its frames run.
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch) {
        // Only the flag changes here, so the wheel keeps running until onUIReset.
        refreshing = false;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte state, PtrIndicator ptrIndicator) {
        switch (state) {
            case PtrFrameLayout.PTR_STATUS_PREPARE:
                // Other states are ignored. The percent can pass 1 on a long pull, so it is capped
                // to stay on the last frame.
                float f = Math.min(1f, ptrIndicator.getCurrentPercent());
                setFrameByProgress(f);
                break;
        }
    }

    public void setFrameByProgress(float progress) {
        // With sixteen frames, each step is 0.0625 of the pull.
        float per = 1f / frameIds.size();
        int frameIndex = 0;
        // Example: progress 0.3 lies in [0.25, 0.3125) and gives index 4, and progress 1 gives 15.
        // Zero or negative progress keeps index 0.
        if (progress > 0 && progress < 1f * per) {
            frameIndex = 0;
        } else if (progress >= 1f * per && progress < 2f * per) {
            frameIndex = 1;
        } else if (progress >= 2f * per && progress < 3f * per) {
            frameIndex = 2;
        } else if (progress >= 3f * per && progress < 4f * per) {
            frameIndex = 3;
        } else if (progress >= 4f * per && progress < 5f * per) {
            frameIndex = 4;
        } else if (progress >= 5f * per && progress < 6f * per) {
            frameIndex = 5;
        } else if (progress >= 6f * per && progress < 7f * per) {
            frameIndex = 6;
        } else if (progress >= 7f * per && progress < 8f * per) {
            frameIndex = 7;
        } else if (progress >= 8f * per && progress < 9f * per) {
            frameIndex = 8;
        } else if (progress >= 9f * per && progress < 10f * per) {
            frameIndex = 9;
        } else if (progress >= 10f * per && progress < 11f * per) {
            frameIndex = 10;
        } else if (progress >= 11f * per && progress < 12f * per) {
            frameIndex = 11;
        } else if (progress >= 12f * per && progress < 13f * per) {
            frameIndex = 12;
        } else if (progress >= 13f * per && progress < 14f * per) {
            frameIndex = 13;
        } else if (progress >= 14f * per && progress < 15f * per) {
            frameIndex = 14;
        } else if (progress >= 15f * per && progress < 16f * per) {
            frameIndex = 14;
        } else if (progress >= 1f) {
            frameIndex = 15;
        }
        // Index 15 is reached only at full pull. The release text set here stays until onUIReset.
        if (frameIndex == frameIds.size() - 1) {
            pullText.setText(getContext().getString(R2.String.text_garvifen_release_load));
        }
        loadingImage.setImageResource(frameIds.get(frameIndex));
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // The two views are shown one at a time, so the pull frames and text are hidden while no
        // more data is set.
        if (noMoreData) {
            noMoreDataView.setVisibility(VISIBLE);
            innerLayout.setVisibility(GONE);
        } else {
            innerLayout.setVisibility(VISIBLE);
            noMoreDataView.setVisibility(GONE);
        }
    }
}
