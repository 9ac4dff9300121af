/*
 * Drives the app's launch screen: on the first run after install it shows a swipeable three-page
 * welcome pager, and otherwise it shows a brand logo followed by a server-provided marketing image
 * or a bundled video, then hands off to the next screen. On a normal start, a SplashMetaResponse
 * arriving over EventBus decides the path: the image is downloaded when its version code differs
 * from the one saved in preferences, cached on disk, and shown once the logo has been up for two
 * seconds. Timed transitions run as messages on two handlers, splashHandler and the inherited
 * handler, and most steps cancel pending messages on both before scheduling new ones, so only one
 * hand-off stays queued. A once-only request flag plus a server-start broadcast lets the metadata
 * request be retried after the REST server comes up.
 */
package com.garvifen.mobile.act.impl;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garvifen.mobile.util.NetworkState;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.request.SplashMetaRequest;
import com.garvifen.event.response.SplashMetaResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.impl.BrandLogoFrag;
import com.garvifen.mobile.frag.impl.BrandMarketingFrag;
import com.garvifen.mobile.frag.impl.BrandStrengthFrag;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.StartupManager;
import com.garvifen.mobile.manager.model.UmsReportPolicyDataModel;
import com.garvifen.mobile.server.RestServer;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.BitmapRecycler;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.mobile.view.SplashVideoView;
import com.garvifen.model.GlobleCountResult;
import com.garvifen.model.SplashMeta;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Implements the page-change listener so that selecting a pager page updates currentItem, which
 * back-press and fling handling compare with the last page index.
 */
@EActivity(com.garvifen.mobile.R.layout.act_splash)
public class Splash extends Base implements ViewPager.OnPageChangeListener {

    /**
     * Message codes handled by MysplashHandler; toNextActivity also posts
     * DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT and DELAY_TO_NEXT to the inherited handler, where
     * their effect depends on that handler.
     */
    public static final int WHAT_STATISTICS_FETCH_SUCCESS = 0x1;
    public static final int WHAT_MARKETING_IMAGE_DOWNLOAD_SUCCESS = 0x2;
    public static final int WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT = 0x3;
    public static final int WHAT_DELAY_TO_NEXT = 0x4;
    public static final int WHAT_NO_DELAY_TO_NEXT = 0x5;
    /**
     * Prefix for the cached marketing image file under getFilesDir(); getLocalMarketImagePath
     * appends the version code and the URL hash.
     */
    public static final String PATH_SPLASH_IMAGE = "/splash";
    public static final int DEFAULT_PAGE_SIZE = 1;
    public static final int SCREEN_PAGE_LIMIT = 3;
    /**
     * Message code for the one-second skip countdown tick; it only needs to differ from the other
     * codes sent to splashHandler.
     */
    public static final int COUNT_DOWN = 0xd;


    /**
     * Preference keys written after a successful download; in this class only the version code key
     * is read back, to decide whether a fresh download is needed.
     */
    public static final String KEY_PREF_SPLASH_STARTTIME = "splash_starttime";
    public static final String KEY_PREF_SPLASH_ENDTIME = "splash_endtime";
    public static final String KEY_PREF_SPLASH_VCODE = "splash_vcode";
    public static final long MARKETING_IMAGE_DISPLAY_TIME = 5000;
    /**
     * Window in which a second back press exits, after prepareToExit sets doubleBackToExit.
     */
    public static final long DOUBLE_CLICK_EXIT_DURATION = 2000;
    
    /**
     * The logo timer ticks every 500 ms for 2000 ms, so brandLogoLeftShowTime drops in steps of
     * about 500 until isBrandLogoShowEnough becomes true.
     */
    public static final long BRAND_LOGO_DISPLAY_TIME_COUNTDOWN_INTERVAL = 500;
    public static final long BRAND_LOGO_DISPLAY_TIME_MIN = 2000;
    /**
     * Same value as the literal 6000 ms fallback delay in showNormalStartup; the two are not
     * linked, so changing one leaves the other as it is.
     */
    public static final long BRAND_LOGO_DISPLAY_TIME_WHEN_NO_MARKET_IMAGE = 6000;

    public static final int START_VIDEO = 10;

    @ViewById(R.id.skip)
    TextView skip;
    @ViewById(com.garvifen.mobile.R.id.viewPager)
    ViewPager viewPager;
    @ViewById(com.garvifen.mobile.R.id.previous)
    ImageView imagePrevious;
    @ViewById(com.garvifen.mobile.R.id.next)
    ImageView imageNext;
    @ViewById(com.garvifen.mobile.R.id.company_copyright_area)
    View globalCopyRight;
    @ViewById(com.garvifen.mobile.R.id.normal_splash_container)
    View normalSplashContainer;
    @ViewById(com.garvifen.mobile.R.id.pager_container)
    View pagerContainer;

