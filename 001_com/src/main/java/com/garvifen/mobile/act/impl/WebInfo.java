/*
 * Shows an HTML page in a WebView and links it to native screens. The starting intent supplies a
 * URL, a title and a page-type code, and loadPage picks how to load them, sending a logged-out
 * user to login first when the URL asks for a token. Page scripts reach a WebViewCompat subclass
 * in one of two ways, chosen by webViewBugFixed: the instance bridge classes added with
 * addJavascriptInterface, or the static compat classes given to the third-party JsCallJava chrome
 * client. Script calls that need a later answer save a JsCallbackMethod whose type number decides
 * when it runs: at once, in onNewIntent when a flow returns here, in onResume, or after a
 * permission result. init and onNewIntent run configActionBarStyle before loadPage, and that call
 * sets the url field the token check reads.
 */
package com.garvifen.mobile.act.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SafeWebViewBridge.InjectedMultiChromeClient;
import cn.pedant.SafeWebViewBridge.JsCallJava;
import cn.pedant.SafeWebViewBridge.compat.GarvifenUser;
import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.JsCallbackMethod;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompatUtil;

import com.garvifen.event.request.VersionRequest;
import com.garvifen.event.response.VersionResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.mall.activity.UserAddressListActivity_;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUpdater;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.CalendarUtil;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.GarvifenWebViewClient;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.StatusBarTintManager;
import com.garvifen.mobile.util.device.DeviceInfo;
import com.garvifen.mobile.webview.JavascriptBinder;
import com.garvifen.model.ActionBarRightTextParam;
import com.garvifen.model.CalendarEventParam;
import com.garvifen.model.Channel;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.model.PageRouterParam;
import com.garvifen.model.ShareInfo;
import com.garvifen.model.UserLoginExt;
import com.garvifen.model.Version;
import com.garvifen.mobile.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from act_webinfo through the generated WebInfo_ subclass, which is the class
 * that every intent in this file starts.
 */
@EActivity(R.layout.act_webinfo)
public class WebInfo extends Base {

    /**
     * Intent extra key for the page URL. decideToHideActionBar, prepareUrl, specialWebPage and
     * prepareActionBar read it, and the login target intent carries it so the same page can open
     * again after login.
     */
    public static final String KEY_WEBINFO_URL = "webview_inofo_url";

    /**
     * Intent extra key for an explicit title. A non-empty value wins over both the pagetitle URL
     * parameter and the page type's title resource.
     */
    public static final String KEY_WEBINFO_TITLE = "webview_inofo_title";

    /**
     * Intent extra key for a Serializable payload. loadPage reads it only for
     * TYPE_CHANNEL_ITEM_DESCRIPTION and keeps it only when it is a Channel.
     */
    public static final String KEY_WEBINFO_SERIALIZABLE_PARAM = "webview_inofo_serializable_params";

    /**
     * Intent extra key for the WebPageType code. A missing extra is read as TYPE_UNKNOWN.
     */
    public static String KEY_WEBINFO_TYPE = "webview_inofo_type";

    private static final String TAG = "webinfo";

    /**
     * Intent extra key for the status number that changeCard appends to its URL. It defaults to 1.
     */
    public static final String KEY_CHANGE_CARD_STATUS = "key_change_card_status";

    public static final String KEY_IS_UPAY_OPEN = "is_upay_opend";

    private static final String URL_PARAM_ENCODE_CHARSET = "utf-8";

    /**
     * Query parameter name searched for in the intent URL to derive a title when no explicit title
     * is passed.
     */
    private static final String URL_PARAM_PAGE_TITLE = "pagetitle";

    private static final String URL_PARAM_START_CHAR = "?";

    /**
     * Value of the from extra under which any non-empty navigation also loads the fund success
     * page. onRequestPermissionsResult also handles this value as a request code.
     */
    public static final int FROM_FUND = 1001;

    /**
     * Value of the from extra for which reaching the account-opening URL closes this screen
     * instead of moving the card flow.
     */
    public static final int KAIHU_FROM_INVEST = 1002;

    @ViewById(R.id.web_container)
    RelativeLayout webContainer;

    @ViewById
    WebView webView;

    /**
     * Current page URL. decideToHideActionBar, prepareUrl and specialWebPage each overwrite it,
     * and the token check reads whatever value was written last.
     */
    String url = "";

    @ViewById
    TextView next_btn;

    /**
     * Raw page-type code from the intent, read again on every loadPage.
     */
    private int type;

    @ViewById
    ProgressBar progressBar;

    /**
     * Intent that closeCurrentPage starts before finishing. loadPage takes it from the
     * targetIntent extra, and finish drops it.
     */
    private Intent targetIntent;

    public Intent getTargetIntent() {

        return targetIntent;
    }

    public void setTargetIntent(Intent targetIntent) {

        this.targetIntent = targetIntent;
    }

    /**
     * Last parameters given by toggleActionBarRightText. The right-text click listener reads the
     * URL from this field at click time, so a later call changes where text shown earlier routes
     * to.
     */
    private ActionBarRightTextParam actionBarRightTextParam;

    /**
     * Headers passed to loadUrl. The token entry, once added, stays in the map for the life of the
     * activity.
     */
    Map<String, String> requestHeader = new HashMap<String, String>();

    /**
     * Channel taken from the serializable extra. While it is set, the to() bridge call opens that
     * channel's list and closes this page.
     */
    private Channel channel;

    /**
     * Pending chooser callback for the openFileChooser path. onActivityResult delivers it and
     * clears it.
     */
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Pending chooser callback for onShowFileChooser on API 21 and above. onActivityResultAboveL
     * delivers it and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Request code of the file chooser intent, matched in onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1001;

    private com.garvifen.mobile.view.slideback.widget.SlideBackLayout mSlideBackLayout;

    /**
     * Calendar event parsed by addCalendarEvent. It is kept so the permission-granted path can
     * insert it later.
     */
    private CalendarEventParam eventParam;

    protected com.garvifen.mobile.util.StatusBarTintManager mTintManager;

    /**
     * Path prefix that switches the screen to the mall-style toolbar. The URL must both contain
     * this prefix and have a path that starts with it.
     */
    public static final String MALL_STYLE_URL = "/mall/";

    @ViewById(R.id.mall_title_bar)
    View mMallStyleToolbar;

    @ViewById(R.id.mall_title_bar_wraper)
    View mMallStyleToolbarWraper;

    private TextView mMallStyletitleText;

    private ActionBar mActionBar;

    /**
     * Title resource chosen by prepareActionBar when no text title is found. It falls back to
     * title_nav_logo when the type's own title string is empty.
     */
    private int mTitleResId;

