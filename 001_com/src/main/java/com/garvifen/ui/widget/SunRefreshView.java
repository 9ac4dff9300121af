/*
 * Pull-to-refresh header that inflates its own layout and shows one of sixteen drawable frames,
 * chosen by how far the header has been pulled. On the last frame its label switches from the pull
 * text to the release text. beginRefresh swaps the image for an animated wheel, shows the
 * refreshing text and sets the refreshing flag, which makes progress updates do nothing.
 * completeRefresh clears the flag, stops the animation and puts back the first frame. The three
 * label texts come from string resources and can be replaced through the setters, which ignore
 * null or empty strings.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.ui.R2;

import java.util.ArrayList;
import java.util.List;

public class SunRefreshView extends BaseRefreshView {

    private static final String TAG = "FJRPtrHeader";
    private TextView pullText;// 文字
    private TextView subText;// 副标题
    private ImageView arrowImage;// 箭头或者动画
    private View headerView;

    private String pullWords; //拖动的文字
    private String refreshingWords; //刷新中的文字



    private String releaseWords; //释放的文字
    private boolean refreshing;

    /**
     * Drawable ids of the pull frames in display order; updateProgressFrame's branches assume the
     * sixteen entries that loadFrames adds.
     */
    private List<Integer> frameIds = new ArrayList(); // 存储动画帧的id

    public SunRefreshView(Context context) {
        this(context, null);
    }

    public SunRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation must come first, because initViews looks up views inside this layout.
        inflater.inflate(R2.Layout2.ui_ptr_header_garvifen_home, this);
        // initViews also loads the frame ids, so the header is ready for progress updates once
        // construction ends.
        initViews();
    }

    private void initViews() {

        headerView = findViewById(R2.Id.fl_inner);
        pullText = (TextView) headerView.findViewById(R2.Id.pull_to_refresh_text);
        subText = (TextView) headerView.findViewById(R2.Id.pull_to_refresh_sub_text);
        arrowImage = (ImageView) headerView.findViewById(R2.Id.pull_to_refresh_image);
        // Default label texts; only the pull text is shown now, the others when their state is
        // reached.
        pullWords = getContext().getString(R2.String.text_garvifen_header);
        refreshingWords = getContext().getString(R2.String.text_garvifen_start_refresh);
        releaseWords = getContext().getString(R2.String.text_garvifen_release);
        pullText.setText(pullWords);
        loadFrames();
    }

    public void setPullWords(String words) {
        // Unlike the other two setters, this one also updates the visible label, since the pull
        // text is already on screen after initViews.
        if (!TextUtils.isEmpty(words)) {
            this.pullWords = words;
            pullText.setText(pullWords);
        }

    }

    public void setRefreshingWords(String words) {
        // Stored only; shown by the next beginRefresh.
        if (!TextUtils.isEmpty(words))
            this.refreshingWords = words;
    }

    public void setReleaseWords(String words) {
        // Stored only; shown when updateProgressFrame reaches the last frame.
        if (!TextUtils.isEmpty(words))
            this.releaseWords = words;
    }



    private void loadFrames() {

        // Clearing first keeps repeated calls from appending a second set of ids.
        if (frameIds != null && frameIds.size() > 0)
            frameIds.clear();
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


    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 松了刷新或者释放刷新的两个状态时 用的是这个 设置
     *
     * @param ratioOfHeaderHeightToRefresh
     */

    public void updateProgressFrame(float ratioOfHeaderHeightToRefresh, boolean isUnderTouch) {
        if (!refreshing) {
            int frameIndex = 0;
            // Progress reported while not under touch changes nothing.
            if (!isUnderTouch)
                return;
            // Each branch maps the band [k/16, (k+1)/16) to frame k. Example: a ratio of 0.4 lies
            // in [6/16, 7/16) = [0.375, 0.4375) and gives frame 6. A ratio of 0 or below, or NaN,
            // matches no branch and leaves frame 0.
            if (ratioOfHeaderHeightToRefresh > 0 && ratioOfHeaderHeightToRefresh < 1 * (1.0f / frameIds.size())) {
                frameIndex = 0;
            } else if (ratioOfHeaderHeightToRefresh >= 1 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 2 * (1.0f / frameIds.size())) {
                frameIndex = 1;
            } else if (ratioOfHeaderHeightToRefresh >= 2 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 3 * (1.0f / frameIds.size())) {
                frameIndex = 2;
            } else if (ratioOfHeaderHeightToRefresh >= 3 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 4 * (1.0f / frameIds.size())) {
                frameIndex = 3;
            } else if (ratioOfHeaderHeightToRefresh >= 4 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 5 * (1.0f / frameIds.size())) {
                frameIndex = 4;
            } else if (ratioOfHeaderHeightToRefresh >= 5 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 6 * (1.0f / frameIds.size())) {
                frameIndex = 5;
            } else if (ratioOfHeaderHeightToRefresh >= 6 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 7 * (1.0f / frameIds.size())) {
                frameIndex = 6;
            } else if (ratioOfHeaderHeightToRefresh >= 7 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 8 * (1.0f / frameIds.size())) {
                frameIndex = 7;
            } else if (ratioOfHeaderHeightToRefresh >= 8 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 9 * (1.0f / frameIds.size())) {
                frameIndex = 8;
            } else if (ratioOfHeaderHeightToRefresh >= 9 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 10 * (1.0f / frameIds.size())) {
                frameIndex = 9;
            } else if (ratioOfHeaderHeightToRefresh >= 10 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 11 * (1.0f / frameIds.size())) {
                frameIndex = 10;
            } else if (ratioOfHeaderHeightToRefresh >= 11 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 12 * (1.0f / frameIds.size())) {
                frameIndex = 11;
            } else if (ratioOfHeaderHeightToRefresh >= 12 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 13 * (1.0f / frameIds.size())) {
                frameIndex = 12;
            } else if (ratioOfHeaderHeightToRefresh >= 13 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 14 * (1.0f / frameIds.size())) {
                frameIndex = 13;
            } else if (ratioOfHeaderHeightToRefresh >= 14 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 15 * (1.0f / frameIds.size())) {
                frameIndex = 14;
            } else if (ratioOfHeaderHeightToRefresh >= 15 * (1.0f / frameIds.size()) && ratioOfHeaderHeightToRefresh < 16 * (1.0f / frameIds.size())) {
                frameIndex = 15;
            } else if (ratioOfHeaderHeightToRefresh >= 1) {
                frameIndex = 15;
            }

            // The last frame, reached from 15/16 = 0.9375 upward, shows the release text; every
            // other frame shows the pull text.
            if (frameIndex == frameIds.size() - 1) {// 释放刷新
                pullText.setText(releaseWords);
            } else {
                pullText.setText(pullWords);
            }

            arrowImage.setImageResource(frameIds.get(frameIndex));
        }

    }

    /**
     * 更新刷新的位置
     *
     * @param percent      当前滚动的百分比
     * @param shouldUpdate 是否触摸滑动
     */
    @Override
    public void updateProgress(float percent, boolean shouldUpdate) {
        // Ratios of 1 or more are not forwarded, so the image and label keep whatever the last
        // ratio under 1 set.
        if(percent < 1)
            updateProgressFrame(percent, shouldUpdate);

    }

    @Override
    public void setStatus(int what) {

    }

    @Override
    public void beginRefresh() {
        refreshing = true;
        pullText.setText(refreshingWords);
        // The wheel resource is cast to AnimationDrawable, and its animation has to be started
        // explicitly.
        arrowImage.setImageResource(R2.Drawable2.list_refreshing_wheel);
        AnimationDrawable ad = (AnimationDrawable) arrowImage.getDrawable();
        if (ad != null)
            ad.start();
    }

    @Override
    public void completeRefresh() {
        refreshing = false;
        // The instanceof check lets this run even when a plain frame, not the wheel, is showing.
        final Drawable drawable = arrowImage.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable ba = (AnimationDrawable) drawable;
            ba.stop();
        }
        // Resets the image to the first pull frame; the label keeps the refreshing text until the
        // next touch-driven update rewrites it.
        arrowImage.setImageResource(R2.Drawable2.jh1);
    }

}
