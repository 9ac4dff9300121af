/*
 * Footer view for a PtrFrameLayout that shows a 16-frame image sequence while the user pulls and a
 * spinning wheel while more items load. The a, b and c callbacks drive it. The status callback
 * maps the clamped pull value to one frame, c switches to the wheel animation, and the
 * one-argument a stops the wheel and restores the footer text. Every callback uses text and
 * arrowImage, so initViews must run first, and both constructors ensure that. setNoMoreData swaps
 * the whole pull content for a separate no-more-data label.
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

import com.garvifen.ui.UiResources;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Footer view of rf library.
 */
public class FJRPtrFooter extends FrameLayout implements e_2 {

    /**
     * Drawable ids of the pull frames in display order; the index ladder in setFrameByProgress is
     * written for exactly 16.
     */
    private List<Integer> frameIds = new ArrayList<>();
    private View innerLayout;
    private TextView text;
    private ImageView arrowImage;
    private TextView noMoreDataView;
    private boolean noMoreData;
    private boolean loading;

    public FJRPtrFooter(Context context) {
        // Calls the two-argument constructor, which already runs initViews; this line runs it once
        // more.
        this(context, null);
        initViews();
    }

    public FJRPtrFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the same layout the header uses; tv_no_more_data is looked up on this view
        // rather than inside fl_inner.
        LayoutInflater.from(context).inflate(UiResources.Layout2.ui_ptr_header_garvifen_home, this);
        initViews();
    }

    private void initViews() {
        innerLayout = findViewById(UiResources.Id.fl_inner);
        text = (TextView) innerLayout.findViewById(UiResources.Id.pull_to_refresh_text);
        arrowImage = (ImageView) innerLayout.findViewById(UiResources.Id.pull_to_refresh_image);
        noMoreDataView = (TextView) findViewById(UiResources.Id.tv_no_more_data);
        text.setText(getContext().getString(UiResources.Strings.text_garvifen_footer));
        initFrames();
    }

    private void initFrames() {
        // Clearing first keeps the list at 16 entries when initViews runs a second time.
        if (frameIds != null && frameIds.size() > 0) {
            frameIds.clear();
        }
        frameIds.add(UiResources.Drawable2.jh1);
        frameIds.add(UiResources.Drawable2.jh2);
        frameIds.add(UiResources.Drawable2.jh3);
        frameIds.add(UiResources.Drawable2.jh4);
        frameIds.add(UiResources.Drawable2.jh5);
        frameIds.add(UiResources.Drawable2.jh6);
        frameIds.add(UiResources.Drawable2.jh7);
        frameIds.add(UiResources.Drawable2.jh8);
        frameIds.add(UiResources.Drawable2.jh9);
        frameIds.add(UiResources.Drawable2.jh10);
        frameIds.add(UiResources.Drawable2.jh11);
        frameIds.add(UiResources.Drawable2.jh12);
        frameIds.add(UiResources.Drawable2.jh13);
        frameIds.add(UiResources.Drawable2.jh14);
        frameIds.add(UiResources.Drawable2.jh15);
        frameIds.add(UiResources.Drawable2.jh16);
    }

    public void setFrameByProgress(float progress) {
        // Each frame covers 1/16 = 0.0625 of the progress; for example, 0.3 lies in [0.25, 0.3125)
        // and selects frame 4.
        float frameProgress = 1.0f / frameIds.size();
        // Stays 0 for progress of 0 or below. Progress in [0.9375, 1) also gives frame 14, so the
        // last frame (15) needs progress of at least 1.0.
        int index = 0;
        if (progress > 0 && progress < frameProgress * 1) {
            index = 0;
        } else if (progress >= frameProgress * 1 && progress < frameProgress * 2) {
            index = 1;
        } else if (progress >= frameProgress * 2 && progress < frameProgress * 3) {
            index = 2;
        } else if (progress >= frameProgress * 3 && progress < frameProgress * 4) {
            index = 3;
        } else if (progress >= frameProgress * 4 && progress < frameProgress * 5) {
            index = 4;
        } else if (progress >= frameProgress * 5 && progress < frameProgress * 6) {
            index = 5;
        } else if (progress >= frameProgress * 6 && progress < frameProgress * 7) {
            index = 6;
        } else if (progress >= frameProgress * 7 && progress < frameProgress * 8) {
            index = 7;
        } else if (progress >= frameProgress * 8 && progress < frameProgress * 9) {
            index = 8;
        } else if (progress >= frameProgress * 9 && progress < frameProgress * 10) {
            index = 9;
        } else if (progress >= frameProgress * 10 && progress < frameProgress * 11) {
            index = 10;
        } else if (progress >= frameProgress * 11 && progress < frameProgress * 12) {
            index = 11;
        } else if (progress >= frameProgress * 12 && progress < frameProgress * 13) {
            index = 12;
        } else if (progress >= frameProgress * 13 && progress < frameProgress * 14) {
            index = 13;
        } else if (progress >= frameProgress * 14 && progress < frameProgress * 15) {
            index = 14;
        } else if (progress >= frameProgress * 15 && progress < frameProgress * 16) {
            index = 14;
        } else if (progress >= 1.0f) {
            index = 15;
        }
        // Only the last frame switches the text to the release-to-load string; the one-argument a
        // sets it back.
        if (index == frameIds.size() - 1) {
            text.setText(getContext().getString(UiResources.Strings.text_garvifen_release_load));
        }
        arrowImage.setImageResource(frameIds.get(index));
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Restores the idle look, stopping the wheel only if the image currently holds an
        // AnimationDrawable rather than a plain frame.
        arrowImage.clearAnimation();
        text.setText(getContext().getString(UiResources.Strings.text_garvifen_footer));
        Drawable indacatorDrawable = arrowImage.getDrawable();
        if (indacatorDrawable != null && indacatorDrawable instanceof AnimationDrawable) {
            AnimationDrawable ad = (AnimationDrawable) arrowImage.getDrawable();
            ad.stop();
        }
    }

    @Override
    public void a(PtrFrameLayout frame, boolean isHeader) {
        loading = false;
    }

    @Override
    public void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.a.a_2 ptrIndicator) {
        // Only status 2 moves the frames, and the indicator value is clamped to at most 1 before
        // it is mapped.
        if (2 == status) {
            setFrameByProgress(Math.min(1.0f, ptrIndicator.y()));
        }
    }

    @Override
    public void b(PtrFrameLayout frame) {
    }

    @Override
    public void c(PtrFrameLayout frame) {
        loading = true;
        text.setText(getContext().getString(UiResources.Strings.text_garvifen_start_load));
        // The cast below requires list_refreshing_wheel to be an animation drawable; starting it
        // is what makes the wheel spin.
        arrowImage.setImageResource(UiResources.Drawable2.list_refreshing_wheel);
        AnimationDrawable ad = (AnimationDrawable) arrowImage.getDrawable();
        if (ad != null) {
            ad.start();
        }
    }

    public void setNoMoreData(boolean noMore) {
        // Each call shows exactly one of the two views: the no-more-data label or the pull
        // content.
        this.noMoreData = noMore;
        if (noMore) {
            noMoreDataView.setVisibility(VISIBLE);
            innerLayout.setVisibility(GONE);
        } else {
            innerLayout.setVisibility(VISIBLE);
            noMoreDataView.setVisibility(GONE);
        }
    }
}
