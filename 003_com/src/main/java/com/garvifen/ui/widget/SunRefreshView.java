/*
 * Pull-to-refresh header that inflates its own layout and shows one of 16 image frames.
 * updateProgress picks the frame from the pull fraction, but only while no refresh runs and
 * autoRefresh is true. beginRefresh swaps the image for an animated wheel and starts it.
 * completeRefresh stops that animation and shows the first frame again. Text set through
 * setKeywords, once present, replaces the pull and refresh prompts.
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

import com.garvifen.ui.UiResources;

import java.util.ArrayList;
import java.util.List;

public class SunRefreshView extends BaseRefreshView {

    private TextView pullText;
    private TextView subText;
    private ImageView arrowImage;
    /**
     * Resource ids in display order; updateProgress maps a progress fraction to an index into this
     * list.
     */
    private List<Integer> frames = new ArrayList<>();

    private boolean hasKeywords;
    private String keywords;

    /**
     * Set by beginRefresh and cleared by completeRefresh; while set, updateProgress changes
     * nothing.
     */
    private boolean refreshing;
    private View headerView;

    public SunRefreshView(Context context) {
        // initViews already ran in the delegated constructor and runs again here; loadFrames
        // clears the list first, so it keeps 16 entries.
        this(context, null);
        initViews();
    }

    public SunRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout as children, so the lookups in
        // initViews can find them.
        LayoutInflater.from(context).inflate(UiResources.Layout2.ui_ptr_header_garvifen_home, this);
        initViews();
    }

    private void initViews() {
        headerView = findViewById(UiResources.Id.fl_inner);
        pullText = (TextView) headerView.findViewById(UiResources.Id.pull_to_refresh_text);
        subText = (TextView) headerView.findViewById(UiResources.Id.pull_to_refresh_sub_text);
        arrowImage = (ImageView) headerView.findViewById(UiResources.Id.pull_to_refresh_image);
        pullText.setText(getContext().getString(UiResources.String.text_garvifen_header));
        loadFrames();
    }

    private void loadFrames() {
        // Clearing first stops repeated calls from adding duplicate frames.
        if (frames != null && frames.size() > 0) {
            frames.clear();
        }
        frames.add(UiResources.Drawable2.jh1);
        frames.add(UiResources.Drawable2.jh2);
        frames.add(UiResources.Drawable2.jh3);
        frames.add(UiResources.Drawable2.jh4);
        frames.add(UiResources.Drawable2.jh5);
        frames.add(UiResources.Drawable2.jh6);
        frames.add(UiResources.Drawable2.jh7);
        frames.add(UiResources.Drawable2.jh8);
        frames.add(UiResources.Drawable2.jh9);
        frames.add(UiResources.Drawable2.jh10);
        frames.add(UiResources.Drawable2.jh11);
        frames.add(UiResources.Drawable2.jh12);
        frames.add(UiResources.Drawable2.jh13);
        frames.add(UiResources.Drawable2.jh14);
        frames.add(UiResources.Drawable2.jh15);
        frames.add(UiResources.Drawable2.jh16);
    }

    @Override
    public void offsetTopAndBottom(int offset) {
        // offset is ignored on purpose
    }

    @Override
    public void beginRefresh() {
        refreshing = true;
        if (!hasKeywords) {
            pullText.setText(getContext().getString(UiResources.String.text_garvifen_start_refresh));
        }
        arrowImage.setImageResource(UiResources.Drawable2.list_refreshing_wheel);
        // The cast requires the wheel resource to be an animation drawable; any other drawable
        // type would make it throw.
        AnimationDrawable frameAnim = (AnimationDrawable) arrowImage.getDrawable();
        if (frameAnim != null) {
            frameAnim.start();
        }
    }

    public void updateProgress(float progress, boolean autoRefresh) {
        if (!refreshing && autoRefresh) {
            int index = 0;
            // With 16 frames each band is 0.0625 wide. Example: progress 0.3 lies in [0.25,
            // 0.3125), so index 4 is chosen. A progress of 0 or below keeps index 0.
            float percent = 1.0f / frames.size();
            if (progress > 0 && progress < percent * 1) {
                index = 0;
            } else if (progress >= percent * 1 && progress < percent * 2) {
                index = 1;
            } else if (progress >= percent * 2 && progress < percent * 3) {
                index = 2;
            } else if (progress >= percent * 3 && progress < percent * 4) {
                index = 3;
            } else if (progress >= percent * 4 && progress < percent * 5) {
                index = 4;
            } else if (progress >= percent * 5 && progress < percent * 6) {
                index = 5;
            } else if (progress >= percent * 6 && progress < percent * 7) {
                index = 6;
            } else if (progress >= percent * 7 && progress < percent * 8) {
                index = 7;
            } else if (progress >= percent * 8 && progress < percent * 9) {
                index = 8;
            } else if (progress >= percent * 9 && progress < percent * 10) {
                index = 9;
            } else if (progress >= percent * 10 && progress < percent * 11) {
                index = 10;
            } else if (progress >= percent * 11 && progress < percent * 12) {
                index = 11;
            } else if (progress >= percent * 12 && progress < percent * 13) {
                index = 12;
            } else if (progress >= percent * 13 && progress < percent * 14) {
                index = 13;
            } else if (progress >= percent * 14 && progress < percent * 15) {
                index = 14;
            } else if (progress >= percent * 15 && progress < percent * 16) {
                index = 15;
            } else if (progress >= 1.0f) {
                index = 15;
            }
            if (!hasKeywords) {
                // The release prompt shows only on the last frame, that is, for progress from
                // 0.9375 upward.
                if (index == frames.size() - 1) {
                    pullText.setText(getContext().getString(UiResources.String.text_garvifen_release));
                } else {
                    pullText.setText(getContext().getString(UiResources.String.text_garvifen_header));
                }
            } else {
                pullText.setText(keywords);
            }
            arrowImage.setImageResource(frames.get(index));
        }
    }

    @Override
    public void completeRefresh() {
        refreshing = false;
        // clearAnimation removes any view animation, while the wheel's frame animation has to be
        // stopped separately below.
        arrowImage.clearAnimation();
        Drawable drawable = arrowImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        arrowImage.setImageResource(UiResources.Drawable2.jh1);
    }

    public void setKeywords(String keywords) {
        hasKeywords = true;
        this.keywords = keywords;
    }

    @Override
    public void setPercent(float percent, boolean autoRefresh) {
        // Values of 1 or more are ignored, so the image stays on whichever frame was last set.
        if (percent < 1.0f) {
            updateProgress(percent, autoRefresh);
        }
    }
}
