/*
 * Serves as the common base activity: it ties app-wide services to the Android lifecycle and gives
 * subclasses shared title bar, dialog, API error, navigation, login-history and PDF helpers.
 * onCreate registers the EventBus subscriber, builds the main-looper InnerHandler, calls
 * App.acquire() (starting the service and disk cache when it returns a positive count) and
 * registers the finish and loading broadcast receivers; onDestroy undoes these and calls
 * release(), stopping both once the count drops below 1. From onResume to onPause the activity
 * listens to the app's global Observable, the EventBus and the home key; the data transfer
 * receiver is registered in onResume and dropped in finish or onDestroy. Dialog helpers keep one
 * dialog per field and reuse it while it exists, and the handleError variants return true only
 * when the caller should go on with the result. Navigation that has to happen later, such as
 * returning to login after an auth error, is posted as MSG_TO_* messages to the handler.
 */
package com.garvifen.mobile.act;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvifen.crypto.ImageFileUtil;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.AppPreferences;
import com.garvifen.event.EventMarker;
import com.garvifen.event.HostConfig;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.BindPaymentAccount_;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.Welcome_;
import com.garvifen.mobile.common.FengCoder;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.common.Sha1Utils;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.validator.MobileValidator;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.PushManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.transfer.DataTransferListener;
import com.garvifen.mobile.transfer.DataTransferReceiver;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.BannerManager;
import com.garvifen.mobile.util.CachedMd5;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.GarvifenAlarmManager;
import com.garvifen.mobile.util.HomeWatcher;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.OnFlingListener;
import com.garvifen.mobile.util.PollingNotificationTask;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.SwipeGestureDetector;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.PopupTextView;
import com.garvifen.model.ApiResult;
import com.garvifen.model.UserLoginExt;
import com.garvifen.tracker.PageTrace;
import com.garvifen.tracker.TraceManager;
import com.wbtech.ums.UmsAgent;
import com.wbtech.ums.common.UmsConstants;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own click listener for the title bar views that resetActionbar inflates, as the
 * DataTransferListener that reacts to the SSL handshake action, and as the OnFlingListener that
 * SwipeGestureDetector calls with the swipe direction.
 */
public class Base extends AppCompatActivity implements View.OnClickListener, DataTransferListener,OnFlingListener {

    /**
     * Every instance that has run onCreate registers finishReceiver for this action and keeps it
     * until the end of onDestroy, so one broadcast of it finishes every live activity built on
     * this class.
     */
    public static final String ACTION_FINISH_ACTIVITY = "com.garvifen.mobile.activity.finish";