    /**
     * True when the intent URL's path starts with the mall prefix. It decides which toolbar
     * receives the title, the close button and page-title updates.
     */
    private boolean useMallStyleActionBar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mGestureDetector = null;
        // Attaches swipe-back handling with edge-only dragging, no screen rotation and no lock,
        // using an edge fraction of 0.2 and a slide-out fraction of 0.3. onBackPressed releases
        // the returned layout.
        mSlideBackLayout = com.garvifen.mobile.view.slideback.SlideBackHelper.attach(this, App.getActivityHelper(),
                new com.garvifen.mobile.view.slideback.SlideConfig.Builder().rotateScreen(false).edgeOnly(true)
                        .lock(false).edgePercent(0.2f).slideOutPercent(0.3f).create(),
                new com.garvifen.mobile.view.slideback.callback.SlideListenerAdapter() {

                    @Override
                    public void onSlide(@FloatRange(from = 0.0, to = 1.0) float percent) {

                        super.onSlide(percent);

                    }

                });
        AppLog.debug(TAG, "WebInfo onCreate() getInt(from) = " + getIntent().getIntExtra("from", -1) + " intent" +
                ".hashCode = " + getIntent().hashCode());
    }

    /**
     * Makes the status bar translucent on API 19 and above and tints it black. The tint manager is
     * created on every API level; only the window flag depends on the version.
     */
    private void applyTranslucentStatus() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            this.setTranslucentStatus(true);
        }
        mTintManager = new StatusBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.black);

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves every other window flag as it
        // was. The attributes must be written back to the window for the change to apply.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Moves the mall toolbar content below the translucent status bar by giving its wrapper a 20dp
     * top padding on API 19 and above. At a density of 3.0 that is 60 pixels. The other three
     * paddings stay as they were.
     */
    public void setTitlePaddingTop() {

        if (mMallStyleToolbarWraper != null && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
                    .getDisplayMetrics());
            mMallStyleToolbarWraper.setPadding(mMallStyleToolbarWraper.getPaddingLeft(), paddingTop,
                    mMallStyleToolbarWraper.getPaddingRight(), mMallStyleToolbarWraper.getPaddingBottom());
        }

    }

    /**
     * Chooses the toolbar style from the intent URL and applies it. As a side effect it leaves
     * that URL in the url field, which the later token check reads.
     */
    private void configActionBarStyle() {

        useMallStyleActionBar = decideToHideActionBar();
        userMallStyleActionBar(useMallStyleActionBar);
    }

    private boolean decideToHideActionBar() {

        boolean shouldHideActionBar = false;
        url = getIntent().getStringExtra(KEY_WEBINFO_URL);
        // The cheap substring test runs first, then the parse requires the prefix at the start of
        // the path. A URL whose path is /mall/item hides the action bar. A URL with path /app that
        // carries /mall/ only in its query passes the first test and fails the second.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim()) && url.contains(MALL_STYLE_URL)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null && uri.getPath() != null && uri.getPath().startsWith(MALL_STYLE_URL)) {
                    shouldHideActionBar = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return shouldHideActionBar;

    }

    /**
     * Does nothing when there is no support action bar. Otherwise, mall style hides the action
     * bar, shows the mall toolbar, makes the status bar translucent and black, and wires the
     * buttons; the default style shows the action bar and hides the mall toolbar.
     */
    private void userMallStyleActionBar(boolean useMallStyleActionBar) {

        mActionBar = getSupportActionBar();
        if (useMallStyleActionBar) {
            if (mActionBar != null) {
                mActionBar.hide();
                showMallStyleTitle(true);
                applyTranslucentStatus();
                setMallStyleTitleBarEvent();
            }
        } else {
            if (mActionBar != null) {
                mActionBar.show();
                showMallStyleTitle(false);
            }
        }

    }

    private void showMallStyleTitle(boolean show) {

        if (mMallStyleToolbar != null) {
            if (show) {
                mMallStyleToolbar.setVisibility(View.VISIBLE);
                setTitlePaddingTop();
            } else {
                mMallStyleToolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the mall toolbar's views. The title text is kept for later title updates, the
     * amount label and right image are hidden, and left and right are wired to this activity's
     * click handling. The close view is found here but gets its listener only in
     * initLeftNavUpClose.
     */
    private void setMallStyleTitleBarEvent() {

        mMallStyletitleText = (TextView) mMallStyleToolbar.findViewById(R.id.title);

        TextView amount = (TextView) mMallStyleToolbar.findViewById(R.id.amount);
        amount.setVisibility(View.GONE);

        left = (ImageView) mMallStyleToolbar.findViewById(R.id.left);
        left.setOnClickListener(this);

        right = (ImageView) mMallStyleToolbar.findViewById(R.id.right);
        right.setVisibility(View.GONE);
        right.setOnClickListener(this);

        initNavUpClose(mMallStyleToolbar);

    }

    private void initNavUpClose(View view) {

        navUpClose = (TextView) view.findViewById(R.id.nav_up_close);
    }

    /**
     * Runs after the annotated views are bound, so webView, progressBar and next_btn can be used
     * here and in loadPage.
     */
    @SuppressLint("NewApi")
    @AfterViews
    void init() {

        // Must run before loadPage, because it sets the url field that executeLoadUrlWithToken
        // checks for the token marker.
        configActionBarStyle();

        AppLog.debug(TAG, "WebInfo init() getInt(from) = " + getIntent().getIntExtra("from", -1) + " intent.hashCode " +
                "= " + getIntent().hashCode());
        // Base configuration from the compat helper. prepareWebView applies the per-load settings
        // later.
        mGarvifenWebViewCompat.configWebView(webView, true);
        webView.getSettings().setBlockNetworkImage(false);
        // On API 16 and below the WebView is drawn with a software layer.
        if (Build.VERSION.SDK_INT <= 16) {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
            AppLog.debug("hard", "init(),view set software layertype");
        }
        // Four specific model and brand pairs get a fixed 24dp top margin and 50dp bottom margin
        // around the WebView. Model and brand must both match exactly.
        if ((TextUtils.equals("M356", Build.MODEL) && TextUtils.equals("Meizu", Build.BRAND)) || (TextUtils.equals
                ("Coolpad8198T", Build.MODEL) && TextUtils.equals("Coolpad", Build.BRAND)) || (TextUtils.equals
                ("HUAWEI MT1-T00", Build.MODEL) && TextUtils.equals("Huawei", Build.BRAND)) || (TextUtils.equals
                ("Lenovo K900", Build.MODEL) && TextUtils.equals("Lenovo", Build.BRAND))) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) webView.getLayoutParams();
            params.setMargins(0, AppUtil.dp2px(this, 24f), 0, AppUtil.dp2px(this, 50f));
            webView.setLayoutParams(params);
        }

        loadPage();

    }

    /**
     * Finds the close view in whichever toolbar is active and sets its click listener. In the
     * default bar it is looked up in the custom view; when it is not found there, any earlier
     * reference is kept.
     */
    private void initLeftNavUpClose() {

        if (useMallStyleActionBar) {
            initNavUpClose(mMallStyleToolbar);
        } else {
            if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
                View customView = getSupportActionBar().getCustomView();
                View navUpCloseView = customView.findViewById(R.id.nav_up_close);
                if (navUpCloseView != null) {
                    navUpClose = (TextView) navUpCloseView;
                }
            }
        }

        if (navUpClose != null) {
            navUpClose.setOnClickListener(this);
        }
    }

    /**
     * Called after the WebView goes back in its history. Makes the close view visible and
     * clickable so clickNavUpClose can leave the page in one step.
     */
    protected void showNavUpClose() {

        initLeftNavUpClose();
        if (navUpClose != null) {
            navUpClose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Substring test on the trimmed URL for requireToken=1. A null URL needs no token.
     */
    private boolean needToken(String url) {

        if (url != null && url.trim().contains("requireToken=1")) {
            return true;
        }

        return false;
    }

    /**
     * Reached when a flow started with a CLEAR_TOP and SINGLE_TOP target for this activity returns
     * here, such as login or address selection. A saved script callback runs with the arriving
     * intent's extras; when there is none, the page loads again from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // Repeats the toolbar decision, and refreshes the url field from getIntent(), before
        // either branch runs.
        configActionBarStyle();

        if (mGarvifenWebViewCompat.hasSavedJsCallbackToExecute()) {
            AppLog.debug(TAG, "WebInfo onNewIntent() execute jsCallback");
            mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), intent.getExtras());
        } else {
            AppLog.debug(TAG, "WebInfo onNewIntent() execute loadPage()");
            loadPage();
        }

    }

    /**
     * Reads the stored share status. A value of 1 selects the success callback and 2 selects the
     * failure one; any other non-empty value selects neither but still counts as done. An empty or
     * missing status returns false, and onResume then discards the saved callback.
     */
    private boolean invokeShareCallback() {

        String shareStatus = App.getInstance().prefs.getString("h5_share_status");
        boolean shareWasDone = false;
        if (!TextUtils.isEmpty(shareStatus)) {
            if ("1".equals(shareStatus)) {
                mGarvifenWebViewCompat.chooseCallBackMethod(true);
            } else if ("2".equals(shareStatus)) {
                mGarvifenWebViewCompat.chooseCallBackMethod(false);
            }
            shareWasDone = true;
        }

        return shareWasDone;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Only share callbacks (type 5) and login-with-data callbacks (type 6) run here. Saved
        // callbacks of any other type are left untouched.
        if (mGarvifenWebViewCompat.hasSavedJsCallbackToExecute()) {
            AppLog.debug(TAG, "WebInfo onResume() execute jsCallback");

            // 5: share result callback
            if (5 == mGarvifenWebViewCompat.getSavedJsCallback().callbackType) {
                boolean executeable = invokeShareCallback();
                if (executeable) {
                    mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), null);
                } else {
                    mGarvifenWebViewCompat.clearJavascriptCallback();
                }
            // 6: login callback carrying extra data
            } else if ((6 == mGarvifenWebViewCompat.getSavedJsCallback()
                    .callbackType)) {
                // Picks the callback branch from the current login state before running it.
                mGarvifenWebViewCompat.chooseCallBackMethod(isLogin());
                mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), null);
            }
        }
    }

    /**
     * Loads the page described by the current intent. It registers the close receiver, resets the
     * layout to its no-button state, refreshes the token header and the target intent, then
     * dispatches on the page type. Every type except TYPE_CHANGE_CARD and TYPE_SPECIAL_WEBPAGE
     * goes through executeLoadUrlWithToken with the action bar set up.
     */
    private void loadPage() {

        AppLog.debug(TAG, "WebInfo handleLoadUrl getIntent() getInt(from) = " + getIntent().getIntExtra("from", -1));
        AppLog.debug(TAG, "url = " + getIntent().getStringExtra(KEY_WEBINFO_URL));
        AppLog.debug(TAG, "type = " + getIntent().getIntExtra(KEY_WEBINFO_TYPE, WebPageType.TYPE_UNKNOWN.getCode()));
        registReceiver();
        RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Clears the bottom margin and hides the button that changeCard turns on, so loading
        // another type afterwards does not keep them. The same params object is applied to the
        // WebView in prepareWebView.
        parmas.bottomMargin = 0;
        next_btn.setVisibility(View.GONE);
        putTokenInRequestHeader();
        // Read again on each load. closeCurrentPage starts this intent before it finishes.
        targetIntent = getIntent().getParcelableExtra("targetIntent");
        type = getIntent().getIntExtra(KEY_WEBINFO_TYPE, WebPageType.TYPE_UNKNOWN.getCode());
        AppLog.debug(TAG, "type = " + type);
        WebPageType webPageType = WebPageType.fromCode(type);
        switch (webPageType) {
            case TYPE_FNEGJR:
            case TYPE_LLT:
            case TYPE_AZC:
            case TYPE_AQBZ:
            case TYPE_ZJTGXY:
            case TYPE_REGISTER_AGGERMENT:
            case TYPE_USER_BIND_AGGERMENT:
            case TYPE_OPERATION_LLC:
            case TYPE_OPERATION_ZC:
            case TYPE_OPERATION_TRANS:
            case TYPE_WITHDRAW_DETAIL:
            case TYPE_BONUS_DETAIL:
            case TYPE_BONUS_INTREST_DETAIL:
            case TYPE_INVITE_ACTIVITY_RULE:
            case TYPE_CONVERSION_RULE:
            case TYPE_REGISTER:
            case TYPE_BIND:
            case TYPE_DEPOSITE:
            case TYPE_LLC:
            case TYPE_FUNDING:
            case TYPE_TRANSFER:
            case TYPE_WITHDRAW:
            case TYPE_CURRENT_EXPLAIN:
            case TYPE_CURRENT_AGREEMENT:
            case TYPE_LOAN_AGREEMENT:
            case TYPE_INSURANCE_RISK_ASSESSMENT:
            case TYPE_INS_CURRENT_PRODUCT_DES:
            case TYPE_INS_CURRENT_PRODUCT_QUESTION:
            case TYPE_INS_CURRENT_PRODUCT_CONTRACT:
            case TYPE_FUND_DETAIL_MANAGER:
            case TYPE_FUND_DETAIL_COMPANY:
            case TYPE_FUND_DETAIL_QUASTIONS:
            case TYPE_FUND_BUY_RIGHT:
            case TYPE_FUND_DETAIL_NEWS:
            case TYPE_LOAN_OTHER_INFO:
            case TYPE_REGISTER_SUCCESS:
            case TYPE_BIND_ACCOUNT_SUCCESS:
            case TYPE_FUND_BUY_PLAN_CONTRACT:
            case TYPE_FUND_SELL_DES:
            case TYPE_FUND_CHANGE_CARD:
            case TYPE_FUND_TRANSFORM_RULE:
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_BIND_CARD_SUCCESS:
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_LOAN_TRANSFER_AGREEMENT:
            case TYPE_FUND_BUY_FEE_DES:
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_CHANGE_CARD:
                changeCard(webPageType, parmas);
                break;
            case TYPE_SPECIAL_WEBPAGE:
                specialWebPage(webPageType, parmas);
                break;
            case TYPE_NORMAL_WEBPAGE:// 通用webView页面
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_LAON_DETAIL_CORPERATION:
            case TYPE_LAON_DETAIL_INFO:
            case TYPE_SPECIAL_TOPIC_NO_TOKEN_WEBPAGE:
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_INVITE_FRIENDS:
                // This type turns the cache off first. prepareWebView also sets no-cache later in
                // the same load.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_CHANNEL_ITEM_DESCRIPTION:
                // Only a Channel payload is stored; any other value leaves channel unchanged.
                Serializable sResult = getIntent().getSerializableExtra(KEY_WEBINFO_SERIALIZABLE_PARAM);
                if (sResult instanceof Channel) {
                    channel = (Channel) sResult;
                }
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
            case TYPE_UNKNOWN:
                executeLoadUrlWithToken(true, webPageType, parmas);
                break;
        }

    }

    /**
     * Handles version-check responses that follow checkVersion. The update prompt appears only
     * when handleError accepts the response and the response carries data.
     */
    public void onEventMainThread(VersionResponse event) {

        if (handleError(event) && event.result.data != null) {
            AppUpdater.showUpdateIfNeeded(this, (Version) event.result.data, false);
        }
    }

    /**
     * Loads the change-card notice with a button below the page. The status extra, defaulting to
     * 1, is appended to the URL as plain digits with no separator: a URL ending in X with status 2
     * becomes one ending in X2. An empty URL only logs.
     */
    private void changeCard(WebPageType webPageType, RelativeLayout.LayoutParams parmas) {

        next_btn.setVisibility(View.VISIBLE);
        next_btn.setOnClickListener(this);
        // Leaves 100 pixels below the WebView for the visible button.
        parmas.bottomMargin = 100;
        putTokenInRequestHeader();
        // When canFinish is set, the type's own title is used; otherwise the fixed change-card
        // notice title is used. The same extra decides what next_btn does in onClick.
        boolean flag = getIntent().getBooleanExtra("canFinish", false);
        if (flag) {
            resetActionbar(webPageType.getTitleResId());
        } else {
            resetActionbar(R.string.title_nav_oper_change_card_notify);
        }
        url = prepareUrl(webPageType);
        if (!TextUtils.isEmpty(url)) {
            prepareWebView(parmas);
            webView.stopLoading();
            int status = getIntent().getIntExtra(KEY_CHANGE_CARD_STATUS, 1);
            url += status;
            AppLog.error(TAG, "changeCard start webView.loadUrl(" + url + ")");
            webView.loadUrl(url.trim(), requestHeader);
        } else {
            AppLog.error(TAG, "type = " + webPageType.getCode() + " url is empty");
        }
    }

    /**
     * Loads the intent URL as given, without the trim or the page-type fallback that prepareUrl
     * applies, after setting up the title. When the URL needs a token and nobody is logged in,
     * login starts with a target that reopens this screen with the same URL, and this screen
     * finishes.
     */
    private void specialWebPage(WebPageType webPageType, RelativeLayout.LayoutParams parmas) {

        prepareActionBar(webPageType);
        url = getIntent().getStringExtra(KEY_WEBINFO_URL);
        AppLog.debug("fullurl", "url: " + url);
        putTokenInRequestHeader();
        if (needToken(url) && !isLogin()) {
            Intent targetIntent = new Intent(this, WebInfo_.class);
            targetIntent.putExtra(KEY_WEBINFO_TYPE, WebPageType.TYPE_SPECIAL_WEBPAGE.getCode());
            targetIntent.putExtra(KEY_WEBINFO_URL, url);
            AppLog.debug("url", "specialTopicPage url: " + url);
            Intent intent = new Intent(this, Login_.class);
            intent.putExtra("from", 10);
            intent.putExtra("targetIntent", targetIntent);
            startActivity(intent);
            finish();
        } else {
            prepareWebView(parmas);
            webView.stopLoading();
            AppLog.error(TAG, "specialWebPage start webView.loadUrl(" + url + ")");
            webView.loadUrl(url, requestHeader);
        }
    }

    /**
     * Shared loader: optional title setup, the token header, the URL from prepareUrl, then WebView
     * setup and the load. An empty URL only logs and leaves the WebView as it was.
     */
    private void executeLoadUrl(boolean showActionBar, WebPageType webPageType, RelativeLayout.LayoutParams parmas) {

        if (showActionBar) {
            prepareActionBar(webPageType);
        }
        putTokenInRequestHeader();
        url = prepareUrl(webPageType);
        if (!TextUtils.isEmpty(url)) {
            prepareWebView(parmas);
            // Stops any load still in progress before the new request starts.
            webView.stopLoading();
            AppLog.error(TAG, "executeLoadUrl(),start webView.loadUrl(" + url + ")");
            webView.loadUrl(url.trim(), requestHeader);
        } else {
            AppLog.error(TAG, "type = " + webPageType.getCode() + " url is empty");
        }
    }

    /**
     * Checks the url field, which at this point holds the raw intent URL left by
     * decideToHideActionBar, for the token marker. A logged-out user is sent to login with a
     * target intent that carries this page's type and URL, and this screen finishes. In every
     * other case executeLoadUrl runs.
     */
    private void executeLoadUrlWithToken(boolean showActionBar, WebPageType webPageType,
                                         RelativeLayout.LayoutParams parmas) {

        putTokenInRequestHeader();
        if (needToken(url) && !isLogin()) {
            Intent targetIntent = new Intent(this, WebInfo_.class);
            targetIntent.putExtra(KEY_WEBINFO_TYPE, webPageType.getCode());
            targetIntent.putExtra(KEY_WEBINFO_URL, url);
            AppLog.debug("url", "specialTopicPage url: " + url);
            Intent intent = new Intent(this, Login_.class);
            intent.putExtra("from", 10);
            intent.putExtra("targetIntent", targetIntent);
            startActivity(intent);
            finish();
        } else {
            executeLoadUrl(showActionBar, webPageType, parmas);
        }
    }

    /**
     * Prefers the intent URL and falls back to the page type's default URL, trimming whichever is
     * chosen. Returns null when both are absent. The result is also stored in the url field.
     */
    private String prepareUrl(WebPageType webPageType) {

        url = getIntent().getStringExtra(KEY_WEBINFO_URL);
        if (TextUtils.isEmpty(url)) {
            AppLog.debug("url", "prepareUrl : " + url);
            url = webPageType.getUrl();
        }
        if (url != null) {
            url = url.trim();
        }
        return url;
    }

    /**
     * Title order is: the explicit title extra, then the pagetitle query value, then the type's
     * title resource, then title_nav_logo. Example: a URL containing &pagetitle=My%20Page&b=2 is
     * cut at pagetitle, split on & to pagetitle=My%20Page, split on = into two parts, and decoded
     * to My Page. A value that itself contains = splits into more than two parts and is skipped.
     */
    private void prepareActionBar(WebPageType webPageType) {

        try {
            String title = getIntent().getStringExtra(KEY_WEBINFO_TITLE);

            if (TextUtils.isEmpty(title)) {

                String originalUrl = getIntent().getStringExtra(KEY_WEBINFO_URL);
                if (!TextUtils.isEmpty(originalUrl)) {

                    int pageTitleIndex = originalUrl.indexOf(URL_PARAM_PAGE_TITLE);
                    if (pageTitleIndex != -1) {
                        String cutUrl = originalUrl.substring(pageTitleIndex);
                        if (!TextUtils.isEmpty(cutUrl) && !TextUtils.isEmpty(cutUrl.trim())) {
                            String params[] = cutUrl.split("&");
                            if (params != null && params.length > 0) {
                                String firstParam = params[0];
                                if (firstParam != null) {
                                    String firstParams[] = firstParam.split("=");
                                    if (firstParams.length == 2) {
                                        title = firstParams[1];
                                        if (!TextUtils.isEmpty(title)) {
                                            title = URLDecoder.decode(title, "utf-8");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
                    mTitleResId = webPageType.getTitleResId();
                    title = getResources().getString(mTitleResId);
                    if (TextUtils.isEmpty(title)) {
                        mTitleResId = R.string.title_nav_logo;
                        title = getResources().getString(mTitleResId);
                    }
                }
                resetActionbar(title);
            } else {
                resetActionbar(title);
            }
            // Also writes the title into whichever toolbar is active, the mall one or the custom
            // action bar.
            resetMallActionBar(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the stored login's access token and adds it as the token header only when it is
     * non-empty. It never removes an entry.
     */
    private void putTokenInRequestHeader() {

        String token = ClientInfo.getInstance().loadUserLogin().access_token;
        AppLog.debug(TAG, "put token in request Header, present = " + !TextUtils.isEmpty(token));
        if (!TextUtils.isEmpty(token)) {
            requestHeader.put("token", token);
        }

    }

    /**
     * Listens for a broadcast whose action is the package name; receiving it closes this screen.
     */
    private void registReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName());
        AppUtils.registerAppReceiver(this, broadcastReceiver, filter);
    }

    /**
     * Unregisters itself and clears the field before finishing, so onDestroy does not unregister
     * it a second time.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            unregisterReceiver(this);
            broadcastReceiver = null;
            ((Activity) context).finish();
        }
    };

    /**
     * On API 17 only, and only while accessibility is enabled, reflectively calls the
     * accessibility manager's non-public setState method with 0. Any exception or error, such as a
     * missing method, is ignored.
     */
    private void disableAccessibility(Context context) {
        if (Build.VERSION.SDK_INT==Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                if (context == null)
                    return;
                AccessibilityManager accessibilityManager = (AccessibilityManager)
                        context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!accessibilityManager.isEnabled())
                    return;
                Method setStateMethod = accessibilityManager.getClass().getDeclaredMethod("setState", int.class);
                setStateMethod.setAccessible(true);
                setStateMethod.invoke(accessibilityManager, 0);
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * Applies the per-load WebView setup just before each loadUrl: layout params, the script
     * bridge and chrome client, a navigation client for special URLs, the settings, and the user
     * agent suffix.
     */
    private void prepareWebView(RelativeLayout.LayoutParams parmas) {
        AppLog.debug(TAG, "prepareWebView()");
        disableAccessibility(this);
        webView.setLayoutParams(parmas);
        webView.getSettings().setJavaScriptEnabled(true);
        mGarvifenWebViewCompat.configWebChromeClient(webView);

        webView.setWebViewClient(new com.garvifen.mobile.util.GarvifenWebViewClient(this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the progress bar when the page finishes, even if progress never reported
                // 100.
                progressBar.setVisibility(View.GONE);
            }

            // Returning true stops the WebView from loading the URL itself. The account-opening
            // URL closes this screen when opened from invest; otherwise it moves the card flow
            // forward and back and still lets the WebView load it. When from is FROM_FUND, every
            // non-empty URL also starts a load of the fund success page. Anything else goes to the
            // base client.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean dealed = false;
                // A link containing the fixed app scheme is opened with ACTION_VIEW. If no app can
                // handle it, the error is only logged, and the link still counts as handled so the
                // WebView does not try to load it.
                if (url.contains("weixin://")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    dealed = true;
                } else {
                    // The from extra of the starting intent, with -1 when absent, selects the
                    // special cases below.
                    int currentPageFrom = getIntent().getIntExtra("from", -1);
                    if (!TextUtils.isEmpty(url) && url.startsWith("http://m.garvifen.com/functionOpenAccount")) {
                        if (currentPageFrom == KAIHU_FROM_INVEST) {
                            finish();
                            dealed = true;
                        } else {
                            CardFlowManager.getInstance(WebInfo.this).proceed(new Bundle());
                            CardFlowManager.getInstance(WebInfo.this).goBack();
                            dealed = false;
                        }
                    } else if (!TextUtils.isEmpty(url) && currentPageFrom == FROM_FUND) {
                        // Built from the H5 base URL and loaded for any navigation while from is
                        // FROM_FUND.
                        String successUrl = H5Urls.getInstance().getBaseUrl() + "re/account/fundCert/success";
                        webView.loadUrl(successUrl);
                        dealed = false;
                    } else {
                        dealed = super.shouldOverrideUrlLoading(view, url);
                    }
                }

                return dealed;
            }


        });

        supportUpperSDK21();
        // These settings are applied again on every load: cache off, and DOM storage, database,
        // file access and network images on.
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        // Appends the app marker and the version name once. The contains test keeps repeated
        // prepareWebView calls from growing the user agent string.
        String userAgentString = webView.getSettings().getUserAgentString();
        if (!userAgentString.contains("GarvifenAppAndroid")) {
            webView.getSettings().setUserAgentString(userAgentString + " GarvifenAppAndroid/" + getVersion(this));

        }
        // Removes the search box bridge object that older system WebViews expose to page scripts
        // by default.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Allows passive mixed http/https content on API 21 and above.
     */
    private void supportUpperSDK21() {
        AppLog.debug(TAG, "SDK_INT = " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails. The
     * user agent suffix uses it.
     */
    public static String getVersion(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    protected void onDestroy() {

        // Null once the receiver has fired and unregistered itself.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // Tears down the WebView through the compat helper before the base class's onDestroy runs.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.onDestroy();
    }

    @Override
    public void finish() {

        // Clears the saved target intent on every finish path, including finishes started by
        // bridge calls.
        targetIntent = null;
        super.finish();
    }

    /**
     * The base handler runs first for shared views. next_btn either closes the screen when
     * canFinish is set or moves the card flow forward with from set to instant_change, and records
     * the same statistic in both cases. nav_up_close goes to clickNavUpClose.
     */
    @Override
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
            case R.id.next_btn:
                boolean canFinish = getIntent().getBooleanExtra("canFinish", false);
                if (canFinish) {
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "instant_change");
                    CardFlowManager.getInstance(this).proceed(bundle);
                }
                statisticsEvent(this, "changeBankCard_prompt_iKnowBtn");
                break;
            case R.id.nav_up_close:
                clickNavUpClose();
                break;
        }
    }

    /**
     * For from 5 or 13: with more than one activity in the task it just finishes; as the only
     * activity it first starts Main_ in a cleared new task on page 0, then finishes. Any other
     * from value just finishes.
     */
    private void handleBack() {
        int from = getIntent().getIntExtra("from", -1);
        AppLog.debug("back", "WebInfo handleBack(),from: " + from);
        if (5 == from || 13 == from) {

            if (getActivityCountInTask() > 1) {
                finish();
                return;
            } else {
                AppLog.debug("route", "PublicationInfo ,push route here");
                Intent intent = new Intent(this, Main_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", 5);
                intent.putExtra("pageIndex", 0);
                startActivity(intent);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes back through the WebView history first, unless the current page is the local
        // request-failure page. Otherwise the base back handling runs, then handleBack, the card
        // flow steps back, and the slide-back layout is released.
        if (webView.canGoBack() && !webView.getUrl().equals("file:///android_asset/request_fail.html")) {
            webView.goBack();
            showNavUpClose();
        } else {
            super.onBackPressed();
            handleBack();
            CardFlowManager.getInstance(this).goBack();
            if (mSlideBackLayout != null) {
                mSlideBackLayout.release();
            }
        }

    }

    /**
     * Leaves the page whatever the WebView history holds. For from 5 it runs handleBack, then the
     * base back handling and the card-flow step back. For any other value it uses the base
     * left-click handling, which skips this class's history check, and steps the card flow back.
     */
    private void clickNavUpClose() {
        int from = getIntent().getIntExtra("from", -1);
        if (from == 5) {
            handleBack();
            super.onBackPressed();
            CardFlowManager.getInstance(this).goBack();
        } else {
            super.clickedLeft();
            CardFlowManager.getInstance(this).goBack();
        }
    }

    /**
     * Follows the same history rule as onBackPressed. When there is nothing to go back to, from 5
     * is routed through onBackPressed so the task check in handleBack applies. Otherwise the base
     * left-click handling runs, the card flow steps back, and a statistic is recorded when the
     * page title contains a fixed marker string.
     */
    @Override
    protected void clickedLeft() {

        AppLog.debug("back", "WebInfo clickedLeft(),from: " + getIntent().getIntExtra("from", -1) + ",url: " + webView
                .getUrl() + ",orignial url: " + webView.getOriginalUrl());
        if (webView.canGoBack() && !webView.getUrl().equals("file:///android_asset/request_fail.html")) {
            webView.goBack();
            showNavUpClose();
        } else {
            int from = getIntent().getIntExtra("from", -1);
            if (from == 5) {
                onBackPressed();
            } else {
                super.clickedLeft();
                CardFlowManager.getInstance(this).goBack();
                if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains("零钱")) {
                    StatisticsManager.recordEvent(this, "currentdetailpage_backup_btn");
                }
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {

        super.onActivityReenter(resultCode, data);
    }

    /**
     * Bridge handler that both script paths end in. The instance classes forward to it directly,
     * and the static compat classes forward through their webViewCompat fields, which
     * prepareJsCallJavaObjectList sets. The JsCallbackMethod it saves holds the pending answer to
     * a script call until a lifecycle path of the activity runs it.
     */
    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {

        @Override
        public void configWebChromeClient(final WebView webView) {
            super.configWebChromeClient(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // When the platform bridge is usable, the two instance bridge objects are added under
            // the script names garvifenAppInterface and GarvifenApp, and a plain chrome client
            // handles progress and file choosing. Otherwise the third-party injecting chrome
            // client exposes the static compat classes listed by prepareJsCallJavaObjectList, and
            // only progress is handled here.
            if (webViewBugFixed()) {
                AppLog.debug(TAG, "use android addJavascriptInterface");
                JavascriptBinder.addJavascriptInterface(webView, new GarvifenJsInterface(), "garvifenAppInterface");
                JavascriptBinder.addJavascriptInterface(webView, new GarvifenApp(), "GarvifenApp");
                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }

                    private void chooseFile(ValueCallback<Uri> valueCallback, String acceptType) {

                        if (TextUtils.isEmpty(acceptType)) {
                            acceptType = "*/*";
                        }
                        mUploadMessage = valueCallback;
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        i.setType(acceptType);
                        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                    }

                    // WebChromeClient does not declare these openFileChooser overloads; older
                    // WebView versions call them by signature. Each shape is routed to chooseFile.
                    public void openFileChooser(ValueCallback<Uri> valueCallback) {
                        chooseFile(valueCallback, null);
                    }

                    public void openFileChooser(final ValueCallback uploadMsg, final String acceptType) {
                        chooseFile(uploadMsg, acceptType);
                    }

                    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                        chooseFile(valueCallback, acceptType);
                    }


                    // Keeps only the first accept type, and a null array or an empty first entry
                    // leaves the type empty. Returning true tells the WebView that the request is
                    // handled, so the callback must be answered later in onActivityResultAboveL.
                    @Override
                    @TargetApi(21)
                    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                        mUploadCallbackAboveL = valueCallback;
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        String acceptType = "";
                        if (fileChooserParams.getAcceptTypes() != null) {
                            acceptType = fileChooserParams.getAcceptTypes()[0];
                            if (TextUtils.isEmpty(acceptType)) {
                                acceptType = "";
                            }
                        }
                        intent.setType(acceptType);
                        startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
                        return true;
                    }
                });
            } else {
                AppLog.debug(TAG, "use 3rd safeWebViewBridge");
                webView.setWebChromeClient(new InjectedMultiChromeClient(getJsCallbackList(), TAG) {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }
                });
            }

        }

        // Hides the bar at 100. Any lower value shows it again if hidden, so a new navigation
        // after a finished one brings the bar back.
        @Override
        public void updateProgress(WebView webView, int newProgress) {
            super.updateProgress(webView, newProgress);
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

        // Cuts the static compat classes off from this handler and drops the channel. Later static
        // bridge calls then do nothing, and getUser answers an empty JSON object.
        @Override
        public void clearWebViewJavascriptBugRelativeStatic() {
            GarvifenJsInterfaceCompat.webViewCompat = null;
            GarvifenAppCompat.webViewCompat = null;
            channel = null;
        }

        // Runs only on the third-party path. Points both static compat classes at this handler and
        // adds each JsCallJava entry behind a contains check, so calling this again adds no
        // duplicates. The GarvifenJsInterfaceCompat methods appear to scripts as
        // garvifenAppInterface and the GarvifenAppCompat methods as GarvifenApp.
        @Override
        public void prepareJsCallJavaObjectList() {
            super.prepareJsCallJavaObjectList();
            if (!webViewBugFixed()) {
                AppLog.debug(TAG, "init 3rd in prepareAllJsCallJavaList");
                GarvifenJsInterfaceCompat.webViewCompat = mGarvifenWebViewCompat;
                GarvifenAppCompat.webViewCompat = mGarvifenWebViewCompat;
                JsCallJava jsCallJavaForGarvifenApp = new JsCallJava("garvifenAppInterface", GarvifenJsInterfaceCompat
                        .class);

                JsCallJava jsCallJavaForGarvifenAppInterface = new JsCallJava("GarvifenApp", GarvifenAppCompat.class);

                if (!(getJsCallbackList().contains(jsCallJavaForGarvifenApp))) {
                    getJsCallbackList().add(jsCallJavaForGarvifenApp);
                }
                if (!(getJsCallbackList().contains(jsCallJavaForGarvifenAppInterface))) {
                    getJsCallbackList().add(jsCallJavaForGarvifenAppInterface);
                }
            }
        }

        // Opens the project summary screen by class name with the project id, adding the cached
        // project when one is found. An empty id does nothing.
        @Override
        public void openCrowdfundingDetatil(String projectId) {

            super.openCrowdfundingDetatil(projectId);
            if (!TextUtils.isEmpty(projectId)) {
                Intent intent = new Intent();
                intent.setClassName(WebInfo.this, "com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectSummary");
                intent.putExtra("projectid", projectId);
                FundingProjectExt temporaryData = LoanCache.getInstance().findProjectById(projectId);
                if (temporaryData != null) {
                    intent.putExtra("project", temporaryData);
                }
                startActivity(intent);
            }

        }

        // Opens the loan detail screen with a boolean type extra that is true only for the FENG_CX
        // loan type. An empty loan id shows a short toast instead.
        @Override
        public void openLoanDetail(String loanId, String loanType) {

            super.openLoanDetail(loanId, loanType);
            if (!TextUtils.isEmpty(loanId)) {
                Intent intent = new Intent(WebInfo.this, GarvifenLoanDetailPageActivity.class);
                if ("FENG_CX".equals(loanType)) {
                    intent.putExtra("type", true);
                } else {
                    intent.putExtra("type", false);
                }
                intent.putExtra(LoanConstants.LOAN_ID_KEY, loanId);
                startActivity(intent);
            } else {
                Toast.makeText(WebInfo.this, "loanid empty", Toast.LENGTH_SHORT).show();
            }

        }

        // Parses the JSON share description and builds a normal-share message from its title,
        // image, description and link. It then saves a type 5 callback, resets the stored share
        // status to 0 and opens sharing. Any parse or build failure is only logged.
        @Override
        public void share(String string) {

            super.share(string);
            try {
                if (!TextUtils.isEmpty(string)) {
                    JsonElement je = new JsonParser().parse(string);
                    ShareInfo shareinfo = gson.fromJson(je, ShareInfo.class);
                    SnsInfo info = SnsInfo.getInstance(ShareType.NORMAL);
                    info.setTitle(shareinfo.getTitle()).setThumbnailUrl(shareinfo.getImgUrl()).setDescription
                            (shareinfo.getDesc()).setType(SnsMessageType.TEXT_IMAGE_URL).setWebPageUrl(shareinfo
                            .getLink());

                    // The callback argument joins the success and failure names with a comma;
                    // invokeShareCallback later selects one of the two from the stored status.
                    String callbackArgs = (shareinfo.getSuccess() + "," + shareinfo.getFailure());
                    JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(5,
                            callbackArgs, null);

                    saveJavascriptCallback(jsMethod);
                    SecurePrefs.getInstance(WebInfo.this).putString("h5_share_status", "0");
                    AppNavigator.shareSnsInfo(WebInfo.this, info);
                    Base.statisticsEvent(WebInfo.this, "invite_click_share");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With a channel from the intent, opens that channel's financing list and closes this
        // page; without one, opens the loan list for the given type and stays. An empty type does
        // nothing.
        @Override
        public void to(String finacingType) {

            Log.d("fin", "to(),finacingType: " + finacingType);
            super.to(finacingType);
            if (!TextUtils.isEmpty(finacingType)) {
                if (channel != null) {
                    AppNavigator.openFinancingList(WebInfo.this, channel);
                    Log.d("fin", "to(),finacingType: " + finacingType + ",jump and finish");
                    finish();
                } else {
                    Log.d("fin", "to(),finacingType: " + finacingType + ",just jump");
                    AppNavigator.openLoanListByType(WebInfo.this, finacingType);
                }

            }
        }

        // Builds the user summary. isLogin is true only with a non-empty access token, and login
        // name, mobile and name are filled only when the user record exists. The JSON is both
        // returned to the caller and delivered through a type 1 callback that runs at once.
        @Override
        public String getUser(String callbackId) {

            GarvifenUser garvifenUser = new GarvifenUser();
            UserLoginExt userLoginExt = user();
            if (userLoginExt != null) {
                if (!TextUtils.isEmpty(userLoginExt.access_token)) {
                    garvifenUser.isLogin = true;
                    garvifenUser.token = userLoginExt.access_token;
                    if (userLoginExt.user != null) {
                        garvifenUser.loginName = userLoginExt.user.getLoginName();
                        garvifenUser.mobile = userLoginExt.user.getMobile();
                        garvifenUser.name = userLoginExt.user.getName();
                    }
                } else {
                    garvifenUser.isLogin = false;
                }
            } else {
                garvifenUser.isLogin = false;
            }
            final String result = gson.toJson(garvifenUser);

            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(1, callbackId, result);
            saveJavascriptCallback(jsMethod);
            executeJavascriptCallback(webView, isLogin(), null);
            return result;
        }

        // Acts only when nobody is logged in. It queues a type 3 callback through
        // addJavascriptCallBack instead of saveJavascriptCallback, then starts login with a target
        // intent for this activity carrying CLEAR_TOP and SINGLE_TOP. Those flags route a return
        // to onNewIntent, where saved callbacks run.
        @Override
        public void login(String callbackId) {

            super.login(callbackId);
            if (!isLogin()) {
                JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(3, callbackId, null);
                addJavascriptCallBack(jsMethod);
                Intent targetIntent = new Intent(WebInfo.this, WebInfo_.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                AppNavigator.startLoginForTarget(WebInfo.this, targetIntent, 15);
            }
        }

        // Starts login the same way, but saves a type 6 callback whose argument joins the callback
        // id and the extra data with a comma. onResume runs type 6 callbacks.
        @Override
        public void login(String callbackId, String extraData) {
            super.login(callbackId, extraData);
            if (!isLogin()) {
                JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(6, (callbackId+","+extraData), null);
                saveJavascriptCallback(jsMethod);
                Intent targetIntent = new Intent(WebInfo.this, WebInfo_.class);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                AppNavigator.startLoginForTarget(WebInfo.this, targetIntent, 15);
            }
        }

        // Closes this screen without starting targetIntent, unlike closeCurrentPage.
        @Override
        public void closeCurrentPushPage(String param) {

            finish();
        }

        // Saves a type 4 callback, then opens the address list with a target that returns to this
        // activity through CLEAR_TOP and SINGLE_TOP. onNewIntent then runs the callback with the
        // returned extras.
        @Override
        public void selectAddress(String callbackId) {

            super.selectAddress(callbackId);
            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(4, callbackId, null);
            saveJavascriptCallback(jsMethod);
            Intent targetIntent = new Intent(WebInfo.this, WebInfo_.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Intent targetSelfIntent = new Intent(WebInfo.this, UserAddressListActivity_.class);
            AppNavigator.launchWithTarget(WebInfo.this, targetSelfIntent, targetIntent, 15);
        }

        // Collects system and app versions, the channel, the device name and the device id into
        // JSON, then saves it as a type 7 callback and runs it at once.
        @Override
        public void getAppInfo(String callbackId) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("systemType", "02");
            params.put("systemVersion", DeviceInfo.getSystemVersion());
            params.put("appVersion", DeviceInfo.getAppVersion(WebInfo.this));
            params.put("appChannel", ClientInfo.getInstance().getChannel());
            params.put("deviceName", DeviceInfo.getDeviceName());
            params.put("deviceIdentifier", DeviceInfo.getDeviceId(WebInfo.this));
            Gson gson = new Gson();
            String result = gson.toJson(params);
            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(7,
                    callbackId, result);
            saveJavascriptCallback(jsMethod);
            mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), null);
        }


        // Parses and keeps the event, asks the calendar helper to add it, and saves a type 8
        // callback. The callback runs now only if READ_CALENDAR is already granted; otherwise
        // onRequestPermissionsResult runs it after a grant.
        @Override
        public void addCalendarEvent(String eventJson, String callbackId) {

            WebInfo.this.eventParam = gson.fromJson(new JsonParser().parse(eventJson), CalendarEventParam.class);
            CalendarUtil.addCalendarEvent(WebInfo.this, WebInfo.this.eventParam);

            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(8, callbackId, null);

            saveJavascriptCallback(jsMethod);

            if (ContextCompat.checkSelfPermission(WebInfo.this, Manifest.permission.READ_CALENDAR) == PackageManager
                    .PERMISSION_GRANTED) {
                mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), null);
            }
        }

        // Acts only when the default action bar is showing with a custom view. The view changes go
        // through post so they run on the view's UI thread, since bridge calls can arrive on
        // another thread.
        @Override
        public void toggleActionBarRightText(String paramsJson) {

            WebInfo.this.actionBarRightTextParam = gson.fromJson(new JsonParser().parse(paramsJson),
                    ActionBarRightTextParam.class);
            final boolean showRightText = WebInfo.this.actionBarRightTextParam.isShow();
            ActionBar supportActionBar = WebInfo.this.getSupportActionBar();
            if (supportActionBar != null && supportActionBar.isShowing() && supportActionBar.getCustomView() != null) {
                View customView = supportActionBar.getCustomView();
                final View rightLayer = customView.findViewById(R.id.right_layer);
                final TextView rightTxt = (TextView) customView.findViewById(R.id.right_text);
                rightLayer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Showing sets the text, a dark color and a click that routes to the URL
                        // stored in the params field. Hiding keeps the right layer visible but
                        // hides the text.
                        if (showRightText) {
                            rightLayer.setVisibility(View.VISIBLE);
                            rightTxt.setText(WebInfo.this.actionBarRightTextParam.getText());
                            rightTxt.setVisibility(View.VISIBLE);
                            rightTxt.setTextColor(WebInfo.this.getResources().getColor(R.color.common_dark_black));
                            rightTxt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PageRouter.routePage(WebInfo.this, WebInfo.this.actionBarRightTextParam.getUrl(),
                                            false);
                                }
                            });
                        } else {
                            rightLayer.setVisibility(View.VISIBLE);
                            rightTxt.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        // Saves a type 3 callback and opens registration with a target that returns to this
        // activity through CLEAR_TOP and SINGLE_TOP. Unlike login, it does not check whether
        // someone is already logged in.
        @Override
        public void showRegister(String callbackId) {

            super.showRegister(callbackId);
            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(3, callbackId, null);
            saveJavascriptCallback(jsMethod);
            Intent targetIntent = new Intent(WebInfo.this, WebInfo_.class);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Intent targetSelfIntent = new Intent(WebInfo.this, Register_.class);
            AppNavigator.launchWithTarget(WebInfo.this, targetSelfIntent, targetIntent, 15);
        }


        // Shows the title in the active toolbar and keeps it for the statistics checks in
        // clickedLeft and on the share button.
        @Override
        public void setPageTitle(String string) {

            super.setPageTitle(string);
            resetMallActionBar(string);
            pageTitle = string;
        }

        // Parses the router JSON. A non-blank URL is routed to a native page or to the URL, and a
        // failed route offers an upgrade dialog. needFinish closes the page whether or not routing
        // happened. Parse failures are only logged.
        @Override
        public void toPageRouter(final String string) {

            super.toPageRouter(string);

            AppLog.debug(TAG, "toPageRouter string = " + string);
            try {
                if (!TextUtils.isEmpty(string)) {
                    JsonElement je = new JsonParser().parse(string);
                    PageRouterParam pageRouterParam = gson.fromJson(je, PageRouterParam.class);
                    if (pageRouterParam != null) {
                        String url = pageRouterParam.getUrl();
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
                            boolean routeSuccess = PageRouter.routePageOrUrl(WebInfo.this, url, false);
                            if (!routeSuccess) {
                                showUpgradDlg();
                            }
                        }
                        if (pageRouterParam.needFinish()) {
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Two-button dialog: the OK button starts a version check, and a click on any button
        // closes the dialog.
        private void showUpgradDlg() {
            showNormalMutilBtnDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.ok:
                            checkVersion();
                            break;
                    }
                    hideNormalDialog();
                }
            }, WebInfo.this.getString(R.string.current_version_not_support), WebInfo.this.getString(R.string
                    .update_tip));
        }

        // Posts a version request when the build's channel type is self, or when promptUpdate is
        // set or the channel type is market; other builds post nothing. The answer returns through
        // onEventMainThread.
        private void checkVersion() {
            if (app.metaData.channelType.equalsIgnoreCase("self")) {
                EventBus.getDefault().post(new VersionRequest(WebInfo.this, app.metaData.channelName,
                        app.appInfo.versionName, app.appInfo.versionCode, app.appInfo.packageName));

            } else {
                if (app.metaData.promptUpdate || app.metaData.channelType.equalsIgnoreCase("market")) {
                    EventBus.getDefault().post(new VersionRequest(WebInfo.this, app.metaData.channelName, app
                            .appInfo.versionName,

                            app.appInfo.versionCode, app.appInfo.packageName));
                }
            }
        }

        @Override
        public void logEvent(String string) {

            super.logEvent(string);
        }

        // Works like share, but instead of sharing now it saves the type 5 callback, resets the
        // share status, and shows a share icon that calls toShare when tapped.
        @Override
        public void showShareButton(String string) {

            AppLog.debug(TAG, "showShareButton");
            if (!TextUtils.isEmpty(string)) {
                JsonElement je = new JsonParser().parse(string);
                final ShareInfo shareinfo = gson.fromJson(je, ShareInfo.class);

                String callbackArgs = (shareinfo.getSuccess() + "," + shareinfo.getFailure());
                JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(5,
                        callbackArgs, null);

                saveJavascriptCallback(jsMethod);
                SecurePrefs.getInstance(WebInfo.this).putString("h5_share_status", "0");
                showShareActionBarRight(shareinfo);
            }
        }

        @Override
        public void hiddenShareButton() {

            AppLog.debug(TAG, "hiddenShareButton");
            hideShareActionBarRight();
        }

        // Starts the intent taken from the targetIntent extra, when there is one, then closes this
        // screen.
        @Override
        public void closeCurrentPage(String param) {

            if (targetIntent != null) {
                startActivity(targetIntent);
            }
            finish();
        }

        // Sends the analytics session id and sequence as JSON through a type 1 callback that runs
        // at once. A JSON error only logs and leaves the object partly filled.
        @Override
        public void getSessionInfo(String callbackId) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("session_id", UmsAgent.getSessionId());
                jsonObject.put("seq", UmsAgent.getSeq());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(1, callbackId, jsonObject.toString());
            saveJavascriptCallback(jsMethod);
            executeJavascriptCallback(webView, isLogin(), null);
        }

    };

    /**
     * Writes a non-blank title into the mall toolbar title when that style is active, or into the
     * custom action bar's title view when the default bar is showing. Blank titles are ignored.
     * Text is set through post so it runs on the UI thread.
     */
    private void resetMallActionBar(final String jstitle) {
        if (!TextUtils.isEmpty(jstitle) && !TextUtils.isEmpty(jstitle.trim())) {
            try {

                if (useMallStyleActionBar) {
                    if (mMallStyletitleText != null) {
                        mMallStyletitleText.post(new Runnable() {
                            @Override
                            public void run() {

                                mMallStyletitleText.setText(jstitle);
                            }
                        });
                    }
                } else {
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null && supportActionBar.isShowing() && supportActionBar
                            .getCustomView() != null) {
                        View customView = supportActionBar.getCustomView();
                        View left = customView.findViewById(R.id.left);
                        View title = customView.findViewById(R.id.title);
                        View amount = customView.findViewById(R.id.amount);
                        View right = customView.findViewById(R.id.right);

                        if (title != null && title instanceof TextView) {
                            final TextView tvTitle = (TextView) title;
                            tvTitle.post(new Runnable() {
                                @Override
                                public void run() {

                                    tvTitle.setText(jstitle);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Needs the default action bar showing, with a custom view whose right slot is an ImageView.
     * The icon is made visible on the UI thread. Tapping it shares, and records a statistic when
     * the page title equals the small_change string.
     */
    private void showShareActionBarRight(final ShareInfo shareInfo) {


        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && supportActionBar.isShowing() && supportActionBar
                .getCustomView() != null) {
            View customView = supportActionBar.getCustomView();
            View left = customView.findViewById(R.id.left);
            View title = customView.findViewById(R.id.title);
            View amount = customView.findViewById(R.id.amount);
            View right = customView.findViewById(R.id.right);
            final View rightLayer = customView.findViewById(R.id.right_layer);
            if (right != null && right instanceof ImageView) {
                final ImageView rightImg = (ImageView) right;
                rightImg.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rightLayer != null) {
                            rightLayer.setVisibility(View.VISIBLE);
                        }
                        if (rightImg != null) {
                            rightImg.setVisibility(View.VISIBLE);
                            rightImg.setImageResource(R.drawable.ic_black_share);
                        }
                    }
                });
                rightImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        toShare(shareInfo);
                        if (!TextUtils.isEmpty(pageTitle) && pageTitle.equals(getString(R.string.small_change))) {
                            StatisticsManager.recordEvent(WebInfo.this, "currentdetailpage_share_btn");
                        }
                    }
                });

                AppLog.debug(TAG, "showShareButtonSuccess");
            }
        }
    }

    /**
     * Builds an invite-friends share message, saves the type 5 callback for the success and
     * failure names, opens sharing, and only then resets the stored share status to 0.
     */
    private void toShare(ShareInfo shareinfo) {
        SnsInfo info = SnsInfo.getInstance(ShareType.INVITEFRIENDS);
        info.setTitle(shareinfo.getTitle()).setThumbnailUrl(shareinfo.getImgUrl()).setDescription(shareinfo
                .getDesc
                        ()).setType(SnsMessageType.TEXT_IMAGE_URL).setWebPageUrl(shareinfo.getLink());
        String callbackArgs = (shareinfo.getSuccess() + "," + shareinfo.getFailure());
        JsCallbackMethod jsMethod = JsCallbackMethod.newInstance(5,
                callbackArgs, null);

        mGarvifenWebViewCompat.saveJavascriptCallback(jsMethod);
        AppNavigator.shareSnsInfo(WebInfo.this, info);
        SecurePrefs.getInstance(WebInfo.this).putString("h5_share_status", "0");

    }

    /**
     * Hides the custom action bar's right image on the UI thread. Does nothing when the bar is
     * hidden or has no custom view.
     */
    private void hideShareActionBarRight() {

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null && supportActionBar.isShowing() && supportActionBar.getCustomView() != null) {
            View customView = supportActionBar.getCustomView();
            View left = customView.findViewById(R.id.left);
            View title = customView.findViewById(R.id.title);
            View amount = customView.findViewById(R.id.amount);
            final View right = customView.findViewById(R.id.right);

            right.post(new Runnable() {
                @Override
                public void run() {
                    right.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Last title set by a page script. clickedLeft and the share button use it only to decide
     * whether to record statistics.
     */
    private String pageTitle;

    /**
     * Queues finish on the WebView's message queue so it runs on the UI thread. Nothing happens
     * when the WebView is null.
     */
    private void postFinishByOtherThread() {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {

                    finish();
                }

            });
        }
    }

    /**
     * Answers a pending file chooser. It returns early when neither callback is waiting. Otherwise
     * the newer callback goes to onActivityResultAboveL, and the legacy one receives a single URI,
     * or null when cancelled or empty, and is then cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }

        }

    }

    /**
     * Cancellation or a null intent delivers null. The callback is answered and cleared on every
     * path past the guard; the WebView needs that answer before it can show another chooser.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    // One entry per clip item: two picked files give an array of two URIs. A
                    // non-null data string then replaces the whole array with that single URI.
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * For request code FROM_FUND (1001): when the first result is a grant, inserts the kept event
     * and runs the saved callback. A denial only logs and leaves the callback saved.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case FROM_FUND:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    AppLog.debug("cal", "Calendar permission granted");
                    CalendarUtil.insertCalendarEvent(this, eventParam);
                    mGarvifenWebViewCompat.executeJavascriptCallback(webView, isLogin(), null);
                } else {
                    // Permission Denied
                    AppLog.debug("cal", "Calendar permission denied");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static bridge for the third-party client. Each method is static, takes the WebView first,
     * and forwards to the shared webViewCompat; it does nothing while that field is null.
     */
    public static class GarvifenJsInterfaceCompat {

        /**
         * Set in prepareJsCallJavaObjectList and cleared in
         * clearWebViewJavascriptBugRelativeStatic. Being static, it keeps its value across
         * activity instances until cleared.
         */
        public static WebViewCompat webViewCompat;

        @JavascriptInterface
        public static void openCrowdfundingDetatil(WebView webView, String projectId) {
            if (webViewCompat != null) {
                webViewCompat.openCrowdfundingDetatil(projectId);
            }
        }

        @JavascriptInterface
        public static void openLoanDetail(WebView webView, String loanId, String loanType) {
            if (webViewCompat != null) {
                webViewCompat.openLoanDetail(loanId, loanType);
            }

        }

    }

    /**
     * Static bridge that appears to scripts as GarvifenApp on the third-party path. It follows the
     * same forwarding rule, with null checks on every method.
     */
    public static class GarvifenAppCompat {

        /**
         * Shares its set and clear points with the field in GarvifenJsInterfaceCompat.
         */
        public static WebViewCompat webViewCompat;

        @JavascriptInterface
        public static void share(WebView webView, String string) {
            if (webViewCompat != null) {
                webViewCompat.share(string);
            }

        }

        @JavascriptInterface
        public static void to(WebView webView, String finacingType) {
            if (webViewCompat != null) {
                webViewCompat.to(finacingType);
            }

        }

        @JavascriptInterface
        public static String getUser(WebView webView, String callbackId) {
            // Returns an empty JSON object when no handler is attached.
            return webViewCompat != null ? webViewCompat.getUser(callbackId) : "{}";

        }

        @JavascriptInterface
        public static void login(WebView webView, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.login(callbackId);
            }

        }

        @JavascriptInterface
        public static void login(WebView webView, String callbackId, String extraData) {
            if (webViewCompat != null) {
                webViewCompat.login(callbackId,extraData);
            }

        }

        @JavascriptInterface
        public static void closeCurrentPushPage(WebView webView, String param) {
            if (webViewCompat != null) {
                webViewCompat.closeCurrentPushPage(param);
            }
        }

        @JavascriptInterface
        public static void selectAddress(WebView webView, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.selectAddress(callbackId);
            }
        }

        @JavascriptInterface
        public static void getAppInfo(WebView webView, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.getAppInfo(callbackId);
            }
        }

        @JavascriptInterface
        public static void showRegister(WebView webView, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.showRegister(callbackId);
            }

        }

        @JavascriptInterface
        public static void setPageTitle(WebView webView, String string) {
            if (webViewCompat != null) {
                webViewCompat.setPageTitle(string);
            }

        }


        @JavascriptInterface
        public static void toPageRouter(WebView webView, String string) {
            if (webViewCompat != null) {
                webViewCompat.toPageRouter(string);
            }
        }

        @JavascriptInterface
        public static void logEvent(WebView webView, String string) {
            if (webViewCompat != null) {
                webViewCompat.logEvent(string);
            }
        }

        @JavascriptInterface
        public static void showShareButton(WebView webView, String string) {
            if (webViewCompat != null) {
                webViewCompat.showShareButton(string);
            }
        }

        @JavascriptInterface
        public static void hiddenShareButton(WebView webView) {
            if (webViewCompat != null) {
                webViewCompat.hiddenShareButton();
            }
        }

        @JavascriptInterface
        public static void closeCurrentPage(WebView webView, String param) {
            if (webViewCompat != null) {
                webViewCompat.closeCurrentPage(param);
            }
        }

        @JavascriptInterface
        public static void getSessionInfo(WebView webView, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.getSessionInfo(callbackId);
            }
        }

        @JavascriptInterface
        public static void addCalendarEvent(WebView webView, String eventJson, String callbackId) {
            if (webViewCompat != null) {
                webViewCompat.addCalendarEvent(eventJson, callbackId);
            }
        }

        @JavascriptInterface
        public static void toggleActionBarRightText(WebView webView, String paramsJson) {
            if (webViewCompat != null) {
                webViewCompat.toggleActionBarRightText(paramsJson);
            }
        }
    }

    /**
     * Instance bridge added under the name garvifenAppInterface on the platform path. Its methods
     * forward straight to the activity's handler.
     */
    public class GarvifenJsInterface {

        @JavascriptInterface
        public void openCrowdfundingDetatil(String projectId) {

            mGarvifenWebViewCompat.openCrowdfundingDetatil(projectId);
        }

        @JavascriptInterface
        public void openLoanDetail(String loanId, String loanType) {

            mGarvifenWebViewCompat.openLoanDetail(loanId, loanType);
        }

    }

    /**
     * Instance bridge added as GarvifenApp on the platform path. Its methods forward to the
     * activity's handler, matching the static compat class method for method.
     */
    public class GarvifenApp {

        @JavascriptInterface
        public void share(String string) {

            mGarvifenWebViewCompat.share(string);
        }

        @JavascriptInterface
        public void to(String finacingType) {

            mGarvifenWebViewCompat.to(finacingType);
        }

        @JavascriptInterface
        public String getUser(String callbackId) {

            return mGarvifenWebViewCompat.getUser(callbackId);
        }

        @JavascriptInterface
        public void login(String callbackId) {
            mGarvifenWebViewCompat.login(callbackId);
        }

        @JavascriptInterface
        public void login(String callbackId, String extraData) {
            mGarvifenWebViewCompat.login(callbackId, extraData);
        }

        @JavascriptInterface
        public void closeCurrentPushPage(String param) {

            mGarvifenWebViewCompat.closeCurrentPushPage(param);
        }

        @JavascriptInterface
        public void selectAddress(String callbackId) {

            mGarvifenWebViewCompat.selectAddress(callbackId);
        }

        @JavascriptInterface
        public void getAppInfo(String callbackId) {
            mGarvifenWebViewCompat.getAppInfo(callbackId);
        }

        @JavascriptInterface
        public void showRegister(String callbackId) {

            mGarvifenWebViewCompat.showRegister(callbackId);
        }

        @JavascriptInterface
        public void setPageTitle(String string) {
            mGarvifenWebViewCompat.setPageTitle(string);
        }

        @JavascriptInterface
        public void toPageRouter(String string) {
            mGarvifenWebViewCompat.toPageRouter(string);
        }

        @JavascriptInterface
        public void logEvent(String string) {
        }

        @JavascriptInterface
        public void showShareButton(String string) {

            mGarvifenWebViewCompat.showShareButton(string);
        }

        @JavascriptInterface
        public void hiddenShareButton() {

            mGarvifenWebViewCompat.hiddenShareButton();
        }

        @JavascriptInterface
        public void closeCurrentPage(String param) {

            mGarvifenWebViewCompat.closeCurrentPage(param);
        }

        @JavascriptInterface
        public void getSessionInfo(String callbackId) {

            if (mGarvifenWebViewCompat != null) {
                mGarvifenWebViewCompat.getSessionInfo(callbackId);
            }
        }

        @JavascriptInterface
        public void addCalendarEvent(String eventJson, String callbackId) {
            if (mGarvifenWebViewCompat != null) {
                mGarvifenWebViewCompat.addCalendarEvent(eventJson, callbackId);
            }
        }

        @JavascriptInterface
        public void toggleActionBarRightText(String paramsJson) {
            if (mGarvifenWebViewCompat != null) {
                mGarvifenWebViewCompat.toggleActionBarRightText(paramsJson);
            }
        }

    }
}
