/*
 * Drives a video detail screen around one video view: the constructor finds the view, wires a
 * double tap that flips the Activity's requested orientation, and builds both controllers.
 * loadVideo stores a URL and start offset, then opens playback and attaches the controller that
 * fits the current orientation. PlayerStateListener turns each playback state into view changes:
 * it swaps the placeholder and the controller container, shows a toast on error or timeout, and
 * finishes the Activity on completion. Methods named after lifecycle, key, touch, state-saving and
 * configuration callbacks forward to the video view. onConfigurationChanged swaps controllers and
 * the fullscreen window flag as orientation changes.
 */
package com.garvifen.mobile.view.videoview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.AppLog;

/**
 * Wraps a GarvifenVideoView with a landscape and a portrait controller, keeps the matching one
 * attached to the current orientation, and closes the host Activity on completion, error or exit.
 * The context passed in must be an Activity, because several paths cast it without checking.
 */
public class VideoDetailPlayer implements View.OnClickListener {
    /**
     * Set true when the listener reports the playing state and read back through
     * PlayerStateListener.isPlaying; no code in this class sets it to false.
     */
    boolean isPlaying;
    private static final String LOG_TAG = "VideoDetailPlay";
    private Context                      context;
    private GarvifenVideoView videoView;
    private RelativeLayout               container;
    private LandScapeMediaController     landscapeController;
    private PortraitController           portraitController;
    /**
     * Shown in place of the container while loading or buffering; it may be null, and each use
     * here checks it before touching it.
     */
    private View                         placeholderView;         // 封面视图
    /**
     * Start offset in milliseconds passed to setVideoPath; initPlayer zeroes it after opening, and
     * saveState overwrites it with the current position.
     */
    private long                         savedPosition;
    /**
     * Becomes true only after initPlayer opens a non-empty URL; in portrait, exitPlayer stops
     * playback only when it is set.
     */
    private boolean                      loaded;
    private String                       videoUrl;
    private GarvifenVideoView.StateChangeListener playerStateListener;
    /**
     * Cleared when the player reports preparing and set on playbackCompleted, so a replay starts
     * out as not completed.
     */
    private boolean                      playbackCompleted = false;
    private String                       videoId;
    /**
     * No code here reassigns it, so it stays false; it is passed to both controllers and to
     * setVideoPath, and it gates the portrait controller's show and hide hooks.
     */
    private boolean                      live              = false;
    /**
     * Optional; when set, it is notified each time the portrait controller is shown.
     */
    private PlayCallback                 playCallback;

    public interface PlayCallback {
        public void onControllerShown();
    }

    public interface ActionCallback {
        public void onComplete();
    }

    public VideoDetailPlayer() {
    }

