/*
 * Header strip for the pull-to-refresh layout: it inflates a label and a progress logo, switches
 * the label between the pull, release and refreshing texts, and spins the logo while refreshing.
 * The owner sets the three texts first. It then calls setViewStatus with the pull fraction while
 * dragging, startRefreshing on release and stopRefreshing when the work is done.
 */
package com.garvifen.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.common.R;

public class DefaultRefreshHeader extends LinearLayout {
    private String pullToRefreshText;
    private String releaseToRefreshText;
    private String refreshingText;
    private TextView label;
    private ProgressView logo;
    private ObjectAnimator rotateAnimator;

    public DefaultRefreshHeader(Context context) {
        this(context, null);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_default_refresh_header, this, true);
        label = (TextView) findViewById(R.id.header_label);
        logo = (ProgressView) findViewById(R.id.header_logo);
        // Given a single value, the animator runs from the logo's current rotation to 360 degrees
        // over 1.5 seconds, and repeats at constant speed until cancelled.
        rotateAnimator = ObjectAnimator
                .ofFloat(logo, "rotation", 360)
                .setDuration(1500);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
    }

    public String getPullToRefreshText() {
        return pullToRefreshText;
    }

    public String getRefreshingText() {
        return refreshingText;
    }

    public String getReleaseToRefreshText() {
        return releaseToRefreshText;
    }

    public void setPullToRefreshText(String pullToRefreshText) {
        this.pullToRefreshText = pullToRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        this.refreshingText = refreshingText;
    }

    public void setReleaseToRefreshText(String releaseToRefreshText) {
        this.releaseToRefreshText = releaseToRefreshText;
    }

    /**
     * status is the pulled distance divided by this header's height, so 1 means fully revealed;
     * for example, 120 px over a 100 px header gives 1.2 and the release text. The logo receives
     * the same fraction.
     */
    public void setViewStatus(float status) {
        if (status > 1) {
            label.setText(releaseToRefreshText);
        } else {
            label.setText(pullToRefreshText);
        }

        logo.setStatus(status);
    }

    public void startRefreshing() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        label.setText(refreshingText);
        rotateAnimator.start();
    }

    public void stopRefreshing() {
        if (rotateAnimator != null) {
            // Cancel leaves the logo at whatever angle it had reached; the rotation is not reset
            // here.
            rotateAnimator.cancel();
        }
    }
}
