package com.garvifen.mobile.view.videoview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.util.DateUtils;

/**
 * The playback controls that a GarvifenVideoView shows in its container: a pause/play button and the position (of
 * a recorded video; a live stream shows that it is live). Shown, it hides itself after a few seconds; shown and
 * hidden listeners hear each change.
 */
public class GarvifenMediaController extends LinearLayout {
    private static final long SHOW_MILLIS = 3000;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    protected final boolean live;
    private final TextView playButton;
    private final TextView positionText;
    private GarvifenVideoView videoView;
    private boolean showing;
    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public GarvifenMediaController(Context context, boolean live) {
        super(context);
        this.live = live;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        playButton = new TextView(context);
        playButton.setTextColor(Color.WHITE);
        playButton.setPadding(padding, 0, padding, 0);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        addView(playButton);
        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        addView(positionText);
        setVisibility(GONE);
    }

    public void setOnShownListener(OnShownListener listener) {
        this.shownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        this.hiddenListener = listener;
    }

    /** Moves this controller into the container, for the video view given. */
    void attach(GarvifenVideoView view, RelativeLayout container) {
        this.videoView = view;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != container) {
            if (parent != null) {
                parent.removeView(this);
            }
            if (container != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(this, params);
            }
        }
    }

    void detach() {
        hide();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        videoView = null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        updateTexts();
        setVisibility(VISIBLE);
        removeCallbacks(autoHide);
        postDelayed(autoHide, SHOW_MILLIS);
        if (!showing) {
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
    }

    public void hide() {
        removeCallbacks(autoHide);
        setVisibility(GONE);
        if (showing) {
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }

    /** Back to the first state: hidden, with no position shown. */
    public void reset() {
        hide();
        positionText.setText("");
    }

    private void togglePlayback() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pausePlayback();
        } else {
            videoView.resumeAfterPause();
        }
        show();
    }

    private void updateTexts() {
        boolean playing = videoView != null && videoView.isPlaying();
        playButton.setText(playing ? "暂停" : "播放");
        if (live) {
            positionText.setText("直播");
        } else if (videoView != null && videoView.isInPlaybackState()) {
            positionText.setText(DateUtils.formatMinutesSeconds(videoView.getCurrentPosition()) + " / "
                    + DateUtils.formatMinutesSeconds(videoView.getDuration()));
        }
    }
}