    /**
     * The given view must contain R.id.videoView, and the double-tap handler casts context to
     * Activity, so a non-Activity context fails on the first double tap.
     */
    public VideoDetailPlayer(Context context, View view, RelativeLayout container, View placeholderView) {
        this.context = context;
        this.container = container;
        this.placeholderView = placeholderView;
        videoView = (GarvifenVideoView) view.findViewById(R.id.videoView);
        playerStateListener = new PlayerStateListener();
        videoView.setOnDoubleClickListener(new GarvifenVideoView.DoubleTapListener() {
            @Override
            public void onDoubleTap2() {
                int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // The request is the opposite of the current orientation: landscape asks for
                // portrait, and portrait asks for landscape.
                if (isLandscape()) {
                    // On API 9 and up the sensor variants let the device choose either side of the
                    // requested orientation; older versions get the fixed constant.
                    screenOrientation = (Build.VERSION.SDK_INT >= 9 ?
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    screenOrientation = (Build.VERSION.SDK_INT >= 9 ?
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                ((Activity) context).setRequestedOrientation(screenOrientation);
            }
        });

        // Built last, after the fields they read are set, so both controllers exist for the whole
        // life of this object.
        createControllers();
    }

    /**
     * An empty or null URL never reaches the video view: initPlayer sends it to the listener as an
     * error, which shows a toast and, when the network is up, closes the Activity after 2 seconds.
     */
    public void loadVideo(String url, long positionInMillis) {
        this.savedPosition = positionInMillis;
        this.videoUrl = url;
        initPlayer();
    }

    // //////////////////// 播放控制视图 ////////////////////

    private void createControllers() {
        // Because both controllers are created up front, attachController and
        // onConfigurationChanged can swap between them without null checks.
        landscapeController = new LandScapeMediaController(context, live);
        landscapeController.setOnShownListener(new LandscapeShownListener());
        landscapeController.setOnHiddenListener(new LandscapeHiddenListener());
        portraitController = new PortraitController(context, live);
        portraitController.setOnShownListener(new PortraitShownListener());
        portraitController.setOnHiddenListener(new PortraitHiddenListener());
    }

    private void initPlayer() {
        AppLog.info(LOG_TAG, "开始初始化播放器了~~");
        // The listener is registered before setVideoPath runs, so it is already in place while the
        // path is being opened.
        videoView.setStateChangeListener(playerStateListener);
        if (TextUtils.isEmpty(videoUrl)) {
            // Drives the error path directly through the listener, because no path was set on the
            // view.
            playerStateListener.onStateChanged(GarvifenVideoView.StateChangeListener.PlaybackState.error);
        } else {
            openVideo();
            // Zeroed after the offset has already been handed to setVideoPath, so a later
            // initPlayer starts from 0 unless loadVideo or saveState sets it again.
            savedPosition = 0;
            // Chooses the controller from the orientation at this moment; later rotations are
            // handled in onConfigurationChanged.
            attachController();
            loaded = true;
        }

    }

    private void openVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            // The live flag and the start offset go along with the path.
            videoView.setVideoPath(videoUrl, live, savedPosition);
        }
    }

    /**
     * loadingUrl and preparing show the placeholder and hide the container, and playing reverses
     * that. pauseResume hides both views, error and timeout take the error path, and
     * playbackCompleted finishes the Activity.
     */
    public class PlayerStateListener implements GarvifenVideoView.StateChangeListener {
        private PlaybackState state;
        private long          position = 0;

        @Override
        public void onStateChanged(PlaybackState state) {
            // Stored before acting, so getState reports the most recent state even for branches
            // that only log.
            this.state = state;
            switch (state) {
            case loadingUrl:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- loadingUrl");
                showLoading();
                break;
            case preparing:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- preparing");
                // Cleared here so that completion from an earlier run does not carry over into the
                // new preparation.
                playbackCompleted = false;
                showBuffering();
                break;
            case playing:
                System.out.println("@@@@@@@PlayerStateChangeListener----- playing");
                isPlaying = true;
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- playing");
                hideLoading();
                break;
            case stopping:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- stopping");
                break;
            case stopped:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- stopped:" + position);
                break;
            case error:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- error");
                showPlayError(context.getResources().getString(R.string.play_error));
                break;
            case paused:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- paused:" + position);
                break;
            case playbackCompleted:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- playbackCompleted");
                playbackCompleted = true;
                // Completion closes the host Activity at once, with no toast and without the
                // 2-second delay the error path uses.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            case pauseResume:
                AppLog.info(LOG_TAG, "@@@@@@@PlayerStateChangeListener----- pauseResume");
                // Both the container and the placeholder end up GONE, leaving only the video view
                // visible.
                hidePlayerViews();
                break;
            case timeout:
            	 // A timeout gets the same message and handling as an error.
            	 showPlayError(context.getResources().getString(R.string.play_error));
            	break;
            default:
                AppLog.error(LOG_TAG, "~~~播放器的状态异常~~~");
            }
        }

        /**
         * Returns the outer flag, not a live query of the video view; compare isPlayingVideo.
         */
        public boolean isPlaying() {
            return isPlaying;
        }

        @Override
        public PlaybackState getState() {
            return state;
        }
    }

    @SuppressWarnings("unused")
	private void onLandscapeShown() {

    }

    @SuppressWarnings("unused")
	private void onLandscapeHidden() {

    }

    @SuppressWarnings("unused")
	private void onPortraitShown() {

    }

    @SuppressWarnings("unused")
	private void onPortraitHidden() {

    }

    /** Landscape controller "shown" event listener. */
    private class LandscapeShownListener implements GarvifenMediaController.OnShownListener {
        @Override
        public void onShown() {
            onLandscapeShown();
        }
    }

    /** Landscape controller "hidden" event listener. */
    private class LandscapeHiddenListener implements GarvifenMediaController.OnHiddenListener {
        @Override
        public void onHidden() {
            onLandscapeHidden();
        }
    }

    /** Portrait controller "shown" event listener. */
    private class PortraitShownListener implements GarvifenMediaController.OnShownListener {
        @Override
        public void onShown() {
            if (live) {
                onPortraitShown();
            }

            if (playCallback != null) {
                playCallback.onControllerShown();
            }
        }
    }

    /** Portrait controller "hidden" event listener. */
    private class PortraitHiddenListener implements GarvifenMediaController.OnHiddenListener {
        @Override
        public void onHidden() {
            if (live) {
                onPortraitHidden();
            }
        }
    }

    public void release() {
        // Order matters: a playing video is paused first, then one still opening is stopped. Only
        // the portrait controller is reset; the landscape controller keeps its state.
        if (videoView.isPlaying()) {
            videoView.pausePlayback();
        }
        if (videoView.isOpening()) {
            stopPlayback();
        }

        if (portraitController != null) {
            portraitController.reset();
        }
    }

    public void resume() {
        // Calls resumeAfterPause only when the view does not report playing, so a running video is
        // not resumed a second time.
        if (!videoView.isPlaying()) {
            videoView.resumeAfterPause();
        }
    }

    public void stopPlayback() {
        videoView.stopPlayback2();
    }

    public boolean isPlayingVideo() {
        return videoView.isPlaying();
    }

    /**
     * The same container hosts either controller; which one is attached follows isLandscape.
     */
    protected void attachController() {
        if (videoView != null) {
            if (isLandscape()) {
                videoView.setMediaController(landscapeController, container);
            } else {
                videoView.setMediaController(portraitController, container);
            }
        } else {
            AppLog.error(LOG_TAG, "绑定服务的过程中FengjrVideoView销毁了！！！");
        }
    }

    enum DisplayMode {
        high, low, location, none
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.toggleMediaController();
        }
    }