    @ViewById(com.garvifen.mobile.R.id.image_splash_marketing)
    ImageView normalStartUpImageView;
    @ViewById(R.id.logo)
    ImageView logo;
    
    @ViewById(R.id.videoView)
    SplashVideoView videoView;

    /**
     * Fragment pager for the logo, strength and optional marketing pages; setFirstStartBitmap uses
     * it only when it is non-null.
     */
    SplashFragmentPagerAdapter adapter;

    /**
     * Marketing image held in memory across the download, disk-load and display steps; recycled in
     * onDestroy.
     */
    private Bitmap splashBitmap;
    /**
     * Last metadata received from the server; the download-success message reads its data field.
     */
    private SplashMeta splashMeta;
    private StartupManager startupManager;
    private Handler splashHandler;


    /**
     * Index of the selected page, updated by onPageSelected.
     */
    private int currentItem;

    /**
     * False while the user drags the pager, true when it is idle or settling.
     */
    private boolean misScrolled;

    private GestureDetector gestureDetector;
    /**
     * Minimum horizontal fling distance in pixels, set once in init.
     */
    private int flaggingWidth;


    private BrandLogoFrag brandLogoFrag;
    private BrandStrengthFrag brandStrengthFrag;
    private BrandMarketingFrag brandMarketingFrag;
    private BroadcastReceiver restServerStartReceiver;

    /**
     * Static, so the 500 ms double-click guard is shared by every Splash instance in the process.
     */
    private static long lastClickTime;

    private boolean doubleBackToExit = false;

    private GlobleCountResult globleCountResult;

    /**
     * Welcome pages inflated by firstStart; null on a normal start, which MyPagerAdapter counts as
     * zero pages.
     */
    private ArrayList<View> mPageViews;//存放要被切换的页面

    /**
     * Set once the metadata request path has run, so later calls from init or the broadcast
     * receiver return early; this class never resets it.
     */
    private AtomicBoolean request = new AtomicBoolean(false);

    private double days;
    private double numberShow;

    /**
     * Chosen in init; the broadcast receiver, checkToAddMarketingPage and onBackPressed branch on
     * it.
     */
    private StartupManager.StartType startupType = StartupManager.StartType.NORMAL_START;