    /**
     * Callbacks fired by detectAndNotifyEventIfNeed only when the keyboard state flips. The first
     * two arguments are the screen size captured in onCreate, the next two are the right and
     * bottom of the current visible frame, and diff and threshold are the compared measurement and
     * its limit, so a listener can reapply the same test.
     */
    public   interface OnSoftKeyboardStateChangeListener{
        public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight,
                                              int nowScreenWidth,int nowScreenHeight,int diff,int threshold);
        public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight,
                                              int nowScreenWidth,int nowScreenHeight,int diff,int threshold);
    }

    /**
     * getClass() is resolved at run time, so log lines carry the subclass name rather than "Base".
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Null until onCreate runs; it then carries the MSG_TO_* navigation messages, including the
     * delayed login after an auth error in handleError.
     */
    public Handler handler;

    protected App app;

    protected AppPreferences mPreference;

    /**
     * Found in the banner inflated by resetActionbar and replaced on each call, so it stays null
     * on pages that never call it.
     */
    protected TextView navUpClose;

    protected EditText authorization;

    protected TextView amount;

    protected ImageView left;

    protected ImageView right;

    protected View mTitleBarDivider;

    protected TextView rightLayerText;

    /**
     * The window's content frame, used as the parent when inflating dialog and banner layouts
     * (with attachToRoot false) so their layout params resolve against a real parent.
     */
    protected ViewGroup root;

    /**
     * Created in onCreate; validate() is called on it in every onResume, so it must exist before
     * the first resume.
     */
    private FengCoder mFeng;

    protected SwipeGestureDetector mGestureDetector;

    private HomeWatcher mHomeWatcher;

    /**
     * Set to the current time whenever HomeWatcher reports a Home press or long press, and stored
     * through GarvifenAlarmManager as well.
     */
    protected long mStartBackgroundTime = 0;

    /**
     * Built once by showUntrustedDlg and reshown from there; hideUntrustedNetDialog clears it so
     * the next call builds a fresh one.
     */
    public Dialog untrustedNetDlg;

    protected Dialog loadingDialog;

    /**
     * Held apart from loadingDialog so hideLoadingDialog does not close it; only
     * hideUncancelableDialog does.
     */
    protected Dialog unCancelableLoadingDailog;

    protected Dialog normalDialog;

    protected Dialog customNormalDialog;

    protected Dialog titleMsgOkCancelDialog;

    /**
     * Shared by the three tip dialog builders: while it holds a dialog, any of them just reshows
     * it, so a second call with a different title or message shows the first content.
     */
    private Dialog normalTipsDlg;

    /**
     * Together with a visible left view and canFinish, this flag decides whether a rightward fling
     * closes the page.
     */
    private boolean isEnableDetectRightGesture = true;

    private boolean isOnHomePress = false;

    /**
     * Window in milliseconds (2000) used by clickTooFast.
     */
    private static final long FAST_CLICK_INEERVAL = 2000 * 1;

    /**
     * Time of the last click accepted by clickTooFast; starts at 0 so the first click is always
     * accepted.
     */
    private long lastClickTime;

    /**
     * When set, the plain startActivity(Intent) calls the overrideParentStartActivityAnimation
     * hook instead of applying mAnimationStyle.
     */
    private AtomicBoolean isOverrideParentStartActivityAnim = new AtomicBoolean(false);

    public void setEnableDetectRightGesture(boolean
                                                    isEnableDetectRightGesture) {
        this.isEnableDetectRightGesture = isEnableDetectRightGesture;
    }

    public boolean isEnableDetectRightGesture() {
        return isEnableDetectRightGesture;
    }

    /**
     * Default transition: applied by startActivity(Intent) and whenever a caller passes
     * TransitionAnim.BASE_DEFAULT; setting it to null leaves the system transition in place.
     */
    public TransitionAnim mAnimationStyle = TransitionAnim.FADE_IN_FADE_OUT;

    /**
     * Finishes this activity when ACTION_FINISH_ACTIVITY arrives; registered in onCreate and
     * unregistered as the last step of onDestroy.
     */
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug("base", "onReceive() finish activity,class: " + getClass());
            finish();//活动自杀
        }
    };
    /**
     * Registered for ACTION_LOADING_DIALOG in onCreate and unregistered in onDestroy; it reads
     * KEY_SHOW_LOADING, taking false when the extra is absent.
     */
    BroadcastReceiver loadingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isShowDlg = intent.getBooleanExtra(KEY_SHOW_LOADING, false);
        }
    };

    /**
     * Gives canSlideToFinish a visible left view on pages that have no title bar; the ImageView is
     * never attached to a layout, it only satisfies the visibility check.
     */
    protected void initLeftViewForSwipingFinish() {
        left = new ImageView(this);
        left.setVisibility(View.VISIBLE);
    }

    /**
     * With left null, canSlideToFinish returns false, so the right swipe no longer closes the page
     * until resetActionbar or initLeftViewForSwipingFinish sets it again.
     */
    protected void disableLeftViewForSwipingFinish() {
        left = null;
    }

    /***
     * 初始化AOP统计第三方基础参数 在需要监控的页面注入 记录访问页面起始信息
     */
    protected void initUmsAopParam() {
        // Runs from onCreate, so it uses whatever page key is set at that moment; if no key has
        // been set yet, the key passed to the trace manager is null.
        TraceManager.getInstance().track(getUmsPageKey());
        PageTrace trace = TraceManager.getInstance().lookupTrace(getUmsPageKey());
        if (trace != null) {
            AppLog.debug(TAG, "initUmsAopParam " + (mUmsPageKey == null ? " null " : " not null, traceId = " + trace.getSessionId()));
        }
    }

    /**
     * umsky key
     */
    private String mUmsPageKey = null;

    /**
     * Also passed to StatisticsManager.endApiEvent by every handleError variant, tying API timing
     * to this page.
     */
    protected String getUmsPageKey() {
        return mUmsPageKey;
    }

    /**
     * Umsky pagekey
     *
     * @param key
     */
    public Base setUmsPageKey(String key) {
        // Returns this so the call can be chained with other setup calls.
        mUmsPageKey = key;
        return this;
    }

    /**
     * Field initializers run in source order, so isEnableDetectRightGesture (initialized to true
     * above) is already set here and canFinish starts as true.
     */
    private boolean canFinish = isEnableDetectRightGesture();
    /**
     * Added in onResume and removed in onPause, so only the resumed activity reacts to actions
     * posted on the app's global Observable; data that is not a String is ignored.
     */
    private Observer mObserver = new Observer() {

        @Override
        public void update(Observable observable, Object data) {
            if (data instanceof String) {
                String action = (String) data;
                // Blocks swipe-to-finish only until the end of the next touch event, because
                // dispatchTouchEvent resets canFinish from isEnableDetectRightGesture after each
                // event.
                if ("action_disable_sliding_finish_activity".equalsIgnoreCase(action)) {
                    setCanFinish(false);
                } else if ("action_user_auth_failure".equals(action)) {
                    // The exit broadcast goes out before the top task is inspected, so receivers
                    // of that action close first whichever branch follows.
                    Intent intent = new Intent(
                            "com.garvifen.mobile.act.impl.exit");
                    sendBroadcast(intent);
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    // Looks at the class of the top activity of the first running task: if its
                    // name contains Main's simple name, setCurrentPage(3) is called (an empty hook
                    // here that subclasses fill in); otherwise the simple login screen is opened.
                    ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                    //包名的获取
                    String shortClassName = info.topActivity.getClassName();
                    if (shortClassName.contains(Main.class.getSimpleName())) {
                        setCurrentPage(3);
                    } else {
                        AppNavigator.openLoginSimple(Base.this);
                    }

                } else if ("action_user_logout_to_center".equals(action)) {
                    // Hands off to InnerHandler, which broadcasts the exit action and calls
                    // setCurrentPage(3).
                    handler.sendEmptyMessage(MSG_TO_LOGIN_WITH_USER);
                }
            }
        }
    };

    private int UN_INIT_VALUE = -1;

    /**
     * The non-generic form, which the generated X_ activities (HasViews) implement through this
     * class.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Order matters here: the page trace and preferences come first, then screen size, EventBus,
     * the handler and root, then the shared service and disk cache, and only after that the checks
     * that read the disk cache.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUmsAopParam();
        if (mPreference == null) {
            mPreference = new AppPreferences(this);
        }
        // The size read here is the baseline that the soft keyboard detector compares later
        // layouts against; it is not refreshed after rotation.
        getScreenInfo();
        //DisplayMetrics获得屏幕息等
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        AppLog.debug("density", "dm.widthPixels: " + dm.widthPixels + ",dm.heightPixels: " + dm.heightPixels +
                ",dm.density: " + dm.density + ",sw-?" + (dm.widthPixels / dm.density));
        // onPause unregisters and onResume registers again if needed, so events reach this
        // activity only while it is resumed.
        EventBus.getDefault().register(this);
        // Bound to the main looper, so messages sent from any thread run on the UI thread.
        handler = new InnerHandler(this, Looper.getMainLooper());
        root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Pairs with release() in onDestroy: the result of acquire() gates starting the service
        // and creating the disk cache, and onDestroy stops both when release() returns less than
        // 1.
        if (app().acquire() > 0) {
            AppLog.debug("restserver", getClass().getSimpleName() + ",onCreate(),startService() RestServer");
            app().startService();
            app().createDiskCache();
        }
        mGestureDetector = SwipeGestureDetector.createSwipe(this);
        mHomeWatcher = new HomeWatcher(this);
        // Both callbacks store the time the app went to the background; only a short press also
        // marks the banner as first launch.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                mStartBackgroundTime = System.currentTimeMillis();
                AppLog.debug("ges", "" + getClass().getSimpleName() + ",onHomePressed() ," + "mStartBackgroundTime: " + mStartBackgroundTime);
                GarvifenAlarmManager.saveHomePressedTime(Base.this, mStartBackgroundTime);
                BannerManager.setFirstLaunch(true);
            }

            @Override
            public void onHomeLongPressed() {
                mStartBackgroundTime = System.currentTimeMillis();
                GarvifenAlarmManager.saveHomePressedTime(Base.this, mStartBackgroundTime);
                AppLog.debug("ges", "" + getClass().getSimpleName() + ",onHomeLongPressed() ," + "mStartBackgroundTime: " + mStartBackgroundTime);
            }
        });
        // In non-debug builds the analytics agent also gets error reporting turned on and its
        // debug mode turned off.
        UmsAgent.setBaseURL(HostConfig.getInstance(this).getUmsUrl());
        if (!App.getInstance().isDebug()) {
            UmsAgent.onError(this);
            UmsConstants.disenableDebugMode();
        }

        UmsAgent.setDefaultReportPolicy(this, 1);
        //如果用户已经登录那么 umsky框架绑定用户id的md5
        if (app().diskCache != null && isLogin()) {
            String userIdentifier = CachedMd5.getCachedMd5(user().user.getId());
            UmsAgent.bindUserIdentifier(getApplicationContext(), userIdentifier);
        }
        UmsAgent.postClientData(getApplicationContext());
        mFeng = new FengCoder(this);
        //广播注册,用于关闭所有Activity
        IntentFilter f = new IntentFilter(ACTION_FINISH_ACTIVITY);
        // Done last in onCreate, so a finish broadcast cannot arrive before the fields above are
        // set.
        registerReceiver(finishReceiver, f);
        //广播注册,用于加载框
        IntentFilter loadingFilter = new IntentFilter(ACTION_LOADING_DIALOG);
        registerReceiver(loadingReceiver, loadingFilter);
    }

    /**
     * Lazily caches App.getInstance() so subclasses can use app() before or after onCreate.
     */
    public App app() {
        if (app == null) {
            app = App.getInstance();
        }
        return app;
    }

    /**
     * The observer is added before super.onResume so global actions posted during resume are
     * already seen.
     */
    @Override
    protected void onResume() {
        App.getInstance().getGlobalObservable().addObserver(mObserver);

        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHomeWatcher.startWatch();

        UmsAgent.onResume(this);
        mFeng.validate();

        // Registers mDataTransferReceiver with the app's DataTransferManager using the filter
        // built by setDataTransferIntentFilter.
        registerDataTransferReceiver();
    }

    /**
     * Mirrors onResume: observer, home watcher and EventBus are dropped, and analytics pause is
     * reported unless isReportOps is overridden to return false.
     */
    @Override
    protected void onPause() {
        App.getInstance().getGlobalObservable().deleteObserver(mObserver);
        super.onPause();
        mHomeWatcher.stopWatch();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isReportOps()) {
            UmsAgent.onPause(getApplicationContext());
        }
    }

    /**
     * Subclasses return false to keep UmsAgent.onPause from being reported when this page pauses.
     */
    protected boolean isReportOps() {
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Receivers are unregistered before super.onDestroy; loadingDialog is dismissed if still
     * showing, onBaseDestroy runs for subclasses, and finishReceiver goes last so a finish
     * broadcast can still reach the activity until then.
     */
    @Override
    protected void onDestroy() {
        unRegisterDataTransferReceiver(mDataTransferReceiver);
        unregisterReceiver(loadingReceiver);
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // When release() returns less than 1, the service and disk cache started in onCreate are
        // shut down.
        if (app().release() < 1) {
            app().stopService();
            app().destroyDiskCache();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        onBaseDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Empty hook called near the end of onDestroy, after the service and dialogs are handled and
     * before finishReceiver is unregistered.
     */
    protected void onBaseDestroy() {
    }

    @Override
    public void finish() {
        unRegisterDataTransferReceiver(mDataTransferReceiver);
        super.finish();
    }

    /**
     * for override the parent activity startActivity(intent)
     */
    public void openOverrideAnimationTranscation() {
        isOverrideParentStartActivityAnim.set(true);
    }

    public void closeOverrideAnimationTransaction() {
        isOverrideParentStartActivityAnim.set(false);
    }

    /**
     * Empty hook run in place of the default transition while the override flag is set.
     */
    public void overrideParentStartActivityAnimation() {
    }

    /**
     * 进入活动为各种动画,退出活动其它动画. 封装activity切换动画，默认为进入透明度渐变动画，退出为透明度渐变
     *
     * @param intent 目的活动
     */
    public void startActivity(Intent intent, TransitionAnim animStyle) {
        super.startActivity(intent);
        if (animStyle != null) {
            if (animStyle.equals(TransitionAnim.BASE_DEFAULT)) {
                if (mAnimationStyle != null) {
                    overridePendingTransition(mAnimationStyle.getEnterAnim(), mAnimationStyle.getExitAnim()); // 可以控制转场动画
                }
            } else {
                overridePendingTransition(animStyle.getEnterAnim(), animStyle.getExitAnim()); // 可以控制转场动画
            }
        }
    }

    /**
     * 带动画的startActivityForResult. 封装activity切换动画，默认为进入透明度渐变动画，退出为透明度渐变
     *
     * @param intent  目的活动
     * @param anim    动画封装类集合
     * @param reqCode result代码
     */
    public void startActivityForResult(Intent intent, TransitionAnim anim, int reqCode) {
        super.startActivityForResult(intent, reqCode);
        if (anim != null) {
            if (anim.equals(TransitionAnim.BASE_DEFAULT)) {
                if (mAnimationStyle != null) {
                    overridePendingTransition(mAnimationStyle.getEnterAnim(), mAnimationStyle.getExitAnim()); // 可以控制转场动画
                }
            } else {
                overridePendingTransition(anim.getEnterAnim(), anim.getExitAnim()); // 可以控制转场动画
            }
        }
    }

    /**
     * 动画集合
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (isOverrideParentStartActivityAnim.get()) {
            overrideParentStartActivityAnimation();
        } else {
            if (mAnimationStyle != null) {
                overridePendingTransition(mAnimationStyle.getEnterAnim(), mAnimationStyle.getExitAnim()); // 可以控制转场动画
            }
        }
    }

    /**
     * Start activity and clear task.
     *
     * @param intent Intent
     */
    protected void startActivityAndClear(Intent intent) {
        // NEW_TASK with CLEAR_TASK makes the target the only activity of a fresh task; finish()
        // then closes this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Keys read by goToTargetAfterLoginProcess: KEY_FROM carries the origin flag, and the target
     * keys carry the intent to resume after login and its optional transition animations.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_EXTRA_TARGET_IENTENT = "targetIntent";
    public static final String KEY_EXTRA_TARGET_EXIT_ANIM = "targetExitAnim";
    public static final String KEY_EXTRA_TARGET_ENTER_ANIM = "targetEnterAnim";
    public static final String KEY_EXTRA_TARGET_USE_ANIM = "targetUseAnim";
    public static final String UPAY_NOT_REQUIRE = "0";
    public static final String UPAY_REQUIRE = "1";
    /**
     * what codes handled by InnerHandler.handleMessage; 5 has no case there and falls to default.
     */
    public static final int MSG_TO_LOGIN = 1;
    public static final int MSG_TO_LOGIN_WITH_USER = 2;
    public static final int MSG_TO_REVISE_GESTURE = 3;
    public static final int MSG_TO_GESTURE = 4;
    public static final int MSG_TO_BIND_ACCOUNT = 6;
    public static final int MSG_TO_WELCOME = 7;
    public static final int MSG_TO_MAIN = 8;
    /**
     * Milliseconds; COMMON_TIME_OUT is the 1000 ms delay before MSG_TO_LOGIN_WITH_USER after an
     * auth error in the handleError variants.
     */
    public static final int SPLASH_TIME_OUT = 5000;
    public static final int COMMON_TIME_OUT = 1000;
    /**
     * Several flags share values (6, 7, 8 and 15 each appear twice), so a check on one of them,
     * such as needNextStepAfterLogin, also accepts the other constant with the same value.
     */
    public static final int FLAG_FROM_LOGIN = 1;
    public static final int FLAG_FROM_LOGIN_USER = 2;
    public static final int FLAG_FROM_REVISE_GESTURE = 3;
    public static final int FLAG_FROM_SETTINGS = 4;
    public static final int FLAG_FROM_PUSH = 5;
    public static final int FLAG_FROM_CLOCK = 6;
    public static final int FLAG_LOGIN_REQUEST_ZC_FAVERATE = 6;
    public static final int FLAG_LOGIN_REQUEST_ZC_SUPPORT = 7;
    public static final int FLAG_TO_FUND_CENTER = 7;
    public static final int FLAG_TO_FUND_DETAIL = 8;
    public static final int FLAG_STOCK_REQUEST_FORM_ASSETS_DETAIL = 124;
    public static final int FLAG_WEBINFO_JS_CALLBACK = 15;
    public static final int FLAG_LOGIN_REQUEST_LLC_INVEST = 8;
    public static final int FLAG_LOGIN_REQUEST_LLC_TRANSER_INVEST = 9;
    public static final int FLAG_LOGIN_REQUEST_BANNER = 10;
    public static final int FLAG_LOGIN_REQUEST_PERSONAL_CENTER = 11;
    public static final int FLAG_LOGIN_REQUEST_ZC_LIKE = 12;
    public static final int FLAG_PUSH_LOGIN_PROCESS = 13;
    public static final int FLAG_LOGIN_REQUEST_INVITE_FRIENDS = 14;
    public static final int FLAG_LOGIN_REQUEST_FROM_PAGEROUTER = 15;
    public static final int FLAG_LOGIN_REQUEST_FROM_HOME = 16;
    public static final int FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION = 17;
    public static final int FLAG_LOGIN_REQUEST_FROM_RECHARGE = 18;
    public static final int FLAG_LOGIN_REQUEST_FROM_CURRENT_HOME = 19;
    public static final int FLAG_LOGIN_REQUEST_FROM_INSURANCE_LIST = 20;
    public static final int FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA = 21;
    public static final int FLAG_LOGIN_REQUEST_FROM_INSCURRENT_BUY = 22;
    public static final int FLAG_LOGIN_REQUEST_FORM_FUND = 23;
    public static final int FLAG_TO_FUND_CHANNEL = 24;
    public static final int FLAY_FROM_REGISTER = 2048;
    public static final int FLAG_DISPATH_TARGET_INTENT = 1024;
    public static final int FLAG_STOCK_REQUEST_FORM_BUY = 123;
    public static final int FLAG_GBL_REQUEST_FORM_JUMPER = 125;
    public static final String KEY_IS_REQUIREUPAY = "requireUpay";
    public static final String KEY_SHOW_LOADING = "key_show_loading";
    public static final String ACTION_LOADING_DIALOG = "com.garvifen.mobile.loading";
    /**
     * Durations in milliseconds: ONE_MINUTE is 60,000, ONE_HOUR is 3,600,000 and
     * POPUP_UPDATE_TIME_OUT is 86,400,000, that is 24 hours.
     */
    public static final long ONE_MINUTE = 1000 * 60;
    public static final long POPUP_UPDATE_TIME_OUT = 1000 * 60 * 60 * 24;
    public static final long ONE_HOUR = 1000 * 60 * 60;

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reset to isEnableDetectRightGesture() after every touch event by dispatchTouchEvent, so a
     * false set here only holds until that point.
     */
    public boolean isCanFinish() {
        return canFinish;
    }

    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    /**
     * Determine whether slide o finish activity.
     *
     * @return boolean
     */
    public boolean canSlideToFinish() {
        if (left != null && left.getVisibility() == View.VISIBLE
                && isEnableDetectRightGesture && isCanFinish()) {
            return true;
        }
        return false;
    }

    /**
     * 使swipe手势生效
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;
        try {
            flag = super.dispatchTouchEvent(ev);
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(ev);
            }
        } catch (Exception e) {
        }
        canFinish = isEnableDetectRightGesture();
        return flag;

    }

    /**
     * Returning false keeps the options menu panel from being created or opened on these pages.
     */
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return false;
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return false;
    }

    @Deprecated
    protected Base resetActionbar(int titlte) {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(titlte);
        resetActionbar(config);
        return this;
    }

    /** The title and, at the right, the icon {@code rightIcon} (its clicks reach onClick as R.id.right). */
    protected Base resetActionbar(int titlte, int rightIcon) {
        return resetActionbar(TitleBarConfig.create().setTitleRes(titlte).setShowShadow(true).setShowBorder(true).setArrowIcon(rightIcon));
    }

    @Deprecated
    protected Base resetActionbar(String titlte) {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(titlte);
        resetActionbar(config);
        return this;
    }

    /**
     * Inflates a fresh wt_banner on each call and rebinds left, amount, right, rightLayerText,
     * mTitleBarDivider and navUpClose to it, then installs it as the action bar's custom view.
     * With a null config, visibility and text stay as the layout defines them and only listeners
     * are set.
     */
    public Base resetActionbar(TitleBarConfig config) {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
        // Called with false, which still sets elevation to 0 on Lollipop and later.
        setShowActionbarShadow(false);
        View view = LayoutInflater.from(this).inflate(R.layout.wt_banner, root, false);
        left = (ImageView) view.findViewById(R.id.left);
        TextView title = (TextView) view.findViewById(R.id.title);
        amount = (TextView) view.findViewById(R.id.amount);
        View rightLayer = view.findViewById(R.id.right_layer);
        right = (ImageView) view.findViewById(R.id.right);
        rightLayerText = (TextView) view.findViewById(R.id.right_text);
        mTitleBarDivider = view.findViewById(R.id.view_divider);
        rightLayerText.setOnClickListener(this);
        if (config != null) {
            // config.getBackgroundColor() is read as a color resource id and used as the text
            // color of both title and amount.
            amount.setTextColor(ContextCompat.getColor(Base.this, config.getBackgroundColor()));
            title.setTextColor(ContextCompat.getColor(Base.this, config.getBackgroundColor()));
            left.setVisibility(config.isShowBack() ? View.VISIBLE : View.GONE);
            if (config.isShowBack()) {
                left.setImageResource(config.getBackIcon());
            }
            // INVISIBLE rather than GONE keeps the title's space in the layout so the side views
            // do not shift.
            title.setVisibility(config.isShowTitle() ? View.VISIBLE : View.INVISIBLE);
            if (config.isShowTitle()) {
                // A non-empty title text wins over the title resource; the same rule picks amount
                // and right-text values below.
                if (TextUtils.isEmpty(config.getTitleText())) {
                    title.setText(config.getTitleRes());
                } else {
                    title.setText(config.getTitleText());
                }
            }

            if (TextUtils.isEmpty(config.getRightText())) {
                amount.setText(config.getRightTextRes());
            } else {
                amount.setText(config.getRightText());
            }
            // The amount view's visibility follows isShowDivider, not its own flag.
            amount.setVisibility(config.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            // The right group is nested: isShowShadow shows the whole layer, and inside it
            // isShowMenu controls the text and isShowBorder the icon. resetActionbar(int, int)
            // sets shadow and border, so its right icon appears with its arrow image.
            rightLayer.setVisibility(config.isShowShadow() ? View.VISIBLE : View.INVISIBLE);
            if (config.isShowShadow()) {
                rightLayerText.setVisibility(config.isShowMenu() ? View.VISIBLE : View.INVISIBLE);
                if (config.isShowMenu()) {
                    if (TextUtils.isEmpty(config.getShareText())) {
                        rightLayerText.setText(config.getShareLabelRes());
                    } else {
                        rightLayerText.setText(config.getShareText());
                    }
                }
                right.setVisibility(config.isShowBorder() ? View.VISIBLE : View.INVISIBLE);
                if (config.isShowBorder()) {
                    right.setImageResource(config.getArrowIcon());
                }
            }
        }
        // Listeners are attached after config is applied; hidden views keep them, so they fire
        // again if a subclass makes them visible.
        left.setOnClickListener(this);
        title.setOnClickListener(this);
        amount.setOnClickListener(this);
        rightLayerText.setOnClickListener(this);
        right.setOnClickListener(this);
        navUpClose = (TextView) view.findViewById(R.id.nav_up_close);

        if (actionbar != null) {
            actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionbar.setCustomView(view, new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            actionbar.setDisplayShowCustomEnabled(true);
            // The custom view's parent is cast to Toolbar, which holds for an AppCompat
            // toolbar-based action bar; zero content insets let the banner span the full width.
            Toolbar parent = (Toolbar) actionbar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);

            // Replaces all display options with DISPLAY_SHOW_CUSTOM, so the default title and home
            // icon are hidden.
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
        return this;
    }

    /**
     * color is a resource id applied to the custom view installed by resetActionbar, so call that
     * first; for three specific colors the title bar divider is hidden as well.
     */
    public Base configActionBar(int color) {

        if (mTitleBarDivider != null && (color == R.color.fund_search_bg0 || color == R.color.common_dark_orange
                || color == R.color.ui_base_color_orange)) {
            mTitleBarDivider.setVisibility(View.GONE);
        }

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            View customView = actionbar.getCustomView();
            if (customView != null) {
                customView.setBackgroundColor(getResources().getColor(color));
            }
        }
        return this;
    }

    /**
     * 去掉ActionBar的阴影（参数未使用）
     *
     * @param show show shadow or not
     */
    public Base setShowActionbarShadow(boolean show) {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionbar.setElevation(0);
            }
        }
        return this;
    }

    protected void clickGuide() {

    }

    /**
     * Routes clicks by view id to overridable hooks; the banner views from resetActionbar and
     * dialog buttons with id ok end up here when this activity is their listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                clickedRightText();
                break;
            case R.id.right:
                clickedRight();
                break;
            case R.id.left:
                clickedLeft();
                break;
            // The guide view hides itself before clickGuide runs.
            case R.id.img_guide:
                v.setVisibility(View.GONE);
                clickGuide();
                break;
            case R.id.ok:
                clickedOk();
                break;
            case R.id.amount:
                clickAmount();
                break;
            default:
                break;
        }
    }

    protected void clickedRightText() {

    }

    protected void clickAmount() {

    }

    /**
     * Default OK action: logs out through ClientInfo, opens the login screen and finishes this
     * page.
     */
    protected void clickedOk() {
        ClientInfo.getInstance().logout();
        Intent intent = new Intent(Base.this, Login_.class);
        startActivity(intent);
        finish();
    }

    protected void clickedRight() {
        finish();
    }

    /**
     * Enter animation 0 means no animation for the page underneath, while this page slides out to
     * the right.
     */
    protected void clickedLeft() {
        AppLog.debug("bl", "clickedLeft");
        finish();
        overridePendingTransition(0, R.anim.out_to_right);
    }

    /**
     * The field is cleared even when the dialog was not showing or the activity is finishing, so
     * the next showUntrustedDlg builds a new one.
     */
    public void hideUntrustedNetDialog() {
        if (untrustedNetDlg != null && canDismissDialog(untrustedNetDlg)) {
            untrustedNetDlg.dismiss();
        }
        untrustedNetDlg = null;
    }

    public void hideNormalDialog() {
        if (normalDialog != null && canDismissDialog(normalDialog)) {
            normalDialog.dismiss();
        }
        normalDialog = null;
    }

    public void hideCustomNormalDialog() {
        if (customNormalDialog != null && canDismissDialog(customNormalDialog)) {
            customNormalDialog.dismiss();
        }
        customNormalDialog = null;
    }

    /**
     * Resolves through getResources() directly, without a theme.
     */
    public int getColorCompat(int id) {
        return getResources().getColor(id);
    }

    public void toast(String str) {
        ToastUtils.showToast(str);
    }

    public void toast(int res) {
        ToastUtils.showToastResId(res);
    }

    /**
     * getString formats the resource with objs before the toast is shown.
     */
    public void toast(int res, Object... objs) {
        ToastUtils.showToast(getString(res, objs));
    }

    /**
     * Hide loading dialog.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && canDismissDialog(loadingDialog)) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Replaces any current loading dialog with a new, non-cancelable one; res 0 hides the tip
     * text.
     */
    public void showLoadingDialog(int res) {
        hideLoadingDialog();
        loadingDialog = CreateLoadingDlg(res);
        loadingDialog.setCancelable(false);
        if (canShowDialog(loadingDialog)) {
            loadingDialog.show();
        }
    }

    /**
     * Like showLoadingDialog(int) but lets the caller choose whether back can cancel it.
     */
    public void showLoadingDialog(int res, boolean cancelable) {
        hideLoadingDialog();
        loadingDialog = CreateLoadingDlg(res);
        loadingDialog.setCancelable(cancelable);
        if (canShowDialog(loadingDialog)) {
            loadingDialog.show();
        }
    }

    /**
     * Builds the same dialog as showLoadingDialog(int) in the same loadingDialog field, so
     * hideLoadingDialog and the handleError variants close it.
     */
    public void showUnCancelableLoadingDialog(int res) {
        hideLoadingDialog();
        loadingDialog = CreateLoadingDlg(res);
        loadingDialog.setCancelable(false);
        if (canShowDialog(loadingDialog)) {
            loadingDialog.show();
        }
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Unlike the other hide methods, the field is cleared only when a showing dialog is dismissed,
     * so a dialog that was never shown stays and the tip builders reshow it.
     */
    protected void hideNormalTipsDialog() {
        if (normalTipsDlg != null && canDismissDialog(normalTipsDlg)) {
            normalTipsDlg.dismiss();
            normalTipsDlg = null;
        }
    }

    /**
     * Uses its own field, so it can stay up while loadingDialog is shown and hidden; only
     * hideUncancelableDialog closes it.
     */
    public void showUncancelableDialog(int res) {
        hideUncancelableDialog();
        unCancelableLoadingDailog = CreateLoadingDlg(res);
        unCancelableLoadingDailog.setCancelable(false);
        if (canShowDialog(unCancelableLoadingDailog)) {
            unCancelableLoadingDailog.show();
        }
    }

    /**
     * A resource id of 0 hides the tip; otherwise the text is set from res. The dialog uses a
     * transparent style and fills the window, and its cancelable default of true is overridden by
     * every caller here.
     */
    private Dialog CreateLoadingDlg(int res) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = inflater.inflate(R.layout.new_dlg_loading_view, root, false);
        TextView tip = (TextView) loadingView.findViewById(R.id.tip);
        if (res == 0) {
            tip.setVisibility(View.GONE);
        } else {
            tip.setVisibility(View.VISIBLE);
            tip.setText(res);
        }
        Dialog dlg = new Dialog(this, R.style.Dialog_Transparent);
        dlg.setCancelable(true);
        dlg.setContentView(loadingView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return dlg;
    }

    /**
     * Checks isShowing but not isFinishing before dismissing, and always clears the field.
     */
    public void hideUncancelableDialog() {
        if (unCancelableLoadingDailog != null && unCancelableLoadingDailog.isShowing()) {
            unCancelableLoadingDailog.dismiss();
        }
        unCancelableLoadingDailog = null;
    }

    /**
     * 处理接口返回的错误. return true表示结果正常可继续处理, return false表示已作为错误处理
     * 
     * @param event
     * @return
     */
    protected boolean handleError(ApiResultEvent event) {
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        hideLoadingDialog();
        ApiResult result = event.result;
        if (!NetworkState.isConnected(this)) {
            toast(getString(R.string.error_user_network));
            return false;
        } else if (result.error_code == -101) {
            ClientInfo.getInstance().logout();
            toast(getErrorHint(result));
            handler.sendEmptyMessageDelayed(MSG_TO_LOGIN_WITH_USER, COMMON_TIME_OUT);
            return false;
        } else if (result.error_code == -105) {
            toast(getString(R.string.error_certificate));
            return false;
        } else if (result.error_code == -106) {
            showSSLHandShakeErrorDialog();
            return false;
        }
        // Only the first entry of result.error is examined. These messages either show a specific
        // toast and return false or return true so the caller handles them itself;
        // PAYMENT_ACCOUNT_EXIST and the registered ID-card message go on to the caller.
        if (result.hasError()) {
            String error = result.error.get(0).message;
            if (error.equals(getString(R.string.error_sell_buy_sameperson))) {
                toast(getString(R.string.error_sell_buy_sameperson));
                return false;
            } else if (error.equals("PAYMENT_ACCOUNT_EXIST")) {
                return true;
            } else if (error.equals("INVALID_MOBILE_CAPTCHA")) {
                toast(getString(R.string.error_captcha));
                return false;
            } else if (error.equals(getString(R.string.error_id_cardno))) {
                return true;
            } else if (error.equals("MOBILE_SMS_CAPTCHA_ALREADY_SEND")) {
                toast(R.string.sms_send_capcha_again_error);
                return false;
            }
        }
        // Two loan-state errors are returned to the caller as true so it can react itself rather
        // than seeing a toast.
        if (result.hasError()) {
            String error = result.error.get(0).message;
            if (error.equals("LOAN_BALANCE_ERROR")) {
                return true;
            } else if (error.equals("LOAN_STATUS_FINISHED_OR_CANCEL")) {
                return true;
            }
        }
        // Any remaining error is reported and false returned: messages mentioning mer_cust_name or
        // identity_code get fixed toasts, a registered-card message is shown as is, and otherwise
        // readable text is shown directly or mapped through getErrorHint.
        if (result.hasError()) {
            String errorStr = result.error.get(0).message;
            if (errorStr.contains("mer_cust_name")) {
                toast(getString(R.string.error_name_edit_again));
                statisticsEvent(Base.this, "event_escrow_idCard_matchingError");
            } else if (errorStr.contains("identity_code")) {
                toast(getString(R.string.error_id_cardno_or_name));
            } else if (errorStr.contains(getString(R.string.error_id_cardno_has_registed))) {
                toast(errorStr);
                statisticsEvent(Base.this, "event_escrow_idCard_matchingError");
            } else {
                if (MobileValidator.isReadableMessage(errorStr)) {
                    toast(errorStr);
                } else {
                    toast(getErrorHint(result));
                }

            }
            return false;
        } else if (result.data == null) {
            AppLog.debug("err", "Base.handleErr(),result.data is null");
            return false;
        }
        return true;
    }

    /**
     * Shows the untrusted network dialog only if none exists or the existing one is hidden, so
     * repeated handshake errors do not stack dialogs.
     */
    private void showSSLHandShakeErrorDialog() {
        if (untrustedNetDlg == null || (untrustedNetDlg != null && !untrustedNetDlg.isShowing())) {
            showUntrustedDlg(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK stores the current time under untrusted_popup_time, the other button
                    // opens system settings, and the cancel button only records an event; every
                    // path then hides and clears the dialog.
                    if (v.getId() == R.id.ok) {
                        (new AppPreferences(Base.this)).putLong("untrusted_popup_time", System.currentTimeMillis());
                        statisticsEvent(Base.this, "unsecureNetwork_confirm_btn");
                    } else if (v.getId() == R.id.other) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                        statisticsEvent(Base.this, "unsecureNetwork_change_btn");
                    } else {
                        // logout.
                        statisticsEvent(Base.this, "unsecureNetwork_exit_btn");
                    }
                    hideUntrustedNetDialog();
                }
            }, getString(R.string.unstruted_popup_title));
        }
    }

    /**
     * 项目，三方支付异常返回
     * 
     * @param event
     * @return
     */
    protected boolean handleErrorExceptNullResultPay(ApiResultEvent event) {
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        hideLoadingDialog();
        ApiResult result = event.result;
        if (!NetworkState.isConnected(this)) {
            toast("当前网络不可用，请检查网络设置。");
            return false;
        } else if (result.error_code == -101) {
            ClientInfo.getInstance().logout();
            toast(getErrorHint(result));
            handler.sendEmptyMessageDelayed(MSG_TO_LOGIN_WITH_USER, COMMON_TIME_OUT);
            return false;
        } else if (result.error_code == -105) {
            toast(getString(R.string.error_certificate));
            StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", getString(R.string.error_certificate), 0);
            return false;
        }
        if (result.hasError()) {
            String code = result.error.get(0).message;
            // The literal message is compared, shown and recorded unchanged, and the failure hook
            // runs before false is returned.
            if (code.equals("投资人是标的的借款人，不允许投资!")) {
                toast("投资人是标的的借款人，不允许投资!");
                StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", "投资人是标的的借款人，不允许投资!", 0);
                onPayFailure();
                return false;
            } else if (code.equals("PAYMENT_ACCOUNT_EXIST")) {
                return true;
            } else if (code.equals("身份证号已注册")) {
                StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", "身份证号已注册", 0);
                return true;
            }
        }
        if (result.hasError()) {
            toast("支付失败");
            StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", "支付失败", 0);
            onPayFailure();
            return false;
        }
        return true;
    }

    /**
     * Empty hook run by handleErrorExceptNullResultPay on payment errors that return false.
     */
    protected void onPayFailure() {

    }

    /**
     * btn is re-enabled whenever the network is connected, before the result is checked, so the
     * user can retry after any error; with no connection it stays as it was.
     */
    protected boolean handleError(ApiResultEvent event, View btn) {
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        hideLoadingDialog();
        if (!NetworkState.isConnected(this)) {
            toast("当前网络不可用，请检查网络设置。");
            return false;
        } else {
            btn.setEnabled(true);
            ApiResult result = event.result;
            if (result == null) {
                return false;
            }
            if (result.error_code == -105) {
                toast(getString(R.string.error_certificate));
                StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", getString(R.string.error_certificate), 0);
                return false;
            }
            if (result.hasError()) {
                // The hint from getErrorHint is recorded and shown; a hint that starts with the
                // fixed credentials-error prefix is replaced by one fixed sentence first.
                String code = getErrorHint(result);
                if (code.startsWith("用户名或者密码错误")) {
                    code = "用户名或者密码错误,请重新输入";
                }
                StatisticsManager.recordEventWithCount(this, "lc_product_buy_error", code, 0);
                toast(code);
                return false;
            }
        }
        return true;
    }

    protected void saveUser(UserLoginExt ext) {
        ClientInfo.getInstance().saveUserLoginExt(ext);
    }

    /**
     * Reads straight from the app's disk cache, which must already exist; onCreate creates it
     * through App and checks it before first use.
     */
    public UserLoginExt user() {
        return app().diskCache.getUserLoginExt();
    }

    public boolean isLogin() {
        // Logged in means a cached user with a non-empty access token; loginAlready also requires
        // a mobile number.
        return user() != null && !TextUtils.isEmpty(user().access_token);
    }

    /**
     * Default EventBus subscriber for EventMarker events on the main thread; subclasses override
     * it.
     */
    public void onEventMainThread(EventMarker e) {
    }

    /**
     * Needs a non-empty result.error. When needToLogin is set, the first message is returned as
     * is; otherwise the message is looked up as the name of a string resource. For a message such
     * as "FOO" with no string named FOO, getIdentifier returns 0 and the error_network text is
     * used.
     */
    public String getErrorHint(ApiResult result) {
        String msg = null;
        if (result.needToLogin) {
            msg = result.error.get(0).message;
        } else {
            String error = result.error.get(0).message;
            int resid = getResources().getIdentifier(error, "string", getPackageName());
            msg = resid == 0 ? getResources().getString(R.string.error_network) : getString(resid);
        }

        return msg;
    }

    /**
     * On either exception the input comes back unchanged, so callers cannot tell a failed hash
     * from the hash.
     */
    public String sha1(String srcStr) {
        try {
            srcStr = Sha1Utils.sha1(srcStr);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return srcStr;
    }

    protected void clickQuit() {

    }

    /**
     * Masks about a third of the characters starting a third of the way in. For "12345678901",
     * length is 11/3 = 3 and add is 4, so indices 3 to 6 become "****", giving "123****8901". For
     * a one-character input the single character becomes "*"; null or empty returns "".
     */
    public String mobilePrivacy(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // 从三分之一处开始，用*遮盖约三分之一长度的字符
        StringBuilder  info = new StringBuilder(phone);
        int length = info.length() / 3;
        int add = length + 1;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < add; i++) {
            stringBuilder.append("*");
        }
        info.replace(length, length + add, stringBuilder.toString());
        return info.toString();
    }

    /**
     * Returns 0 if the package info cannot be found.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns an empty string if the package info cannot be found.
     */
    public String getVersionName() {
        String verionName = "";
        try {
            verionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return verionName;
    }

    /**
     * content is rendered as HTML. An existing dialog only gets its text replaced and is shown
     * again; otherwise a non-cancelable three-button dialog is built with one listener on OK,
     * cancel and other, which must tell them apart by view id.
     */
    public void showUntrustedDlg(OnClickListener onClickListener, String content) {
        if (untrustedNetDlg != null && canShowDialog(untrustedNetDlg)) {
            TextView hint = (TextView) untrustedNetDlg.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            untrustedNetDlg.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_three_btn, root, false);
            TextView tv = (TextView) view.findViewById(R.id.hint);
            tv.setText(Html.fromHtml(content));
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(getString(R.string.safety_alert));
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(getString(R.string.dlg_btn_goon));
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_logout));
            quit.setOnClickListener(onClickListener);
            TextView other = (TextView) layout.findViewById(R.id.other);
            other.setText(getString(R.string.dlg_btn_setting));
            other.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(false);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            untrustedNetDlg = dlg;
            if (canShowDialog(untrustedNetDlg)) {
                untrustedNetDlg.show();
            }
        }
    }

    /**
     * Builds but does not show the dialog; the caller shows it. An empty title falls back to the
     * default tips title. The progress bar follows the page's load progress and is hidden when
     * progress reaches 100 or the page finishes loading.
     */
    protected Dialog createConfirmDlgWithWebView(String url, String title, OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlg_with_webview_view, root, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText(R.string.label_dlg_title_tips);
        } else {
            tvTitle.setText(title);
        }

        final WebView webView = (WebView) view.findViewById(R.id.webView);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
        // Called after loadUrl, removing any JavaScript interface registered under the name
        // searchBoxJavaBridge_ from this WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        View layout = view.findViewById(R.id.wtBtnGroup);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        ok.setOnClickListener(onClickListener);
        TextView quit = (TextView) layout.findViewById(R.id.cancel);
        quit.setOnClickListener(onClickListener);
        Dialog dlg = new Dialog(this, R.style.Dialog);
        dlg.setCancelable(true);
        dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        return dlg;
    }

    /**
     * The OK button first hides and clears the tip dialog, then calls okListener if given. An
     * empty title or message hides that view; when a dialog already exists, none of the new
     * arguments are applied.
     */
    public void showCustomBtnNormalTipsDlg(CharSequence title, CharSequence msg, final OnClickListener okListener, String okText) {
        if (normalTipsDlg != null && canShowDialog(normalTipsDlg)) {
            normalTipsDlg.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tips_dlg, root, false);
            TextView titleView = (TextView) view.findViewById(R.id.dlg_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView content = (TextView) view.findViewById(R.id.dlg_content);
            if (!TextUtils.isEmpty(msg)) {
                content.setText(msg);
            } else {
                content.setVisibility(View.GONE);
            }
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setText(okText);
            ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideNormalTipsDialog();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(false);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalTipsDlg = dlg;
            if (canShowDialog(normalTipsDlg)) {
                normalTipsDlg.show();
            }
        }
    }

    /**
     * Same as showCustomBtnNormalTipsDlg except that the OK text is colored #0063cf.
     */
    public void showCustomBtnNocancelNormalTipsDlg(CharSequence title, CharSequence msg, final OnClickListener okListener, String okText) {
        if (normalTipsDlg != null && canShowDialog(normalTipsDlg)) {
            normalTipsDlg.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tips_dlg, root, false);
            TextView titleView = (TextView) view.findViewById(R.id.dlg_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView content = (TextView) view.findViewById(R.id.dlg_content);
            if (!TextUtils.isEmpty(msg)) {
                content.setText(msg);
            } else {
                content.setVisibility(View.GONE);
            }
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setText(okText);
            ok.setTextColor(Color.parseColor("#0063cf"));
            ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideNormalTipsDialog();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(false);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalTipsDlg = dlg;
            normalTipsDlg.setCancelable(false);
            if (canShowDialog(normalTipsDlg)) {
                normalTipsDlg.show();
            }
        }
    }

    /**
     * Same tip dialog with the OK label taken from the layout.
     */
    public void showNormalTipsDlg(CharSequence title, CharSequence msg, final OnClickListener okListener) {
        if (normalTipsDlg != null && canShowDialog(normalTipsDlg)) {
            normalTipsDlg.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tips_dlg, root, false);
            TextView titleView = (TextView) view.findViewById(R.id.dlg_title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            TextView content = (TextView) view.findViewById(R.id.dlg_content);
            if (!TextUtils.isEmpty(msg)) {
                content.setText(msg);
            } else {
                content.setVisibility(View.GONE);
            }
            View ok = view.findViewById(R.id.ok);
            ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideNormalTipsDialog();
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                }
            });
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(false);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalTipsDlg = dlg;
            if (canShowDialog(normalTipsDlg)) {
                normalTipsDlg.show();
            }
        }
    }

    /**
     * Shares normalDialog with the other normal dialogs: if one exists it is reshown as it is, and
     * content and listener are not applied.
     */
    public void showPdfZipDownloadSuccDlg(final OnClickListener onClickListener, Spanned content) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_update, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(content);
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Keeps its own field. On reuse only the message is replaced; the button texts and listener
     * stay as first built.
     */
    public void showCustomNormalDlg(final OnClickListener onClickListener, String content, String sureText, String cancelText) {
        if (customNormalDialog != null && canShowDialog(customNormalDialog)) {
            TextView hint = (TextView) customNormalDialog.findViewById(R.id.hint);
            hint.setText(content);
            customNormalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_update, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(content);
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(sureText);
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(cancelText);
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            customNormalDialog = dlg;
            if (canShowDialog(customNormalDialog)) {
                customNormalDialog.show();
            }
        }
    }

    /**
     * content is rendered as HTML; on reuse only the message is updated, and the buttons keep
     * their first listener.
     */
    public void showNormalDlg(final OnClickListener onClickListener, String content) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_update, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(getString(R.string.dlg_btn_ok));
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_cancel));
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /** The same dialog with both buttons closing it; {@code onDismissListener} runs when it closes. */
    public void showNormalDlg(android.content.DialogInterface.OnDismissListener onDismissListener, String content) {
        showNormalDlg(new OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
            }
        }, content);
        // normalDialog now holds the dialog just built or reused, so the dismiss listener attaches
        // to it; on reuse, its buttons keep the listener they were built with.
        if (normalDialog != null) {
            normalDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * Two-button layout with a custom OK label and a fixed cancel label; shares normalDialog, so
     * on reuse only the message changes.
     */
    public void showNormalMutilBtnDlg(final OnClickListener onClickListener, String content, String text_OK) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_mutil_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(text_OK);
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_cancel));
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Adds a top text view filled with top; on reuse only the message is updated and top stays as
     * first built.
     */
    public void showNormalMutilBtnDlg(final OnClickListener onClickListener, String content, String text_OK, String top) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_mutil_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            TextView ttop = (TextView) view.findViewById(R.id.top);
            ttop.setText(top);
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(text_OK);
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_cancel));
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Same as the previous builder, but the top view is hidden after its text is set.
     */
    public void showNormalNoTitleMutilBtnDlg(final OnClickListener onClickListener, String content, String text_OK, String top) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_mutil_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            TextView ttop = (TextView) view.findViewById(R.id.top);
            ttop.setText(top);
            ttop.setVisibility(View.GONE);
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(text_OK);
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_cancel));
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Uses the title, message, confirm and cancel layout with default OK and cancel labels, in the
     * shared normalDialog field.
     */
    public void showNormalCustom(final OnClickListener onClickListener, String content) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_title_message_confirm_cancel, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            View layout = view.findViewById(R.id.wtBtnGroup);
            TextView ok = (TextView) layout.findViewById(R.id.ok);
            ok.setText(getString(R.string.dlg_btn_ok));
            ok.setOnClickListener(onClickListener);
            TextView quit = (TextView) layout.findViewById(R.id.cancel);
            quit.setText(getString(R.string.dlg_btn_cancel));
            quit.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * The dialog is built once and kept; each call reapplies every field of v. getIconRes() is
     * read as a View visibility constant, nonzero getIconPadding() and getHintIconRes() as title
     * and message colors, getUrl() and getTag() as button labels, and getColor() and
     * getBackgroundColor() as button colors.
     */
    public void showTitleMsgOkCancelDialog(OnClickListener onClickListener, ViewStyle v) {
        if (titleMsgOkCancelDialog == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_title_msg_cancle_ok, root, false);
            titleMsgOkCancelDialog = new Dialog(this, R.style.Dialog);
            // isVisible() sets cancelability only when the dialog is first built; later calls keep
            // that setting.
            titleMsgOkCancelDialog.setCancelable(v.isVisible());
            titleMsgOkCancelDialog.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
        }

        TextView title = (TextView) titleMsgOkCancelDialog.findViewById(R.id.title);
        // Any value other than GONE, INVISIBLE or VISIBLE makes the title visible.
        switch (v.getIconRes()) {
        case View.GONE:
            title.setVisibility(View.GONE);
            break;
        case View.INVISIBLE:
            title.setVisibility(View.INVISIBLE);
            break;
        case View.VISIBLE:
            title.setVisibility(View.VISIBLE);
            break;

        default:
            title.setVisibility(View.VISIBLE);
            break;
        }
        if (v.isNonZero(v.getIconPadding())) {
            title.setTextColor(v.getIconPadding());
        }
        if (v.isNonZero(v.getTextSize())) {
            title.setTextSize(v.getTextSize());
        }
        // Title and message are rendered as HTML, so v.getText() and v.getHint() must not be null.
        title.setText(Html.fromHtml(v.getText().toString()));

        TextView hint = (TextView) titleMsgOkCancelDialog.findViewById(R.id.message);
        switch (v.getIconRes()) {
        case View.GONE:
            title.setVisibility(View.GONE);
            break;
        case View.INVISIBLE:
            title.setVisibility(View.INVISIBLE);
            break;
        case View.VISIBLE:
            title.setVisibility(View.VISIBLE);
            break;

        default:
            title.setVisibility(View.VISIBLE);
            break;
        }
        if (v.isNonZero(v.getHintIconRes())) {
            hint.setTextColor(v.getHintIconRes());
        }
        if (v.isNonZero(v.getHintTextSize())) {
            hint.setTextSize(v.getHintTextSize());
        }
        hint.setText(Html.fromHtml(v.getHint().toString()));

        View layout = titleMsgOkCancelDialog.findViewById(R.id.wtBtnGroup);
        TextView ok = (TextView) layout.findViewById(R.id.ok);
        // A blank or whitespace-only label falls back to the default OK text; the cancel label
        // below uses the same rule.
        if (!TextUtils.isEmpty(v.getUrl()) && !TextUtils.isEmpty(v.getUrl().trim())) {
            ok.setText(v.getUrl());
        } else {
            ok.setText(getString(R.string.dlg_btn_ok));
        }

        ok.setTextColor(v.getColor());
        ok.setOnClickListener(onClickListener);
        TextView quit = (TextView) layout.findViewById(R.id.cancel);
        if (!TextUtils.isEmpty(v.getTag()) && !TextUtils.isEmpty(v.getTag().trim())) {
            quit.setText(v.getTag());
        } else {
            quit.setText(getString(R.string.dlg_btn_cancel));
        }

        quit.setTextColor(v.getBackgroundColor());
        quit.setOnClickListener(onClickListener);
        if (canShowDialog(titleMsgOkCancelDialog)) {
            titleMsgOkCancelDialog.show();
        }
    }

    /**
     * Rejects null dialogs and finishing activities, whose windows can no longer show a dialog.
     */
    protected boolean canShowDialog(Dialog dialog) {
        if (this == null || isFinishing() || dialog == null) {
            return false;
        }
        return true;
    }

    /**
     * Also requires the dialog to be showing, so hide methods may be called when nothing is
     * visible.
     */
    protected boolean canDismissDialog(Dialog dialog) {
        if (isFinishing() || dialog == null || !dialog.isShowing()) {
            return false;
        }
        return true;
    }

    public void hideDialog(Dialog dialog) {
        if (canDismissDialog(dialog)) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses but keeps titleMsgOkCancelDialog, so the next showTitleMsgOkCancelDialog reuses
     * the same instance.
     */
    public void hideTitleMsgOkCancelDialog() {
        if (titleMsgOkCancelDialog != null && titleMsgOkCancelDialog.isShowing()) {
            if (canDismissDialog(titleMsgOkCancelDialog)) {
                titleMsgOkCancelDialog.dismiss();
            }
        }
    }

    /**
     * Single-button layout with the default OK label; shares normalDialog, so on reuse only the
     * message changes.
     */
    public void showNormalSingleBtnDlg(final OnClickListener onClickListener, String content) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_single_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setText(getString(R.string.dlg_btn_ok));
            ok.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Same single-button dialog with the "known" label.
     */
    public void showNormalSingleKnowBtnDlg(final OnClickListener onClickListener, String content) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_single_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setText(getString(R.string.dialog_btn_known));
            ok.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(true);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * Single button with caller text; back cannot dismiss it, so the listener must close it.
     */
    public void showNormalUnCancelSingleKnowBtnDlg(final OnClickListener onClickListener, String content, String text) {
        if (normalDialog != null && canShowDialog(normalDialog)) {
            TextView hint = (TextView) normalDialog.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            normalDialog.show();
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dlg_single_btn, root, false);
            TextView hint = (TextView) view.findViewById(R.id.hint);
            hint.setText(Html.fromHtml(content));
            TextView ok = (TextView) view.findViewById(R.id.ok);
            ok.setText(text);
            ok.setOnClickListener(onClickListener);
            Dialog dlg = new Dialog(this, R.style.Dialog);
            dlg.setCancelable(false);
            dlg.setContentView(view, new LinearLayout.LayoutParams(-1, -1));
            normalDialog = dlg;
            if (canShowDialog(normalDialog)) {
                normalDialog.show();
            }
        }
    }

    /**
     * requestWindowFeature only takes effect before content is set, so call this before
     * setContentView.
     */
    public void setFullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Counts the activities in the top running task, queried through getRunningTasks(1).
     */
    public int getActivityCountInTask() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        AppLog.debug("num", "task numActivities: " + manager.getRunningTasks(1).get(0).numActivities + ",running act: " + manager.getRunningTasks(1).get(0).numActivities);
        return manager.getRunningTasks(1).get(0).numActivities;
    }

    /**
     * uses OnFlingListener to catch the flinging action.
     * 
     * @param direction
     *            - Direction
     */
    public void onFling(int direction) {
        // 2 为向右滑动
        if (direction == 2 && canSlideToFinish()) {
            onBackPressed();
            overridePendingTransition(0, R.anim.out_to_right);
        }
    }

    /**
     * 数据采集分析统计
     * 
     * @param context
     * @param statisticsId
     */
    public static void statisticsEvent(Context context, String statisticsId) {
        StatisticsManager.recordEvent(App.getInstance().getApplicationContext(), statisticsId);
    }

    public void statisticsEvent(Context context, String statisticsId, String arg_id, int arg_id_res) {
        StatisticsManager.recordEventWithCount(App.getInstance().getApplicationContext(), statisticsId, arg_id, arg_id_res);

    }

    public void statisticsEvent(Context context, String statisticsId, String arg_id, int arg_id_res, String arg_value) {
        StatisticsManager.recordEventWithParam(App.getInstance().getApplicationContext(), statisticsId, arg_id, arg_id_res, arg_value);
    }

    /**
     * Type strings compared in viewPdfInH5 to choose the page title and web page type.
     */
    public String PDF_LOAN_TYPE = "LOAN";
    public String PDF_TRANSFER_TYPE = "transfer";

    /**
     * Opens a local PDF only if some installed app can view application/pdf; a missing file
     * returns without a message. Without a viewer, a fixed message dialog offers to open a
     * website, and exceptions are caught and printed.
     */
    public void viewLocalPdfFile(String filePath) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setType("application/pdf");
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                File file = new File(filePath);
                if (file != null)
                    AppLog.debug("pdf", "viewLocalPdfFile(),file.exists(): " + file.exists());
                if (file == null || !file.exists()) {
                    return;
                }
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/pdf");
                startActivity(intent);
            } else {
                showNormalDlg(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                        case R.id.ok:
                            Uri toUri = Uri
                                    .parse("http://www.adobe.com");
                            Intent browserIntent = new Intent(
                                    "android.intent.action.VIEW", toUri);
                            Base.this.startActivity(browserIntent);
                            break;

                        default:
                            break;
                        }
                        hideNormalDialog();
                    }
                }, "\u8be5\u6587\u4ef6\u4e3apdf\u683c\u5f0f\uff0c\u76ee\u524d\u624b\u673a\u4e0a\u6682\u6ca1\u6709\u5408\u9002\u7684\u7a0b\u5e8f\u6253\u5f00\uff0c\u662f\u5426\u4e0b\u8f7d\u76f8\u5173\u8f6f\u4ef6\uff1f");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stricter than isLogin: also requires the cached user's mobile number to be non-empty.
     */
    public boolean loginAlready() {
        UserLoginExt user = app().diskCache.getUserLoginExt();
        return user != null && !TextUtils.isEmpty(user.access_token) && !TextUtils.isEmpty(user.user.mobile);
    }

    /*************
     * 处理自动键盘弹出隐藏
     ***********************/
    protected OnSoftKeyboardStateChangeListener mSoftKeyboardStateChangeListener;

    /**
     * Each call adds another global layout listener, so calling it twice doubles the checks; the
     * listener field is replaced, not added to.
     */
    public void setSoftKeyboardStateChangeListener( OnSoftKeyboardStateChangeListener listener){
        addSoftKeyboardStateChangeSupport();
        this.mSoftKeyboardStateChangeListener = listener;
    }

    public int mScreenHeight;
    public int mScreenWidth;
    protected WindowManager mWindowManager;
    /**
     * Reads the display size once at onCreate as the baseline for keyboard detection.
     */
    private void getScreenInfo() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mScreenWidth = mWindowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Last reported keyboard state, so listeners hear only changes, not every layout pass.
     */
    private  AtomicBoolean isSoftkeyboardShow = new AtomicBoolean(false);
    /**
     * On each layout pass compares the visible frame with the baseline. In portrait, with a
     * baseline height of 1920 the threshold is 480; a frame bottom of 1100 gives a diff of 820,
     * which counts as keyboard shown. Landscape compares widths against half the baseline width;
     * other orientations are ignored.
     */
    public void addSoftKeyboardStateChangeSupport(){
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int nowScreenHeight;
                int nowScreenWidth;
                Rect rect = new Rect();
                Base.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                nowScreenHeight = rect.bottom;
                nowScreenWidth = rect.right;

                int threshold = mScreenHeight/4;
                int thresholdWidth = mScreenWidth/2;
                int diff = Math.abs(mScreenHeight-nowScreenHeight);
                int diffWidth = Math.abs(mScreenWidth-nowScreenWidth);
                int systemConfigOrientation = getResources().getConfiguration().orientation;
                switch (systemConfigOrientation) {
                    case Configuration.ORIENTATION_PORTRAIT:
                        detectAndNotifyEventIfNeed(systemConfigOrientation, nowScreenWidth, nowScreenHeight, diff, threshold);
                        break;
                    case Configuration.ORIENTATION_LANDSCAPE:
                        detectAndNotifyEventIfNeed(systemConfigOrientation, nowScreenWidth, nowScreenHeight, diffWidth, thresholdWidth);
                        break;
                    case Configuration.ORIENTATION_SQUARE:
                    case Configuration.ORIENTATION_UNDEFINED:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A diff above the threshold means shown and anything else hidden; the flag flips before the
     * listener is called, and a null listener leaves only the flag updated.
     */
    private final void detectAndNotifyEventIfNeed(int orientation, int nowScreenWidth, int nowScreenHeight, int diffLength, int threshold){
        if(diffLength > threshold) {
            if(!isSoftkeyboardShow.get()) {
                isSoftkeyboardShow.set(true);
                if(mSoftKeyboardStateChangeListener!= null)
                    mSoftKeyboardStateChangeListener.onSoftKeyboardShow(mScreenWidth, mScreenHeight, nowScreenWidth, nowScreenHeight,diffLength,threshold);
            }

        } else {
            if(isSoftkeyboardShow.get()) {
                isSoftkeyboardShow.set(false);
                if(mSoftKeyboardStateChangeListener!= null)
                    mSoftKeyboardStateChangeListener.onSoftKeyboardHide(mScreenWidth, mScreenHeight, nowScreenWidth, nowScreenHeight,diffLength,threshold);
            }
        }
    }

    /**
     * True when the flag names a flow that should continue after login; because values repeat,
     * FLAG_FROM_CLOCK (6) and FLAG_WEBINFO_JS_CALLBACK (15) also match.
     */
    public boolean needNextStepAfterLogin(int loginFlag) {
        return (loginFlag == FLAG_LOGIN_REQUEST_LLC_INVEST || loginFlag == FLAG_LOGIN_REQUEST_LLC_TRANSER_INVEST
                || loginFlag == FLAG_LOGIN_REQUEST_BANNER || loginFlag == FLAG_LOGIN_REQUEST_PERSONAL_CENTER
                || loginFlag == FLAG_LOGIN_REQUEST_ZC_FAVERATE || loginFlag == FLAG_LOGIN_REQUEST_ZC_SUPPORT
                || loginFlag == FLAG_LOGIN_REQUEST_INVITE_FRIENDS || loginFlag == FLAG_LOGIN_REQUEST_FROM_PAGEROUTER
                || loginFlag == FLAG_LOGIN_REQUEST_FROM_PAGEROUTER || loginFlag == FLAG_LOGIN_REQUEST_FROM_HOME
                || loginFlag == FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION || loginFlag == FLAG_LOGIN_REQUEST_FROM_RECHARGE
                || loginFlag == FLAG_LOGIN_REQUEST_FROM_CURRENT_HOME || loginFlag == FLAG_LOGIN_REQUEST_FROM_INSURANCE_LIST
                || loginFlag == FLAG_LOGIN_REQUEST_FROM_INSCURRENT_BUY || loginFlag == FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA
                || loginFlag == FLAG_DISPATH_TARGET_INTENT || loginFlag == FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA
                || loginFlag == FLAG_LOGIN_REQUEST_FORM_FUND || loginFlag == FLAG_STOCK_REQUEST_FORM_BUY
                || loginFlag == FLAG_STOCK_REQUEST_FORM_ASSETS_DETAIL || loginFlag == FLAG_GBL_REQUEST_FORM_JUMPER);
    }

    /**
     * 读取是否需要绑定第三方支付账户的标记
     * 
     * @return
     */
    public boolean toBindUpayment() {
        return app().prefs.getBoolean("to_bind_upayment", true);
    }

    /**
     * 登录成功后跳转到目标页面
     */
    public void goToTargetAfterLoginProcess() {
        String from = getIntent().getStringExtra(KEY_FROM);
        Intent targetIntent = getIntent().getParcelableExtra(KEY_EXTRA_TARGET_IENTENT);
        int targetEnterAnimResId = getIntent().getIntExtra(KEY_EXTRA_TARGET_ENTER_ANIM, 0);
        int targetExitAnimResId = getIntent().getIntExtra(KEY_EXTRA_TARGET_EXIT_ANIM, 0);
        boolean useSetOverridePendingTransitionAnim = getIntent().getBooleanExtra(KEY_EXTRA_TARGET_USE_ANIM, false);
        if (targetIntent != null && isOwnActivityIntent(targetIntent)) {
            targetIntent.setFlags(targetIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            targetIntent.putExtra(KEY_FROM, FLAG_PUSH_LOGIN_PROCESS);
            // With the animation flag set, the stored enter and exit ids replace the default
            // transition; an id of 0 means no animation.
            if (useSetOverridePendingTransitionAnim) {
                startActivity(targetIntent);
                overridePendingTransition(targetEnterAnimResId, targetExitAnimResId);
            } else {
                startActivity(targetIntent);
            }

        }
        App.getInstance().clearAllLoginProcessActivity();
        this.finish();
    }

    /**
     * False when no activity resolves the intent or it resolves outside this app's package.
     */
    private boolean isOwnActivityIntent(Intent intent) {
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    /**
     * Empty hook that the observer and InnerHandler call with 3; subclasses with pages override
     * it.
     */
    public void setCurrentPage(int pageFlag) {

    }

    /**
     * Keeps up to three numbers in one comma-separated string, newest last. An empty history
     * becomes "p,". "a,b,c," plus a new p becomes "b,c,p,". A known number moves to the end:
     * "a,b,c," with a becomes "b,c,a,", and "a,b," with a becomes "b,a,".
     */
    protected void saveLoginPhone(String mPhone) {
        SecurePrefs prefs = SecurePrefs.getInstance(this);
        String savePhones = prefs.getString("app_login_name_history");
        StringBuilder sb = new StringBuilder(savePhones);
        sb.append(mPhone + ",");
        if (!TextUtils.isEmpty(savePhones)) {
            if (!savePhones.contains(mPhone + ",")) {
                // split drops the trailing empty entry, so "a,b,c," yields three items.
                String[] splits = savePhones.split(",");
                if (splits.length < 3) {
                    prefs.putString("app_login_name_history", sb.toString());
                } else {
                    splits[0] = splits[1];
                    splits[1] = splits[2];
                    splits[2] = "";
                    sb = new StringBuilder();
                    for (int i = 0; i < splits.length; i++) {
                        if (!TextUtils.isEmpty(splits[i])) {
                            sb.append(splits[i] + ",");
                        }
                    }
                    sb.append(mPhone + ",");
                    prefs.putString("app_login_name_history", sb.toString());
                }
            } else {
                String[] splits = savePhones.split(",");
                int p = getMobilePosition(splits, mPhone);
                switch (splits.length) {
                // Case 3 falls through to the empty default, which does nothing. A single stored
                // number matches neither case and is rewritten unchanged.
                case 2:
                    if (p != 1) {
                        String temp = splits[1];
                        splits[1] = splits[p];
                        splits[p] = temp;
                    }
                    break;
                case 3:
                    if (p == 2) {
                    } else if (p == 1) {
                        String temp = splits[2];
                        splits[2] = splits[p];
                        splits[p] = temp;
                    } else {
                        String temp = splits[2];
                        splits[2] = splits[p];
                        splits[p] = splits[1];
                        splits[1] = temp;
                    }
                default:
                    break;

                }
                sb = new StringBuilder();
                for (int i = 0; i < splits.length; i++) {
                    sb.append(splits[i] + ",");
                }
                prefs.putString("app_login_name_history", sb.toString());
            }
        } else {
            prefs.putString("app_login_name_history", sb.toString());
        }

    }

    /**
     * Returns the index of the last exact match, or -1 when phone is absent.
     */
    private int getMobilePosition(String[] mobiles, String phone) {
        int position = -1;
        for (int i = 0; i < mobiles.length; i++) {
            if (mobiles[i].contentEquals(phone)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Logs out, clears alarms, unbinds push ids, resets the news flags and cancels the
     * notification polling task; the image file directory is deleted on a background thread to
     * keep file I/O off the UI thread.
     */
    public void logoutAndClearData() {
        AppLog.debug("logout", "logoutAndClearData()");
        ClientInfo.getInstance().logout();
        GarvifenAlarmManager.cleanAllAlarm2(this);
        // 解绑推送
        PushManager.getInstance(this).unbindPushIds(user());
        App.getInstance().prefs.putBoolean("news", false);
        App.getInstance().prefs.putInt("newsNo", 0);
        // 关闭获取消息
        PollingNotificationTask task = PollingNotificationTask.getInstance(this, user());
        task.cancel();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageFileUtil.deleteFile(new File(ImageFileUtil.getFileDir()));
            }
        }).start();
    }

    /**
     * Stores whether the user was logged in under the double-click-quit preference, clears the
     * loan cache and records a not-logged-in event when applicable. System.exit(0) ends the
     * process right after finish() is requested, so callbacks that would follow finish may not
     * run.
     */
    public void exit() {

        if (loginAlready()) {
            (App.getInstance()).prefs.putBoolean(getString(R.string.home_double_click_quit), true);
        } else {
            (App.getInstance()).prefs.putBoolean(getString(R.string.home_double_click_quit), false);
        }
        LoanCache.getInstance().clearAll();
        UserLoginExt userLoginExt = user();
        AppLog.debug("main", "ext: " + userLoginExt);
        if (userLoginExt != null) {
            // The token is logged only as empty or masked.
            AppLog.debug("main", "ext.token: " + (TextUtils.isEmpty(userLoginExt.access_token) ? "empty" : "***") + ",mobile: " + userLoginExt.user.mobile);
        }
        if (app().diskCache == null || !isLogin()) {
            StatisticsManager.recordEvent(this, "event_not_login");
        }
        finish();
        System.exit(0);

    }

    public void hideActionbar() {
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }

    }

    /**
     * Opens WebInfo with url appended to the contract web view prefix. Known type strings pick a
     * title and page type; an empty type gives the loan agreement type with no title. Any other
     * value, including the two CURRENT constants below, becomes the title itself with the transfer
     * agreement type.
     */
    public void viewPdfInH5(final String url, String type) {
        Intent intent = new Intent(this, WebInfo_.class);
        String pdfWebViewPage = ApiRequest.getContarctWebViewPrefix(this) + url;
        Log.d("pdf_h5", "viewPdfInH5(),pdfUrl h5: " + pdfWebViewPage);
        intent.putExtra("webview_inofo_url", pdfWebViewPage);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(PDF_LOAN_TYPE)) {
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
            } else if (type.equals(PDF_INS_CURRENT_TYPE)) {
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.label_insurance_inscurrent_detail_product_desc));
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
            } else if (type.equals(PDF_INSURANCE_TYPE)) {
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.view_policy_title));
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
            } else if (type.equals(PDF_INSURANCE_EXPLAIN)) {
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.title_nav_laon_agreement));
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
            } else if (type.equals(PDF_TRANSFER_TYPE)) {
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.title_nav_laon_transfer_agreement));
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_TRANSFER_AGREEMENT.getCode());
            } else if (type.equals(PDF_INC_FINANCE_TYPE)) {
                intent.putExtra("webview_inofo_title", getResources().getString(R.string.label_use_contract));
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
            } else {
                intent.putExtra("webview_inofo_title", type);
                intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_TRANSFER_AGREEMENT.getCode());
            }
        } else {
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_LOAN_AGREEMENT.getCode());
        }

        startActivity(intent);
    }

    /**
     * Not matched in viewPdfInH5, so these values reach its fallback branch and are shown as the
     * title.
     */
    public String PDF_CURRENT_EXPLAIN = "CURRENT_EXPLAIN";
    public String PDF_CURRENT_AGREEMENT = "CURRENT_AGREEMENT";
    public String PDF_INSURANCE_EXPLAIN = "PDF_INSURANCE_EXPLAIN";
    public String PDF_INSURANCE_TYPE = "PDF_INSURANCE_TYPE";
    public String PDF_INS_CURRENT_TYPE = "PDF_INS_CURRENT_TYPE";
    public String PDF_INC_FINANCE_TYPE = "pdf_inc_finance_type";


    /**
     * An empty uri returns at once. Otherwise a dialog offers online viewing through viewPdfInH5
     * or a download. A cached fileName plus ".pdf" in the image directory goes straight to
     * callback; otherwise a loading dialog is shown, which the callback path has to hide.
     */
    public void viewPdfOnLineOrDownload(final String pdfUri, final String from, final boolean
            needToken, final String fileName, final DownloadManager.DownloadCallback
                                                   callback){
        if(TextUtils.isEmpty(pdfUri)) return;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(com.garvifen.mobile.R.layout.dialog_view_pdf,null);
        builder.setView(dialogLayout);
        final AlertDialog dialog = builder.create();
        TextView viewPdfOnline = (TextView) dialogLayout.findViewById(com.garvifen.mobile.R.id.viewPdfOnline);
        TextView downloadPdf = (TextView) dialogLayout.findViewById(com.garvifen.mobile.R.id.downloadPdf);
        viewPdfOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPdfInH5(pdfUri, from);
                dialog.dismiss();
            }
        });
        downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(ImageFileUtil.getFileDir() + fileName + ".pdf");
                if (file != null && file.exists()) {
                    callback.downloadSuccess(file.getAbsolutePath());
                } else {
                    showLoadingDialog(0);
                    DownloadManager.download(pdfUri, needToken, fileName, ".pdf", callback);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 下载pdfzip
     *
     * @param apiRequest
     * @param needToken
     * @param fileName
     * @param callback
     */
    public void viewPdfZip(final ApiRequest apiRequest, final boolean needToken, final String
            fileName, DownloadManager.DownloadCallback callback) {
        File file = new File(ImageFileUtil.getFileDir() + fileName);
        if (file != null && file.exists()) {
            callback.downloadSuccess(file.getAbsolutePath());
        } else {
            DownloadManager.download(apiRequest.api, needToken, fileName, ".zip", callback);
        }
    }

    /**
     * Asks for content under the file's Uri with any MIME type; if no app can handle it, a tip
     * dialog asks the user to install a file manager.
     */
    public void openFolder(String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(uri, "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);


        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        if (activities != null && activities.size() > 0) {
            startActivity(intent);
        } else {
            showNormalTipsDlg(null, "请下载文件管理器后再进行查看.", null);
        }
    }

    /**
     * Registered in onResume; finish and onDestroy unregister it and set the field to null.
     */
    protected DataTransferReceiver mDataTransferReceiver = new DataTransferReceiver(this);

    @Override
    public boolean supportDataTransfer() {
        return true;
    }

    @Override
    public void setDataTransferIntentFilter(IntentFilter filter) {
        if (filter == null) {
            filter = new IntentFilter();
        }
        filter.addAction("ACTION_SSL_HANDSHAKE_ERROR"); // 证书验证

    }

    @Override
    public void registerDataTransferReceiver() {
        if (supportDataTransfer()) {
            IntentFilter filter = new IntentFilter();
            setDataTransferIntentFilter(filter);
            App.getInstance().getDataTransferManager().register(mDataTransferReceiver, filter);
        }
    }

    /**
     * Unregisters both the field and the passed receiver, then clears the field. finish and
     * onDestroy pass the field itself; once it has been cleared, a later call passes null and
     * unregisters nothing.
     */
    @Override
    public void unRegisterDataTransferReceiver(final BroadcastReceiver receiver) {
        AppLog.debug(TAG, "unRegisterDataTransferReceiver");
        if (supportDataTransfer() && mDataTransferReceiver != null) {

            AppLog.debug(TAG, "unRegisterDataTransferReceiver dataTransferReceiver = " + mDataTransferReceiver.hashCode());
            App.getInstance().getDataTransferManager().unregister(mDataTransferReceiver);
            mDataTransferReceiver = null;
        }

        if (supportDataTransfer() && receiver != null) {
            AppLog.debug(TAG, "unRegisterDataTransferReceiver dataTransferReceiver = " + receiver.hashCode());
            App.getInstance().getDataTransferManager().unregister(receiver);
        }
        mDataTransferReceiver = null;
    }

    @Override
    public void onReceive(String action, int taskId, Bundle data) {
        if ("ACTION_SSL_HANDSHAKE_ERROR".equals(action)) {
            showSSLHandShakeErrorDialog();
        }
    }

    /**
     * A rejected click does not move the window. With clicks at t, t+1500 and t+2100 ms, the first
     * is accepted, the second is too fast, and the third is accepted because 2100 ≥ 2000.
     */
    public boolean clickTooFast() {
        boolean clickTooFast = false;
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < FAST_CLICK_INEERVAL) {
            clickTooFast = true;
        } else {
            lastClickTime = currentTime;
        }
        return clickTooFast;
    }

    /**
     * Shows a 700 px wide tooltip above the anchor, shifted 20 px right, with fixed padding and
     * colors; the same y value is used as both the up and down anchor.
     */
    public void showContetTipView(int anchorX, int anchorYUp, String text) {

        PopupTextView popupTextView = new PopupTextView(this);
        popupTextView.setShowDown(false);
        popupTextView.setPadding(50, 50, 50, 30);
        popupTextView.setWidth(700);
        popupTextView.setAnchorX(anchorX + 20);
        popupTextView.setAnchorYDown(anchorYUp);
        popupTextView.setAnchorYUp(anchorYUp);
        popupTextView.setmBorderColor(Color.parseColor("#dddddd"));
        popupTextView.setMBgColor(Color.parseColor("#fffbe4"));
        popupTextView.setText(text);
        popupTextView.setTextColor(Color.parseColor("#333333"));
        popupTextView.show();
    }

    /**
     * Same tooltip, but shown below the anchor.
     */
    public void showContetTipViewDown(int anchorX, int anchorYDown, String text) {

        PopupTextView popupTextView = new PopupTextView(this);
        popupTextView.setShowDown(true);
        popupTextView.setPadding(50, 50, 50, 30);
        popupTextView.setWidth(700);
        popupTextView.setAnchorX(anchorX + 20);
        popupTextView.setAnchorYDown(anchorYDown);
        popupTextView.setAnchorYUp(anchorYDown);
        popupTextView.setmBorderColor(Color.parseColor("#dddddd"));
        popupTextView.setMBgColor(Color.parseColor("#fffbe4"));
        popupTextView.setText(text);
        popupTextView.setTextColor(Color.parseColor("#333333"));
        popupTextView.show();
    }

    /**
     * The tooltip above the anchor with a caller-chosen animation style and dismiss listener.
     */
    public void showContetTipView(int anchorX, int anchorYUp, String text, int style, PopupWindow.OnDismissListener onDismissListener) {
        PopupTextView popupTextView = new PopupTextView(this);
        popupTextView.setShowDown(false);
        popupTextView.setPadding(50, 50, 50, 30);
        popupTextView.setWidth(700);
        popupTextView.setAnchorX(anchorX + 20);
        popupTextView.setAnchorYDown(anchorYUp);
        popupTextView.setAnchorYUp(anchorYUp);
        popupTextView.setmBorderColor(Color.parseColor("#dddddd"));
        popupTextView.setMBgColor(Color.parseColor("#fffbe4"));
        popupTextView.setText(text);
        popupTextView.setTextColor(Color.parseColor("#333333"));
        popupTextView.setOnDissmissListener(onDismissListener);
        popupTextView.setAnimationStyle(style);
        popupTextView.show();
    }

    /**
     * Holds the activity only through a weak reference, so queued messages, such as the 1000 ms
     * delayed login, do not keep a destroyed activity alive; once the activity is collected,
     * messages are ignored.
     */
    static class InnerHandler extends Handler {
        private WeakReference<Base> act;

        InnerHandler(Base activity, Looper looper) {
            super(looper);
            act = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Base aty = act.get();
            if (aty != null) {
                switch (msg.what) {
                case MSG_TO_LOGIN:
                    aty.startActivity(new Intent(aty, Login_.class));
                    aty.finish();
                    break;
                // Does not finish the activity: it broadcasts the exit action and calls
                // setCurrentPage(3), which the page on screen may override.
                case MSG_TO_LOGIN_WITH_USER:
                    Intent intent = new Intent("com.garvifen.mobile.act.impl.exit");
                    aty.sendBroadcast(intent);
                    aty.setCurrentPage(3);
                    break;
                case MSG_TO_REVISE_GESTURE:
                    aty.startActivity(new Intent(aty, ReviseGesture_.class));
                    aty.finish();
                    // The splash animations are applied after finish(), replacing the default
                    // transition for this switch.
                    aty.overridePendingTransition(R.anim.splash_alpha_action_main,
                            R.anim.splash_scale_action_main);
                    break;
                case MSG_TO_GESTURE:
                    aty.startActivity(new Intent(aty, Gesture_.class));
                    aty.finish();
                    aty.overridePendingTransition(R.anim.splash_alpha_action_main,
                            R.anim.splash_scale_action_main);
                    break;
                case MSG_TO_BIND_ACCOUNT:
                    aty.startActivity(new Intent(aty, BindPaymentAccount_.class));
                    aty.finish();
                    break;
                case MSG_TO_WELCOME:
                    aty.startActivity(new Intent(aty, Welcome_.class));
                    aty.finish();
                    break;
                case MSG_TO_MAIN:
                    aty.startActivity(new Intent(aty, Main_.class));
                    aty.finish();
                    aty.overridePendingTransition(R.anim.splash_alpha_action_main,
                            R.anim.splash_scale_action_main);
                    break;
                default:
                    break;
                }
            }
        }
    }
}