    public void resumeVideo() {
        if (videoView != null) {
            videoView.showController();
        }
    }

    public void destroyVideo() {
        if (videoView != null) {
            videoView.hideController();
        }
    }

    /**
     * The window's current attributes are edited in place: OR sets FLAG_FULLSCREEN and AND with
     * its complement clears it, leaving the other flags as they were. setAttributes then applies
     * the change. Context must be an Activity.
     */
    private void setFullscreenFlag(boolean fullscreen) {
        Activity activity = (Activity) context;
        Window wnd = activity.getWindow();
        WindowManager.LayoutParams attrs = wnd.getAttributes();
        if (fullscreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        wnd.setAttributes(attrs);
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onClick(View v) {

    }

    public void saveState(Bundle outState) {
        // The current position comes from the video view and is kept in savedPosition as well as
        // in the bundle; nothing in this class reads the save_position key back.
        savedPosition = videoView.getPlayAudioPositon();
        outState.putLong("save_position", savedPosition);
    }

    /**
     * Acts only on the controller for the current orientation; show is skipped when that
     * controller is already showing, while hide is always called.
     */
    public void setControllersVisible(boolean visible) {
        if (visible) {
            if (isLandscape()) {
                if (!landscapeController.isShowing()) {
                    landscapeController.show();
                }
            } else {
                if (!portraitController.isShowing()) {
                    portraitController.show();
                }
            }
        } else {
            if (isLandscape()) {
                landscapeController.hide();
            } else {
                portraitController.hide();
            }
        }
    }

    /** 显示加载 */
    private void showLoading() {
        // Same effect as showBuffering: the placeholder is visible and the container is GONE.
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** 显示缓冲 */
    private void showBuffering() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private void hideLoading() {
        // The reverse of showLoading, applied when playback starts.
        container.setVisibility(View.VISIBLE);
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    /** 处理播放出错的情况 */
    private void showPlayError(String errorMessage) {
        AppLog.warn(LOG_TAG, "handlePlayError\t...");
        // When offline, only a network toast is shown and the Activity stays open. When online,
        // the optional message is toasted and the Activity finishes 2000 ms later.
        if (!NetworkState.isAvailable(context)) {
            Toast.makeText(context, "当前网络不可用", Toast.LENGTH_LONG).show();
        } else {
            if (errorMessage != null) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
            // new Handler() binds to the calling thread's Looper, so this path must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }, 2000);
        }
    }

    public void hidePlayerViews() {
        container.setVisibility(View.GONE);
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    /** 退出全屏，竖屏时关闭页面 */
    @SuppressLint("InlinedApi")
   public void exitPlayer() {
        // In landscape, back resets the landscape controller, clears the fullscreen and no-limits
        // window flags, and requests portrait; once the configuration change reaches
        // onConfigurationChanged, the portrait controller is attached. In portrait, back stops
        // playback if a video was loaded and finishes the Activity.
        if (isLandscape()) {
            landscapeController.reset();
            setFullscreenFlag(false);
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (Build.VERSION.SDK_INT >= 9) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (loaded) {
                videoView.stopPlayback2();
            }
            ((Activity) context).finish();
        }
    }

    public boolean isBackKeyPressed(KeyEvent event, boolean parentResult) {
        // Any back-key event returns true whatever its action; every other key passes the caller's
        // own result through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return parentResult;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event, boolean parentResult) {
        // Back is always consumed here and routed to exitPlayer; other keys return parentResult
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPlayer();
            return true;
        }
        return parentResult;
    }

    public boolean shouldInterceptTouch(MotionEvent ev, boolean parentResult) {
        // Returns true only when all three hold at once: the screen is landscape, the landscape
        // controller is hidden, and the view is in a playback state. Otherwise the caller's result
        // passes through.
        if (isLandscape() && !landscapeController.isShowing() && videoView.isInPlaybackState()) {
            return true;
        }
        return parentResult;
    }

    public void onStart2() {
        AppLog.info(LOG_TAG, "onStart()");
    }

    public void onRestart2() {
        AppLog.info(LOG_TAG, "---------------------onRestart()-----------------");
        if (videoView != null) {
            videoView.onHostRestart();
        }
    }

    public void onPause2() {
        AppLog.info(LOG_TAG, "-----------onPause()---------------");
        if (videoView != null) {
            videoView.onHostPause();
        }
    }

    public void onResume2() {
        AppLog.info(LOG_TAG, "----------------onResume()------------------- ");
        // When offline, both views are hidden and playback is not resumed. When online,
        // resumeAfterPause is called without the isPlaying check that resume() makes.
        if (!NetworkState.isAvailable(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            hidePlayerViews();
        } else {
            videoView.resumeAfterPause();
        }
    }

    public void onStop2() {
        AppLog.info(LOG_TAG, "-----------onStop()---------------");
        if (videoView != null) {
            videoView.onHostStop();
        }
    }

    public void onDestroy2() {
        AppLog.info(LOG_TAG, "-----------onDestroy()---------------");
        System.gc();
    }

    /** 转屏 */
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape sets the fullscreen flag and attaches the landscape controller; any other
        // orientation clears the flag and attaches the portrait controller. Both branches reset
        // the layout with the same setVideoLayout arguments.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreenFlag(true);

            if (videoView != null) {
                videoView.setVideoLayout(1, 0.0f);
                videoView.setMediaController(landscapeController, container);
            }
        } else {
            if (playbackCompleted) {

            }
            setFullscreenFlag(false);
            if (videoView != null) {
                videoView.setVideoLayout(1, 0.0f);
                videoView.setMediaController(portraitController, container);
            }
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Passing null stops the portrait-shown notifications, because the listener checks for null.
     */
    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    public void setSoundEnabled(boolean enabled) {
        if (videoView != null) {
            videoView.setSoundEnabled(enabled);
        }
    }
}