    /**
     * Becomes true when the two-second logo timer finishes or when skipToNext calls onFinish
     * directly; setNormalStartBitmap then shows the image with no further delay.
     */
    private AtomicBoolean isBrandLogoShowEnough = new AtomicBoolean(false);
    private CountDownTimer countDownTimer = new CountDownTimer(BRAND_LOGO_DISPLAY_TIME_MIN, BRAND_LOGO_DISPLAY_TIME_COUNTDOWN_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining logo time, later used as the delay before the marketing image appears; it
            // is 0 until the first tick runs.
            brandLogoLeftShowTime = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            isBrandLogoShowEnough.set(true);
        }
    };

    private long brandLogoLeftShowTime;

    /**
     * Routes to the loader for the current start type and returns the bitmap it produced; a null
     * result tells loadSplashMarketingImage that no cached image could be read, so it falls back
     * to loading the image straight into the view.
     */
    private Bitmap checkToAddMarketingPage(SplashMeta.DataBean splashMeta) {
        Bitmap bitmap = null;
        switch (startupType) {
            case NORMAL_START:
                bitmap = setNormalStartBitmap(splashMeta);
                break;
            case FIRST_INSTALL_START:
                bitmap = setFirstStartBitmap(splashMeta);
                break;
            default:
                bitmap = splashBitmap;
                break;
        }
        return bitmap;
    }

    /**
     * Uses the in-memory bitmap, or else the file saved under the metadata's version code and URL.
     * Display is scheduled only while the marketing image view is visible: immediately once the
     * logo has shown for two seconds, otherwise after the remaining logo time. For example, if the
     * last tick left 1500 ms, the image appears 1500 ms later.
     */
    private Bitmap setNormalStartBitmap(SplashMeta.DataBean splashMeta) {
        if (splashBitmap == null && splashMeta != null) {
            AppLog.debug(TAG, "setNormalStartBitmap memory splashBitmap =" + (splashBitmap == null ? " null " : " not null"));
            splashBitmap = ImageFileUtil.loadBitmap(getLocalMarketImagePath(splashMeta.vcode, splashMeta.url1), (BitmapFactory.Options) null);
            AppLog.debug(TAG, "setNormalStartBitmap disk splashBitmap =" + (splashBitmap == null ? " null " : " not null"));
        }
        if (splashBitmap != null) {
            if (normalStartUpImageView != null && normalStartUpImageView.getVisibility() == View.VISIBLE) {
                // Clears the hand-off messages on the inherited handler before scheduling display;
                // the 6000 ms fallback on splashHandler is cancelled later, when the display step
                // runs.
                removeAllNextMessages();
                if(isBrandLogoShowEnough.get()){
                    AppLog.debug(TAG, "setNormalStartBitmap isBrandLogoShowEnough.get() =" + isBrandLogoShowEnough.get());
                    splashHandler.sendEmptyMessage(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT);
                }else{
                    AppLog.debug(TAG, "setNormalStartBitmap isBrandLogoShowEnough.get() =" + isBrandLogoShowEnough.get() +" brandLogoLeftShowTime = "+brandLogoLeftShowTime);
                    splashHandler.sendEmptyMessageDelayed(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT, brandLogoLeftShowTime);
                }
            }
        }
        return splashBitmap;
    }

    /**
     * Cancels only splashHandler's hand-off and display messages, including the 6000 ms fallback
     * queued by showNormalStartup.
     */
    private void removeSplashToNextMessages() {
        AppLog.debug(TAG, "removeSplashToNextMessages");
        splashHandler.removeMessages(WHAT_NO_DELAY_TO_NEXT);
        splashHandler.removeMessages(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT);
    }

    /**
     * Cancels the inherited handler's messages that toNextActivity posts: code 8 for the
     * logged-out path plus the two shared codes.
     */
    private void removeAllNextMessages() {
        AppLog.debug(TAG, "removeAllNextMessages");
        handler.removeMessages(8);
        handler.removeMessages(WHAT_DELAY_TO_NEXT);
        handler.removeMessages(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT);
    }

    /**
     * Cancels splashHandler's fallback so it cannot cut the image short, shows the bitmap and
     * queues the five-second hand-off. The image then fades in over four seconds, so it is fully
     * visible about one second before the hand-off fires.
     */
    private void displayMarketingImageAndDelayToNextActivity() {
        removeSplashToNextMessages();
        normalStartUpImageView.setImageBitmap(splashBitmap);
        toNextActivity(true);
        startBrandAnnimation();
    }
    
    private void startBrandAnnimation(){
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeInAnimation.setDuration(4000);
        normalStartUpImageView.startAnimation(fadeInAnimation);
    }
  
    
    /**
     * Scales the video view in over 600 ms while playback starts.
     */
    private void startVideoAnnimation(){
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.video_scale);
        fadeInAnimation.setDuration(600);
        videoView.startAnimation(fadeInAnimation);
    }

    /**
     * Clears every pending hand-off on both handlers, then posts one message to the inherited
     * handler only if a Splash class is still the top activity of the foreground task; with
     * needDelay set, the message waits 5000 ms. Logged-in users with both an access token and a
     * gesture code get WHAT_DELAY_TO_NEXT, other logged-in users get
     * WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT, and logged-out users get code 8.
     */
    private void toNextActivity(boolean needDelay) {
        AppLog.debug(TAG, "toNextActivity needDlay = " + needDelay);
        removeSplashToNextMessages();
        removeAllNextMessages();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the foreground task's top activity; the check below uses contains rather than
        // equals, so any class name containing Splash matches, such as a generated subclass.
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
        String currentActivity = runningTaskInfo.topActivity.getClassName();
        if (currentActivity.contains(Splash.class.getSimpleName())) {
            if (loginAlready()) {
                statisticsEvent(this, "app_login_coldStart");
                AppLog.debug(TAG, "loginAlready: " + loginAlready() + ",to Gesture");

                if (!TextUtils.isEmpty(user().access_token) && !TextUtils.isEmpty(user().user.gestureCode)) {
                    if (needDelay) {
                        handler.sendEmptyMessageDelayed(WHAT_DELAY_TO_NEXT, 5 * 1000);
                    } else {
                        handler.sendEmptyMessage(WHAT_DELAY_TO_NEXT);
                    }
                } else {
                    if (needDelay) {
                        handler.sendEmptyMessageDelayed(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT, 5 * 1000);
                    } else {
                        handler.sendEmptyMessage(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT);
                    }
                }
            } else {
                statisticsEvent(this, "app_login_coldStart");
                AppLog.debug(TAG, "loginAlready: " + loginAlready() + ",to Main");
                if (needDelay) {
                    handler.sendEmptyMessageDelayed(8, 5 * 1000);
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        }
    }

    /**
     * Builds the cache path by plain concatenation: vCode 3.0 and a URL whose hashCode is 12345
     * give <filesDir>/splash3.012345, and a negative hash adds a minus sign. A new version code or
     * URL therefore maps to a new file.
     */
    private String getLocalMarketImagePath(double vCode, String url) {
        return getFilesDir().getPath() + PATH_SPLASH_IMAGE + vCode + url.hashCode();
    }

    /**
     * First-install counterpart of setNormalStartBitmap. It loads the cached file when nothing is
     * in memory. Only while the campaign window is open and the fragment adapter exists, it grows
     * the adapter by one page and hands the bitmap to the marketing fragment, if that fragment has
     * been created.
     */
    private Bitmap setFirstStartBitmap(SplashMeta.DataBean splashMeta) {
        if (splashBitmap == null) {
            AppLog.debug(TAG, "splashBitmap from setFirstStartBitmap is null");
            splashBitmap = ImageFileUtil.loadBitmap(getLocalMarketImagePath(splashMeta.vcode, splashMeta.url1), (BitmapFactory.Options) null);
        }
        if (splashBitmap != null && adapter != null) {
            if (isMarketingPageStillActive(splashMeta)) {
                AppLog.debug(TAG, "splashBitmap from setFirstStartBitmap is not null, increase !");
                adapter.increase();
                if (brandMarketingFrag != null) {
                    AppLog.debug(TAG, "splashBitmap from setFirstStartBitmap is not null, display marketingImage !");
                    brandMarketingFrag.displayMarketingImage(splashBitmap);
                }
            }
        }
        return splashBitmap;
    }

    /**
     * Open-interval check in epoch milliseconds: with starttime 1000 and endtime 2000, a now of
     * 1500 is active, while a now of exactly 1000 or 2000 is not.
     */
    private boolean isMarketingPageStillActive(SplashMeta.DataBean splashMeta) {
        long startTime = splashMeta.starttime;
        long endTime = splashMeta.endtime;
        long now = System.currentTimeMillis();
        boolean notOverdue = (now > startTime && now < endTime);
        AppLog.debug(TAG, "startTime = " + startTime + " now = " + now + " endTime = " + endTime);
        AppLog.debug(TAG, "notOverdue: " + notOverdue + ",starttime: " + Formatter.formatDate(new Date(startTime), "yyyy-MM-dd HH:mm:ss")
                + ",now: " + Formatter.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss") + ",endTime: "
                + Formatter.formatDate(new Date(endTime), "yyyy-MM-dd HH:mm:ss"));
        return notOverdue;
    }

    /**
     * The null transition suppresses the launch animation; the invest-summary request and the
     * server-start receiver are set up before the base onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(com.garvifen.mobile.R.anim.null_anim, com.garvifen.mobile.R.anim.null_anim);
        requestUserStatics();
        registerRestserverStartupReceiver();
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the user's invest summary and stores the regular-invest count in ClientInfo; a
     * response without data leaves the stored value unchanged.
     */
    private void requestUserStatics() {
       FundManager.getInstance(this).loadInvestSummary(new AopResponseListener<DMRuserInvestSummery>() {

           @Override
           public void onSuccess(DMRuserInvestSummery dmRuserInvestSummery, boolean errorDetected) {
               super.onSuccess(dmRuserInvestSummery,errorDetected);
               if (dmRuserInvestSummery.getData() == null) {
                   return;
               }
               ClientInfo.getInstance().setPendingValue(dmRuserInvestSummery.getData().getRegularInvestCount());
           }

           @Override
           public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objecterrordetectablemodel) {
               return super.onFailure(objecterrordetectablemodel);
           }
       });
   }

    /**
     * Fetches the report policy and copies its real-time flag into ClientInfo's gesture-enabled
     * setting; a null model or a failure changes nothing.
     */
    private void requestUmsReportPolicy() {
        FundManager.getInstance(this).loadReportPolicy(new AopResponseListener<UmsReportPolicyDataModel>() {
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objecterrordetectablemodel) {
                ObjectErrorDetectableModel returnObject = super.onFailure(objecterrordetectablemodel);
                AppLog.debug(TAG, "requestUmsReportPolicy onFailure, error handled = " + returnObject);
                return returnObject;
            }

            @Override
            public void onSuccess(UmsReportPolicyDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                AppLog.debug(TAG, "requestUmsReportPolicy onSuccess, error handled = " + errorDetected);
                if (data != null) {
                    ClientInfo.getInstance().setGestureEnabled(data.isRealTimeReportPolicy());
                }
            }
        });
    }

    /**
     * Runs after view injection. It wires the listeners, creates splashHandler, measures the fling
     * threshold and then picks the start type. A first install shows the welcome pager; any other
     * start shows the logo, queues the 6000 ms fallback and requests the metadata.
     */
    @AfterViews
    public void init() {
        startupManager = StartupManager.getInstance();
        imagePrevious.setOnClickListener(this);
        imageNext.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        skip.setOnClickListener(this);
        // Must be created before showNormalStartup and requestNormal, which post to it.
        splashHandler = new MysplashHandler(this);
        gestureDetector = new GestureDetector(new GestureListener());
        getMinScrollDistance();
        //Analyse Start-Type
        if (startupManager.isFirstInstallStart()) {
            AppLog.debug(TAG, "first install start");
            skip.setVisibility(View.GONE);
            showFirstStartup();
            //FirstInstall Start
            startupType = StartupManager.StartType.FIRST_INSTALL_START;

            firstStart();
        } else {
            AppLog.debug(TAG, "normal install start");
            startupType = StartupManager.StartType.NORMAL_START;
            showNormalStartup();
            globalCopyRight.setVisibility(View.GONE);
            //Second Start or More
            requestNormal();
        }
        viewPager.setCurrentItem(0);
        GarvifenAlarmManager.cleanCurrentFromAlarmType2(this);
    }

    /**
     * Accepts a click unless it comes within 500 ms of the last accepted one. For example, clicks
     * at 1000 and 1300 ms give accept and reject; a click at 1600 ms is then accepted, because the
     * rejected one did not update lastClickTime. A click in the same millisecond (a difference of
     * 0) also counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Inflates the three welcome layouts into mPageViews and installs MyPagerAdapter over them;
     * the image on the third page hands off through skipToNext, guarded against double taps.
     */
    private void firstStart() {
        LayoutInflater mLi = getLayoutInflater();
        mPageViews = new ArrayList<View>();
        mPageViews.add(mLi.inflate(R.layout.welcome_one, null));
        mPageViews.add(mLi.inflate(R.layout.welcome_two, null));
        mPageViews.add(mLi.inflate(R.layout.welcome_three, null));
        ImageView welcomeThreeSkip = (ImageView) mPageViews.get(2).findViewById(R.id.welcomeThree);
        welcomeThreeSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // guard against double clicks
                if (!isFastDoubleClick()) {
                    skipToNext();
                    statisticsEvent(Splash.this, "login_welcomePage_skip_btn");
                }
            }
        });
        viewPager.setAdapter(new MyPagerAdapter());
    }

    /**
     * Uses the default display's pixel width, so the threshold scales with screen size; it is
     * computed once in init.
     */
    private void getMinScrollDistance() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        flaggingWidth = dm.widthPixels / 6;
    }


    /**
     * Retries the metadata request for the current start type when the REST server announces it
     * has started. After a request has gone out, the request flag turns the retry into a no-op.
     * The receiver is unregistered in onDestroy.
     */
    private void registerRestserverStartupReceiver() {
        restServerStartReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppLog.debug(TAG, "RestServer started, can make http request now.");
                switch (startupType) {
                    case FIRST_INSTALL_START:
                        requestFirstInstall();
                        break;
                    case NORMAL_START:
                        requestNormal();
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_restserver_startup");
        registerReceiver(restServerStartReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Recycles the marketing bitmap, unregisters the receiver and drops every splashHandler
     * message, so no delayed step runs on this instance. The kill_task broadcast is posted to the
     * inherited handler, so it goes out after this method returns.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycle(splashBitmap);
        if (restServerStartReceiver != null) {
            unregisterReceiver(restServerStartReceiver);
        }
        splashHandler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                String intentName = "kill_task";
                Intent myIntent = new Intent(intentName);
                sendBroadcast(myIntent);
            }
        });
    }

    /**
     * Shows the welcome pager and hides the logo container.
     */
    private void showFirstStartup() {
        //Activity mask change
        pagerContainer.setVisibility(View.VISIBLE);
        normalSplashContainer.setVisibility(View.GONE);
    }

    /**
     * Same container switch as showFirstStartup.
     */
    private void showUpdateStartUp() {
        pagerContainer.setVisibility(View.VISIBLE);
        normalSplashContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the logo container, queues a 6000 ms hand-off on splashHandler that displaying a
     * marketing image cancels, and starts the two-second logo timer.
     */
    private void showNormalStartup() {
        pagerContainer.setVisibility(View.GONE);
        normalSplashContainer.setVisibility(View.VISIBLE);
        removeAllNextMessages();
        splashHandler.sendEmptyMessageDelayed(WHAT_NO_DELAY_TO_NEXT, 6000);
        
        countDownTimer.start();
    }

    /**
     * Plays the bundled launch video from the app's raw resources and shows the skip button. The
     * view's background is cleared only once the first frame renders, and completion takes the
     * same path as tapping skip.
     */
    private void startVideo() {
        videoView.setVideoURI(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.sp_lunchvideo));
        startVideoAnnimation();
        globalCopyRight.setVisibility(View.GONE);
        videoView.start();
        videoView.setVisibility(View.VISIBLE);
        skip.setVisibility(View.VISIBLE);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                skipToNext();
                statisticsEvent(Splash.this, "login_welcomePage_skip_btn");
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                        if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Calls onFinish directly rather than cancel, so isBrandLogoShowEnough becomes true at once
     * while the timer keeps ticking; then it hands off with no delay.
     */
    private void skipToNext() {
        if(countDownTimer != null){
            //从倒计时效果跳动
            countDownTimer.onFinish();
        }
        toNextActivity(false);
    }

    /**
     * Shares the network, server and once-only checks with requestNormal, but only registers for
     * EventBus and sets the flag; unlike requestNormal, it posts no request itself. When offline
     * it shows a toast and leaves the flag clear, so a later broadcast can try again.
     */
    public void requestFirstInstall() {
        if (!NetworkState.isNetworkAvailable(this)) {
            toast(com.garvifen.mobile.R.string.network_error);
            return;
        }
        if (RestServer.getInstance() == null || request.get()) {
            return;
        }
        makeSureToRegisterToEventBus();
        //only request once
        request.set(true);
    }

    /**
     * The isRegistered check keeps register from being called twice for this instance.
     */
    private void makeSureToRegisterToEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Shows a toast and returns when offline; returns silently when the server singleton is absent
     * or a request has already gone out. Otherwise it registers for the response event and posts
     * the metadata request. The flag is set before posting, so a broadcast arriving meanwhile
     * cannot send a second request.
     */
    public void requestNormal() {
        if (!NetworkState.isNetworkAvailable(this)) {
            toast(com.garvifen.mobile.R.string.network_error);
            return;
        }
        if (RestServer.getInstance() == null || request.get()) {
            return;
        }
        makeSureToRegisterToEventBus();
        request.set(true);
        requestMarketingImage();
    }

    /**
     * Builds the metadata request, adds debug=1 in debug builds and posts it on the default
     * EventBus; the reply comes back through onEventMainThread.
     */
    public void requestMarketingImage() {
        SplashMetaRequest splashMetaRequest = new SplashMetaRequest(this);
        if (App.getInstance().isDebug()) {
            splashMetaRequest.add("debug", 1);
        }
        AppLog.debug(TAG, "=>start request splashMetaRequest");
        EventBus.getDefault().post(splashMetaRequest);
        AppLog.debug(TAG, "=>send request splashMetaRequest end");
    }


    /**
     * Handles the metadata reply on the main thread. Once handleError accepts it, the skip
     * countdown starts after one second whatever the payload. A reply without campaign data starts
     * the video after one second instead of loading an image.
     */
    public void onEventMainThread(SplashMetaResponse splashMetaResponse) {
        AppLog.debug(TAG, "=>onEventMainThread SplashMetaResponse execute");
        if (!handleError(splashMetaResponse)) return;
        splashHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
        if (splashMetaResponse.result.data != null) {
            splashMeta = (SplashMeta) splashMetaResponse.result.data;
            if (splashMeta.data == null) {
                splashHandler.sendEmptyMessageDelayed(START_VIDEO, 1000);
                return;
            }
            loadSplashMarketingImage(splashMeta.data);
        }
    }

    private void loadSplashMarketingImage(final SplashMeta.DataBean splashMeta) {
        if (splashMeta != null) {
            double serverSplashVCode = splashMeta.vcode;
            double localSplashVCode = app().prefs.getDouble(KEY_PREF_SPLASH_VCODE);
            AppLog.info("Remote","serverSplashVCode: "+serverSplashVCode+",localSplashVCode: "+localSplashVCode);

            globalCopyRight.setVisibility(View.GONE);
            logo.setVisibility(View.INVISIBLE);
            // Exact double comparison: 2.0 against a saved 2.0 reuses the cache, while 2.1
            // triggers a download.
            if (serverSplashVCode != localSplashVCode) {
                loadImage(splashMeta.url1, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        AppLog.debug(TAG, "onLoadingComplete imageUri = " + imageUri);
                        imageDownloadCallback(imageUri, view, loadedImage, this, splashMeta);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }
                });
            } else {
                if (checkToAddMarketingPage(splashMeta) == null) {
                    loadImage(splashMeta.url1, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            normalStartUpImageView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }
                    });
                } else if (!splashHandler.hasMessages(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT)) {
                    splashHandler.sendEmptyMessage(WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT);
                }
            }
        }
    }

    /**
     * Keeps the bitmap in memory and writes it to the path keyed by version code and the loaded
     * URI. It then records the campaign window and version code, so the next launch with the same
     * code skips the download. The success message then routes back through
     * checkToAddMarketingPage.
     */
    private void imageDownloadCallback(String imageUri, View view, Bitmap loadedImage, ImageLoadingListener imageLoadingListener, SplashMeta.DataBean splashMeta) {
        splashBitmap = loadedImage;
        ImageFileUtil.saveBitmap(getLocalMarketImagePath(splashMeta.vcode, imageUri), loadedImage);
        app().prefs.putLong(KEY_PREF_SPLASH_STARTTIME, splashMeta.starttime);
        app().prefs.putLong(KEY_PREF_SPLASH_ENDTIME, splashMeta.endtime);
        app().prefs.putDouble(KEY_PREF_SPLASH_VCODE, splashMeta.vcode);
        AppLog.debug(TAG, "imageDownloadCallback url1 download successfully,save to data/data/file,bitmap: " + loadedImage+",save "+KEY_PREF_SPLASH_VCODE +" "+ splashMeta.vcode);
        splashHandler.sendEmptyMessage(WHAT_MARKETING_IMAGE_DOWNLOAD_SUCCESS);
    }

    /**
     * Empty or null URLs are only logged, so the listener is never called for them.
     */
    private void loadImage(String url, ImageLoadingListener imageLoadingListener) {
        if (!TextUtils.isEmpty(url)) {
            AppLog.debug(TAG, " Want to download image = " + url);
            ImageLoader.getInstance().loadImage(url, imageLoadingListener);
        } else {
            AppLog.debug(TAG, " Want to download image by imageLoader, but url is empty.");
        }
    }



    /**
     * Only the skip button has its own case; the other clicks are left to the base onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.skip:
                skipToNext();
                statisticsEvent(this, "login_welcomePage_skip_btn");
                break;
            default:
                break;
        }
    }

    /**
     * Steps back one page; does nothing on the first page or when the pager is null.
     */
    private void previousPager() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem > 0) {
                viewPager.setCurrentItem(--currentItem);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        System.out.println("onPageScrolled " + position + " positionOffset = " + positionOffset + " positionOffsetPixels = " + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
    }

    /**
     * misScrolled is false only while a drag is in progress; the idle and settling states both set
     * it to true.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                this.misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                this.misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                this.misScrolled = true;
                break;
        }

    }

    /**
     * Decides arrow visibility from the pager's attached child views, not from the adapter count.
     * With no children, both arrows are hidden; with exactly one, only next shows; with more,
     * previous is hidden only at position 0.
     */
    public void setPreviousNextVisibility(int position) {
        if (viewPager.getChildCount() == 0) {
            imagePrevious.setVisibility(View.GONE);
            imageNext.setVisibility(View.GONE);
        } else if (viewPager.getChildCount() == DEFAULT_PAGE_SIZE) {
            imagePrevious.setVisibility(View.GONE);
            imageNext.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            imagePrevious.setVisibility(View.GONE);
            imageNext.setVisibility(View.VISIBLE);
        } else {
            imagePrevious.setVisibility(View.VISIBLE);
            imageNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the gesture detector reports a handled fling, the event is changed to ACTION_CANCEL
     * before normal dispatch, so child views such as the welcome image do not also treat it as a
     * tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Decremented before it is shown, so starting from 6 the skip label counts 5 down to 1, one
     * second apart, and is hidden when the count reaches 0.
     */
    private int recLen = 6;//跳过倒计时提示5秒

    /**
     * Clears the inherited handler's pending hand-offs so none fires after finishing;
     * splashHandler messages stay until onDestroy.
     */
    @Override
    public void finish() {
        removeAllNextMessages();
        super.finish();
    }

    /**
     * A press while doubleBackToExit is set clears both handlers and exits. Otherwise only a
     * first-install start reacts, by leaving from the last welcome page; on other starts the press
     * is ignored while the flag is clear.
     */
    @Override
    public void onBackPressed() {
        if (isDoubleBackToExit()) {
            removeAllNextMessages();
            removeSplashToNextMessages();
            exit();
        } else {
            switch (startupType) {
                case FIRST_INSTALL_START:
                    toNextActivityInLastPager();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the double-back exit flag for DOUBLE_CLICK_EXIT_DURATION; the runnable that clears it
     * runs on splashHandler, so the message clearing in onDestroy also removes it.
     */
    private void prepareToExit() {
        toast(R.string.label_click_again_to_exit);
        setDoubleBackToExit(true);
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setDoubleBackToExit(false);
            }
        }, DOUBLE_CLICK_EXIT_DURATION);
    }

    /**
     * Leaves at once when the selected page is the last one, and otherwise shows a hint; with the
     * three welcome pages, the last one is index 2.
     */
    private void toNextActivityInLastPager() {
        if (viewPager != null) {
            // Compares the selected page with the index of the last adapter page.
            int currentItemIndex = viewPager.getAdapter().getCount() - 1;
            if (currentItem == currentItemIndex) {
                splashHandler.sendEmptyMessage(WHAT_NO_DELAY_TO_NEXT);
            } else {
                toast(R.string.label_tips_splash_back);
            }
        }

    }

    public boolean isDoubleBackToExit() {
        return doubleBackToExit;
    }

    public void setDoubleBackToExit(boolean doubleBackToExit) {
        this.doubleBackToExit = doubleBackToExit;
    }

    /**
     * Fragment pager whose page count starts at MAX_PAGE_INDEX (2: logo and strength) and can grow
     * to 3 to add the marketing page. getItem stores each fragment it creates in the activity's
     * fields, so setFirstStartBitmap can reach the marketing fragment.
     */
    class SplashFragmentPagerAdapter extends FragmentPagerAdapter {

        private AtomicInteger pageSize = new AtomicInteger(0);

        public static final int MAX_PAGE_INDEX = 2;

        public SplashFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            pageSize.set(MAX_PAGE_INDEX);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    brandLogoFrag = new BrandLogoFrag();
                    return brandLogoFrag;
                case 1:
                    brandStrengthFrag = new BrandStrengthFrag();
                    return brandStrengthFrag;
                case 2:
                    brandMarketingFrag = new BrandMarketingFrag();
                    return brandMarketingFrag;
                // Positions beyond 2 get a new marketing fragment that is not stored in
                // brandMarketingFrag.
                default:
                    return new BrandMarketingFrag();
            }
        }

        @Override
        public int getCount() {
            return pageSize.get();
        }

        /**
         * The <= check lets the count rise past MAX_PAGE_INDEX exactly once: 2 becomes 3, and from
         * 3 it stays at 3. The pager is notified even when nothing changed.
         */
        public void increase() {
            if (pageSize.get() <= MAX_PAGE_INDEX) {
                pageSize.incrementAndGet();
            }
            notifyDataSetChanged();
        }

        /**
         * Stops at 0 and notifies the pager in every case.
         */
        public void decrease() {
            if (pageSize.get() > 0) {
                pageSize.decrementAndGet();
            }
            notifyDataSetChanged();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Acts only when currentItem equals the last adapter page. The move must be
            // more horizontal than vertical and go leftward by at least flaggingWidth. On a 1080
            // px screen that is 180 px.
            if (viewPager.getAdapter() != null && currentItem == viewPager.getAdapter().getCount() - 1) {
                //check is left gesture or not
                boolean b = Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) && (e1.getX() - e2.getX() <= -flaggingWidth || e1.getX() - e2.getX() >= flaggingWidth);

                // Only the leftward case, where start x minus end x is at least flaggingWidth,
                // leaves the splash; a rightward fling of the same size satisfies b but falls
                // through.
                if ((e1.getX() - e2.getX() >= flaggingWidth) && b) {
                    splashHandler.sendEmptyMessage(WHAT_NO_DELAY_TO_NEXT);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Holds the activity weakly and drops messages once it has been collected. Each code maps to
     * one activity step, and COUNT_DOWN reschedules itself every second until recLen reaches 0.
     */
    class MysplashHandler extends Handler {

        private WeakReference<Splash> mOuter;

        public MysplashHandler(Splash out) {
            mOuter = new WeakReference<Splash>(out);
        }

        @Override
        public void handleMessage(Message msg) {
            Splash splash = mOuter.get();
            if (splash != null) {
                switch (msg.what) {
                    case WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT:
                        AppLog.debug(splash.TAG, "SplashHandler => WHAT_DISPLAY_MARKETING_IMAGE_DELAY_TO_NEXT");
                        splash.displayMarketingImageAndDelayToNextActivity();
                        break;
                    case WHAT_DELAY_TO_NEXT:
                        AppLog.debug(splash.TAG, "SplashHandler => WHAT_DELAY_TO_NEXT");
                        splash.toNextActivity(true);
                        break;
                    case WHAT_NO_DELAY_TO_NEXT:
                        AppLog.debug(splash.TAG, "SplashHandler => WHAT_NO_DELAY_TO_NEXT");
                        splash.toNextActivity(false);
                        break;
                    case WHAT_MARKETING_IMAGE_DOWNLOAD_SUCCESS:
                        AppLog.debug(splash.TAG, "SplashHandler => WHAT_MARKETING_IMAGE_DOWNLOAD_SUCCESS");
                        // Reads the splashMeta.data stored by onEventMainThread before the
                        // download began.
                        splash.checkToAddMarketingPage(splash.splashMeta.data);
                        break;
                    case START_VIDEO:
                        splash.startVideo();
                        break;
                    case COUNT_DOWN:
                        //跳过倒计时
                        splash.recLen--;
                        splash.skip.setText("跳过  "+splash.recLen);
                        splash.skip.setVisibility(View.VISIBLE);
                        
                        if (splash.recLen > 0) {
                            splash.splashHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                        } else {
                            splash.skip.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Detaches background drawable callbacks depth-first, then empties each ViewGroup after its
     * children are processed, so the tree stops referencing its views.
     */
    public static void unbindDrawables(View view) {   
        if (view.getBackground() != null) {   
            view.getBackground().setCallback(null);   
        }   
        if (view instanceof ViewGroup) {   
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {   
                unbindDrawables(((ViewGroup) view).getChildAt(i));   
            }   
            ((ViewGroup) view).removeAllViews();   
        }   
    } 
    
    /**
     * Serves the inflated welcome views directly as page keys, which is why isViewFromObject
     * compares by identity. It uses the View-container overloads and saves no state, so pages are
     * always rebuilt from mPageViews.
     */
    class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return null == mPageViews ? 0 : mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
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
            return mPageViews.get(position);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
