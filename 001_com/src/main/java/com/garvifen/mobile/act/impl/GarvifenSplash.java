/*
 * Launch splash screen that decides where the app goes after start-up. onCreate binds the views,
 * creates SplashHandler and calls judgeStartType, which always sends an A/B plan request and then
 * takes one of two paths. On a first install it shows a three-page welcome pager whose last-page
 * image moves on; otherwise it requests a marketing image, showing a cached or downloaded picture
 * when the server returns one and queuing a video one second later when it returns none or fails.
 * Once that request returns either way, SplashHandler runs a skip countdown that calls
 * startNextActivity at zero unless skip was already tapped. startNextActivity picks the gesture,
 * gesture setup or main tab screen and finishes this activity, and onDestroy drops pending handler
 * messages and recycles the marketing bitmap.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.StartupManager;
import com.garvifen.mobile.p2p.loanlist.PlanPrefs;
import com.garvifen.mobile.p2p.model.DMAbPlan;
import com.garvifen.mobile.p2p.model.DMRSplash;
import com.garvifen.mobile.p2p.model.DMSplashData;
import com.garvifen.mobile.p2p.request.GarvifenABPlanRequest;
import com.garvifen.mobile.p2p.request.GarvifenSplashRequest;
import com.garvifen.mobile.server.PluginInstallService;
import com.garvifen.mobile.util.ActivationTracker;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.BitmapRecycler;
import com.garvifen.mobile.util.ClickGuard;
import com.garvifen.mobile.view.SplashVideoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GarvifenSplash extends Base implements ViewPager.OnPageChangeListener {

    public static final int SKIP_COUNT_DOWN_TIME = 5000;
    public static final int WHAT_START_VIDEO = 1;
    /**
     * Preference keys written after a marketing image is downloaded; the stored vcode is compared
     * with the server's vcode to decide whether the cached file is reused.
     */
    public static final String KEY_PREF_SPLASH_STARTTIME = "splash_starttime";
    public static final String KEY_PREF_SPLASH_ENDTIME = "splash_endtime";
    public static final String KEY_PREF_SPLASH_VCODE = "splash_vcode";
    /**
     * Prefix of the cached marketing image file name, appended to getFilesDir().
     */
    public final static String PATH_SPLASH_IMAGE = "/splash";
    String tag = "GarvifenSplash";
    ImageView logo;
    TextView skip;
    ViewPager viewPager;
    SplashVideoView videoView;
    ImageView normalStartUpImageView;
    View normalSplashContainer;
    View pagerContainer;

    View globalCopyRight;

    /**
     * 倒计时
     */

    public static final int WHAT_COUNT_DOWN_SKIP = 2;
    /**
     * Seconds shown on the skip button; each countdown tick in SplashHandler shows the value and
     * then decrements it.
     */
    private int counntDownValue = 5;

    private int currentItem;
    private ArrayList<View> mPageViews;
    private StartupManager startupManager;
    /**
     * Set by judgeStartType and read by onBackPressed to decide what Back does.
     */
    private StartupManager.StartType startupType = StartupManager.StartType.NORMAL_START;
    private long showTime;

    /**
     * Holds either the decoded cached image or the downloaded one, and is recycled in onDestroy.
     */
    Bitmap marketingBitmap;
    SplashHandler splashHandler;


    /**
     * Set when skip is tapped, so a countdown that reaches zero before onDestroy clears the
     * handler does not navigate a second time.
     */
    boolean isSkipClicked = false;
    boolean isShowing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        initView();
        // The market-image callbacks post to splashHandler, so it is assigned before the requests
        // that judgeStartType sends.
        splashHandler = new SplashHandler(this);
        judgeStartType();
        startService(new Intent(this, PluginInstallService.class));
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setOnPageChangeListener(this);
        skip = (TextView) findViewById(R.id.skip);
        skip.setOnClickListener(this);
        isSkipClicked = false;
        videoView = (SplashVideoView) findViewById(R.id.videoView);
        pagerContainer = findViewById(R.id.pager_container);
        normalSplashContainer = findViewById(R.id.normal_splash_container);
        globalCopyRight = findViewById(R.id.company_copyright_area);
        logo = (ImageView) findViewById(R.id.logo);
        normalStartUpImageView = (ImageView) findViewById(R.id.image_splash_marketing);
    }

    @Override
    public void onClick(View v) {
        // Tapping skip navigates at once, without waiting for the countdown.
        switch (v.getId()) {
            case R.id.skip:
                isSkipClicked = true;
                startNextActivity();
                break;
        }
    }

    private void judgeStartType() {
        requestABPlan();
        Log.d("ac", "App.getInstance().readMetaData().channelName=" + App.getInstance().readMetaData().channelName);
        // Activation is reported only when the metadata channel name equals "app-qq".
        if (App.getInstance().readMetaData().channelName.equals("app-qq")) {
            ActivationTracker.reportActivation(this);
        }
        startupManager = StartupManager.getInstance();
        // The first-install path shows the welcome pager and never requests the marketing image; a
        // normal start hides the pager and makes that request.
        if (startupManager.isFirstInstallStart()) {
            startupType = StartupManager.StartType.FIRST_INSTALL_START;
            pagerContainer.setVisibility(View.VISIBLE);
            normalSplashContainer.setVisibility(View.GONE);
            firstStart();

        } else {
            startupType = StartupManager.StartType.NORMAL_START;
            pagerContainer.setVisibility(View.GONE);
            normalSplashContainer.setVisibility(View.VISIBLE);
            requestMarketImg();
        }
    }

    private void requestABPlan() {
        GarvifenABPlanRequest request = new GarvifenABPlanRequest(this);
        FundManager.getInstance().sendRequest(request, new AopResponseListener<DMAbPlan>() {

            @Override
            public void onSuccess(DMAbPlan data, boolean errorDetected) {
                // Plan data is written to PlanPrefs as a fastjson string only when present; a null
                // data.data writes nothing.
                if (data.data != null) {
                    PlanPrefs.setPlanContent(GarvifenSplash.this, com.alibaba.fastjson.JSON.toJSONString(data.data));
                }
                super.onSuccess(data, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {

                return super.onFailure(result);
            }

        });
    }

    private void firstStart() {
        LayoutInflater inflater = getLayoutInflater();
        mPageViews = new ArrayList<>();
        mPageViews.add(inflater.inflate(R.layout.welcome_one, null));
        mPageViews.add(inflater.inflate(R.layout.welcome_two, null));
        mPageViews.add(inflater.inflate(R.layout.welcome_three, null));
        // Only the third page gets a click target, and taps that ClickGuard.isDoubleClick flags
        // are ignored, so one tap leads to one navigation and one statistics event.
        final ImageView image = (ImageView) mPageViews.get(2).findViewById(R.id.welcomeThree);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isDoubleClick(image)) {
                    startNextActivity();
                    Base.statisticsEvent(GarvifenSplash.this, "login_welcomePage_skip_btn");
                }

            }
        });

        viewPager.setAdapter(new SplashPagerApapter());
    }

    private void requestMarketImg() {
        GarvifenSplashRequest request = new GarvifenSplashRequest(this);
        // When the app reports debug mode, the request also carries debug=1.
        if (App.getInstance().isDebug()) {
            request.add("debug", 1);
        }
        FundManager.getInstance().sendRequestWithRetry(request, new AopResponseListener<DMRSplash>() {

            @Override
            public void onSuccess(DMRSplash data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                // Success and failure both reveal skip and start the countdown at once, so the
                // automatic move-on runs on the same schedule whether or not an image arrives.
                skip.setVisibility(View.VISIBLE);
                splashHandler.sendEmptyMessage(WHAT_COUNT_DOWN_SKIP);
                AppLog.debug(tag, "get Market image onSuccess");
                // A response without splash data means there is no marketing image, so the video
                // is queued to start one second later instead.
                if (data == null || data.getData() == null) {
                    splashHandler.sendEmptyMessageDelayed(WHAT_START_VIDEO, 1000);
                    AppLog.debug(tag, "get Market image onSuccess,show video");
                    return;
                }
                showMarketingImg(data);
                AppLog.debug(tag, "get Market image onSuccess,show marketing image");
            }


            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                AppLog.debug(tag, "get Market image onFailure()");
                splashHandler.sendEmptyMessageDelayed(WHAT_START_VIDEO, 1000);
                skip.setVisibility(View.VISIBLE);
                splashHandler.sendEmptyMessage(WHAT_COUNT_DOWN_SKIP);
                return super.onFailure(result);
            }

        }, 3);
    }

    private void showMarketingImg(DMRSplash model) {
        if (model == null || model.getData() == null) {
            return;
        }
        final DMSplashData splashData = model.getData();
        if (splashData != null) {
            // The codes differ on a first run or when the server has a new image; the image is
            // then downloaded, and marketingImageDownloadCallback caches it and stores its vcode.
            // When they match, the cached file is decoded, and only if that yields null is the
            // image downloaded again and shown without being cached.
            final double serverSplashVCode = splashData.vcode;
            final double localSplashVCode = app().prefs.getDouble(KEY_PREF_SPLASH_VCODE);
            AppLog.debug(TAG, "serverSplashVCode: " + serverSplashVCode + ",localSplashVCode: " + localSplashVCode);
            globalCopyRight.setVisibility(View.GONE);
            // The logo becomes INVISIBLE rather than GONE, so it keeps its space in the layout
            // while the marketing image shows.
            logo.setVisibility(View.INVISIBLE);
            if (serverSplashVCode != localSplashVCode) {
                loadImage(splashData.url1, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        marketingImageDownloadCallback(imageUri, view, loadedImage, this, splashData);
                    }
                });
                return;
            }
            marketingBitmap = ImageFileUtil.decodeBitmap(getLocalMarketImagePath(splashData.vcode, splashData.url1), null);
            if (marketingBitmap == null) {
                loadImage(splashData.url1, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        normalStartUpImageView.setImageBitmap(loadedImage);
                    }
                });
                return;
            }
            normalStartUpImageView.setImageBitmap(marketingBitmap);

        }
    }

    /**
     * Saves the downloaded bitmap under a path built from the vcode and imageUri, then records the
     * image's start time, end time and vcode so the next start can reuse the file.
     */
    private void marketingImageDownloadCallback(String imageUri, View view, Bitmap loadedImage, ImageLoadingListener listener, DMSplashData splashData) {
        marketingBitmap = loadedImage;
        final String localImageCachePath = getLocalMarketImagePath(splashData.vcode, imageUri);
        ImageFileUtil.saveBitmap(localImageCachePath, loadedImage);
        app().prefs.putLong(KEY_PREF_SPLASH_STARTTIME, splashData.starttime);
        app().prefs.putLong(KEY_PREF_SPLASH_ENDTIME, splashData.endtime);
        app().prefs.putInt(KEY_PREF_SPLASH_VCODE, splashData.vcode);
        normalStartUpImageView.setImageBitmap(marketingBitmap);
    }

    private String getLocalMarketImagePath(double vcode, String url) {
        // Builds the path by plain concatenation; the int vcode is widened to double, so vcode 3
        // and a url hash of 12345 give filesDir + "/splash3.012345", and a negative hash adds its
        // minus sign.
        return getFilesDir().getPath() + PATH_SPLASH_IMAGE + vcode + url.hashCode();
    }


    private void loadImage(String url, ImageLoadingListener listener) {
        AppLog.debug(TAG, " download marketing image,url: " + url);
        // An empty or null url returns before loading, so the listener is never called and the
        // image view keeps what it showed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, listener);
    }

    private void startNextActivity() {
        // 执行最终跳转操作
        Log.d("ges", "startNextActivity()");
        // A logged-in user missing either an access token or a gesture code goes to gesture setup,
        // one with both goes to the gesture screen, and anyone not logged in goes to the main tab
        // at index 0.
        if (loginAlready()) {
            if (TextUtils.isEmpty(user().access_token) || TextUtils.isEmpty(user().user.gestureCode)) {
                AppNavigator.openReviseGesture(this);
            } else {
                AppNavigator.openGesture(this);
            }
        } else {
            AppNavigator.openMainTab(this, 0);

        }
        finish();
        // Called right after finish, this replaces the default exit animation with the splash
        // transition.
        overridePendingTransition(R.anim.splash_alpha_action_main, R.anim.splash_scale_action_main);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycle(marketingBitmap);
        // Clearing all messages stops a pending countdown tick or video start from running after
        // the activity is destroyed.
        splashHandler.removeCallbacksAndMessages(null);
        // The "kill_task" broadcast is sent from a runnable posted on handler, so it goes out
        // after onDestroy has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent("kill_task");
                sendBroadcast(intent);
            }
        });
    }


    private void startVideo() {
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131165187"));
        startVideoAnnimation();
        globalCopyRight.setVisibility(View.GONE);
        videoView.start();
        videoView.setVisibility(View.VISIBLE);
        skip.setVisibility(View.VISIBLE);
        // Completion only records a statistics event; moving on is left to the countdown or the
        // skip button.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            @Override
            public void onCompletion(MediaPlayer mp) {
                Base.statisticsEvent(GarvifenSplash.this, "login_welcomePage_skip_btn");
            }
        });

        // The info listener is attached once the player is prepared and clears the view background
        // when the first video frame renders, so the background covers the view until then.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    private void startVideoAnnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.video_scale);
        animation.setDuration(600L);
        videoView.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Tracks the visible welcome page so onBackPressed can tell when the last one is showing.
        this.currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records when the screen came to the foreground and marks it as showing until onPause.
        showTime = System.currentTimeMillis();
        isShowing = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }


    /**
     * Back is consumed without calling super, so in NORMAL_START it does nothing. On a first
     * install it leaves only from the last welcome page and otherwise shows a tip.
     */
    @Override
    public void onBackPressed() {
        switch (startupType) {
            case FIRST_INSTALL_START:
                if (viewPager != null) {
                    if (currentItem == viewPager.getAdapter().getCount() - 1) {
                        startNextActivity();
                    } else {
                        toast(R.string.label_tips_splash_back);
                    }
                }
                break;
        }
    }

    class SplashPagerApapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports zero pages until firstStart fills mPageViews.
            return mPageViews == null ? 0 : mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mPageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mPageViews.get(position));
            // The page view itself serves as the key object, and isViewFromObject matches it by
            // identity.
            return mPageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means no pager state is saved across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void finishUpdate(View container) {

        }

    }

    /**
     * Created in onCreate, so its messages run on the main thread, where startVideo and the skip
     * button can touch views.
     */
    class SplashHandler extends Handler {


        private WeakReference<GarvifenSplash> splashWeakReference;

        public SplashHandler(GarvifenSplash act) {
            splashWeakReference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_START_VIDEO:
                    startVideo();
                    break;
                case WHAT_COUNT_DOWN_SKIP:
                    // Shows the current value and then decrements it, so the button reads 5, 4, 3,
                    // 2, 1 one second apart. After 1 is shown the value is 0, no further tick is
                    // posted, and unless skip was tapped the app moves on about four seconds after
                    // the first tick.
                    skip.setText("跳过  " + counntDownValue--);
                    if (counntDownValue > 0) {
                        splashHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN_SKIP, 1000);
                    } else {
                        Log.d("ges", "skip count down is 0,isSkipClicked: " + isSkipClicked);
                        if (!isSkipClicked) {
                            startNextActivity();
                        }
                    }
                    break;
            }
        }
    }

}
