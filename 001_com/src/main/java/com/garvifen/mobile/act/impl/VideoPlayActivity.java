/*
 * Plays one video from a URL in its own screen. The static playVideo shows a toast and returns if
 * there is no network; otherwise it starts the activity with the URL as an intent extra. onCreate
 * builds a VideoDetailPlayer from the layout's views and loads that URL, and each lifecycle
 * callback is then forwarded to the player. Taps on the video container are split by a timed
 * Handler callback: a single tap toggles the controller, and a double tap switches between
 * portrait and sensor landscape. A configuration change sets or clears a window flag before
 * forwarding to the player.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.view.videoview.GarvifenVideoView;
import com.garvifen.mobile.view.videoview.VideoDetailPlayer;

public class VideoPlayActivity extends Activity implements View.OnClickListener {

    /**
     * The same key is used to put the URL in playVideo and to read it back in onCreate, so both
     * must keep using this field.
     */
    private static String KEY_VIDEO_URL = "key_video_url";
    private GarvifenVideoView videoView;
    private VideoDetailPlayer mVideoDetailPlay;
    /**
     * True means no tap is pending. False means a first tap is waiting up to DOUBLE_CLICK_TIME
     * milliseconds for a second one.
     */
    private boolean waitDouble = true;
    private static final int DOUBLE_CLICK_TIME = 350;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity, which is
     * the main thread, so singleClickTask runs on the UI thread.
     */
    private final Handler clickHandler = new Handler();
    // 处理单击时需要处理的数据
    private final Runnable singleClickTask = new Runnable() {
        @Override
        public void run() {
            // The flag is reset before acting so that the next tap starts a fresh detection.
            waitDouble = true;
            singleClick();
        }
    };

    public static void playVideo(Context context, String url) {
        if (!NetworkState.isConnected(context)) {
            Toast.makeText(context, "没有网,请检查您的网络!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(KEY_VIDEO_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);
        videoView = (GarvifenVideoView) findViewById(R.id.videoView);
        RelativeLayout mLoadingLayout = (RelativeLayout) findViewById(R.id.loading);
        View mVideoContainer = findViewById(R.id.videoContainer);
        GarvifenLoadingView mVideoPreparedView = (GarvifenLoadingView) findViewById(R.id.videoPreparedView);
        mVideoContainer.setOnClickListener(this);
        // getStringExtra returns null when the extra is absent, for example if the activity is
        // started without playVideo.
        String url = getIntent().getStringExtra(KEY_VIDEO_URL);
        mVideoDetailPlay = new VideoDetailPlayer(this, videoView, mLoadingLayout, mVideoPreparedView);
        mVideoDetailPlay.loadVideo(url, 0L);
        // The warning only informs the user; playback was already started above and continues off
        // Wi-Fi.
        if (!new NetworkState(getBaseContext()).isWifi()) {
            Toast.makeText(getBaseContext(), R.string.msg_not_wifi_newwork,
                    Toast.LENGTH_SHORT).show();
        }
    }
    private void doubleClick() {
        // The target orientation is the opposite of the player's current state: landscape goes to
        // portrait, anything else goes to landscape.
        if(mVideoDetailPlay.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
    private void singleClick() {
        if (videoView != null) {
            // Guarded because this can run from a delayed callback after the tap.
            videoView.toggleControllerIfReady();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause and resume forwards check for null, but the start, stop, restart and destroy
        // forwards do not.
        if (mVideoDetailPlay != null) {
            mVideoDetailPlay.onResume2();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoDetailPlay != null) {
            mVideoDetailPlay.onPause2();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoDetailPlay.onStop2();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVideoDetailPlay.onStart2();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape adds FLAG_LAYOUT_NO_LIMITS so the window may extend past the screen
        // decorations; portrait clears it. Both branches then notify the player after the flag
        // change.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mVideoDetailPlay.onConfigurationChanged(newConfig);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            mVideoDetailPlay.onConfigurationChanged(newConfig);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs first, and its result is passed to the player, which returns the
        // final answer.
        return mVideoDetailPlay.handleKeyDown(keyCode, event,
                super.onKeyDown(keyCode, event));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal view dispatch, including the container's click handling, happens before the
        // player sees the event and decides the return value.
        return mVideoDetailPlay.shouldInterceptTouch(ev,
                super.dispatchTouchEvent(ev));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoDetailPlay.onDestroy2();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mVideoDetailPlay.onRestart2();
    }

    // A second click within DOUBLE_CLICK_TIME counts as a double click; otherwise a single click fires.
    @Override
    public void onClick(View v) {
        // The first click clears waitDouble and posts the single click. A second click within
        // DOUBLE_CLICK_TIME removes it and sets waitDouble back to true.
        if(waitDouble){
            waitDouble = false;
            clickHandler.postDelayed(singleClickTask, DOUBLE_CLICK_TIME);
        }else{
            // The pending single click is cancelled, and resetting to true makes the next click
            // start a fresh detection.
            clickHandler.removeCallbacks(singleClickTask);
            waitDouble = true;
            // 线程，处理双击时需要处理的数据
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    doubleClick();
                }
            });
        }
    }
}
