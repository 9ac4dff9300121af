package com.garvifen.mobile.view.videoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.VideoView;

/**
 * The video view of the video screen (VideoDetailPlayer): plays one URL through the platform VideoView, reports
 * each playback state to its StateChangeListener, hosts one GarvifenMediaController in a container and reports
 * double taps.
 */
public class GarvifenVideoView extends VideoView {
    /** Preparing that takes longer than this is reported as timeout. */
    private static final long PREPARE_TIMEOUT_MILLIS = 30 * 1000;

    public interface DoubleTapListener {
        void onDoubleTap2();
    }

    public interface StateChangeListener {
        enum PlaybackState {
            loadingUrl, preparing, playing, stopping, stopped, error, paused, playbackCompleted, pauseResume, timeout
        }

        void onStateChanged(PlaybackState state);

        PlaybackState getState();
    }

    private StateChangeListener stateChangeListener;
    private DoubleTapListener doubleTapListener;
    private GarvifenMediaController controller;
    private StateChangeListener.PlaybackState state;
    private MediaPlayer player;
    private boolean prepared;
    private boolean live;
    private long startPosition;
    private long hostStopPosition = -1;
    private boolean soundEnabled = true;
    private int layoutMode;
    private float aspectRatio;
    private int videoWidth;
    private int videoHeight;
    private final GestureDetector gestureDetector;

    private final Runnable prepareTimeout = new Runnable() {
        @Override
        public void run() {
            if (isOpening()) {
                changeState(StateChangeListener.PlaybackState.timeout);
            }
        }
    };

    public GarvifenVideoView(Context context) {
        this(context, null);
    }

    public GarvifenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarvifenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap2();
                }
                return true;
            }
        });
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                removeCallbacks(prepareTimeout);
                player = mp;
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                applyVolume();
                if (!live && startPosition > 0) {
                    seekTo((int) startPosition);
                }
                start();
                changeState(StateChangeListener.PlaybackState.playing);
                requestLayout();
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                changeState(StateChangeListener.PlaybackState.playbackCompleted);
            }
        });
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                removeCallbacks(prepareTimeout);
                prepared = false;
                changeState(StateChangeListener.PlaybackState.error);
                return true;
            }
        });
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setOnDoubleClickListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    private void changeState(StateChangeListener.PlaybackState newState) {
        state = newState;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(newState);
        }
    }

    /** Opens the URL and starts playing it once prepared, at the position given (not for a live stream). */
    public void setVideoPath(String url, boolean live, long position) {
        this.live = live;
        this.startPosition = position;
        prepared = false;
        player = null;
        changeState(StateChangeListener.PlaybackState.loadingUrl);
        setVideoPath(url);
        changeState(StateChangeListener.PlaybackState.preparing);
        removeCallbacks(prepareTimeout);
        postDelayed(prepareTimeout, PREPARE_TIMEOUT_MILLIS);
    }

    /** Whether the video is still being opened (loading its URL or preparing). */
    public boolean isOpening() {
        return state == StateChangeListener.PlaybackState.loadingUrl
                || state == StateChangeListener.PlaybackState.preparing;
    }

    public boolean isInPlaybackState() {
        return prepared && state != StateChangeListener.PlaybackState.error
                && state != StateChangeListener.PlaybackState.stopping
                && state != StateChangeListener.PlaybackState.stopped;
    }

    public void pausePlayback() {
        if (isInPlaybackState() && isPlaying()) {
            pause();
            changeState(StateChangeListener.PlaybackState.paused);
        }
    }

    public void resumeAfterPause() {
        if (isInPlaybackState() && !isPlaying()) {
            start();
            changeState(StateChangeListener.PlaybackState.pauseResume);
        }
    }

    public void stopPlayback2() {
        removeCallbacks(prepareTimeout);
        changeState(StateChangeListener.PlaybackState.stopping);
        stopPlayback();
        prepared = false;
        player = null;
        changeState(StateChangeListener.PlaybackState.stopped);
    }

    /** The playing position in milliseconds. */
    public long getPlayAudioPositon() {
        return isInPlaybackState() ? getCurrentPosition() : startPosition;
    }

    /** Moves the controller into the container (out of any earlier one) and lets it drive this view. */
    public void setMediaController(GarvifenMediaController mediaController, RelativeLayout container) {
        if (controller != null && controller != mediaController) {
            controller.detach();
        }
        controller = mediaController;
        if (mediaController != null) {
            mediaController.attach(this, container);
        }
    }

    public void toggleMediaController() {
        if (controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
    }

    /** Toggles the controller only once the video is playable. */
    public void toggleControllerIfReady() {
        if (isInPlaybackState()) {
            toggleMediaController();
        }
    }

    public void showController() {
        if (controller != null) {
            controller.show();
        }
    }

    public void hideController() {
        if (controller != null) {
            controller.hide();
        }
    }

    public void onHostPause() {
        pausePlayback();
    }

    public void onHostStop() {
        if (isInPlaybackState()) {
            hostStopPosition = getCurrentPosition();
        }
    }

    public void onHostRestart() {
        if (hostStopPosition >= 0 && isInPlaybackState() && !live) {
            seekTo((int) hostStopPosition);
        }
        hostStopPosition = -1;
    }

    /**
     * Layout 0 keeps the platform's own measuring; any other layout fills the width given and takes the height from
     * the aspect ratio (width / height), or from the video's own when the ratio is 0.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        this.layoutMode = layout;
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float ratio = aspectRatio > 0 ? aspectRatio
                : (videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0);
        if (layoutMode == 0 || ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / ratio);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            height = maxHeight;
            width = (int) (height * ratio);
        }
        setMeasuredDimension(width, height);
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float volume = soundEnabled ? 1f : 0f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }
}
