/*
 * Process-wide singleton that gathers device, app and login details for the rest of the app.
 * getInstance creates it lazily, and init then loads the channel, screen metrics, login token,
 * fonts and device cookie; the screen getters read the metrics set there. Login state lives in
 * static fields. loadUserLogin refreshes it from App's stored user, saveUserLoginExt writes it
 * through, and logout blanks it, clears cookies and cached account data, then announces the
 * logout. Most string getters fall back to "unknown" when the platform value is empty.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.Constants;
import com.garvifen.mobile.fund.datamodel.DMOpenAccountInfor;
import com.garvifen.mobile.manager.model.UserStatisticsResultDataModel;
import com.garvifen.mobile.util.common.PreferenceUtils;
import com.garvifen.model.User;
import com.garvifen.model.UserAccountResult;
import com.garvifen.model.UserLoginExt;

public class ClientInfo {

    public static final int LOGIN_TIMEOUT_SECONDS = 25;
    public static final int LOGIN_RETRY_LIMIT = 54;

    public static final String TAG = "ClientInfo";
    public static final String EMPTY = "";
    /**
     * Static login state: loginInfo is the last user read or saved, cachedLoginInfo is what
     * getCachedLoginInfo hands out, and token mirrors the access token. loadUserLogin,
     * saveUserLoginExt and logout keep the three in step.
     */
    private static UserLoginExt loginInfo;
    private static UserLoginExt cachedLoginInfo;
    private UserAccountResult accountResult;
    private static String token;
    /**
     * volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private static volatile ClientInfo instance;
    /**
     * Stays "unknown" until initUserAgent copies a WebView's string.
     */
    private String userAgent = "unknown";
    private String channel;
    private Context context;
    private WindowManager windowManager;
    private DisplayMetrics displayMetrics;
    private int screenWidthPx;
    private int screenHeightPx;

    private Integer pendingValue;
    private Typeface lightTypeface;

    private Typeface regularTypeface;
    private UserStatisticsResultDataModel statisticsData;
    private String gestureCode;
    private DMOpenAccountInfor openAccountInfo;//开户信息
    private boolean gestureEnabled = true; // 手势是否可用
    private String extraData;

    public DMOpenAccountInfor getOpenAccountInfo() {
        return openAccountInfo;
    }

    /**
     * Uses the Application as context so a bare getInstance works before init; init replaces it.
     */
    private ClientInfo() {
        AppLog.debug(TAG, "ClientInfo Constructor");
        context = App.getInstance();
    }

    public static ClientInfo getInstance() {
        AppLog.debug(TAG, "ClientInfo getInstance");
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            AppLog.debug(TAG, "ClientInfo getInstance == null");
            synchronized (ClientInfo.class) {
                if (instance == null) {
                    instance = new ClientInfo();
                }
            }
        }
        return instance;
    }

    /**
     * loadToken goes through loadUserLogin, and the screen getters need initDisplayMetrics to have
     * run, otherwise displayMetrics is null. Each call also replaces the open-account record with
     * a fresh one.
     */
    public ClientInfo init(Context context) {
        this.context = context;
        loadChannel();
        initDisplayMetrics(this.context);
        loadToken();
        loadTypefaces();
        loadCookieInfo();
        openAccountInfo = new DMOpenAccountInfor();
        return this;
    }

    public void loadCookieInfo() {
        // Only a non-empty stored cookie overwrites the shared device cookie, so an empty
        // preference leaves the current value in place.
        String deviceCookie = PreferenceUtils.getStringPref(context, "cookie_info", "cookie_key");
        if (!TextUtils.isEmpty(deviceCookie)) {
            Constants.CookieKeys.deviceCookie = deviceCookie;
        }
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return this.extraData;
    }

    private void loadTypefaces() {
        try {
            // A failed asset load is only logged, and any face left unset falls back to
            // Typeface.DEFAULT in the getters.
            lightTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Light.ttf");
            regularTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
        }catch (Exception e) {
            AppLog.debug(TAG, " Typeface create failed.");
        }
    }

    private void loadChannel() {
        App application = (App)context.getApplicationContext();
        // The promo value wins over the channel name. With no App or no meta-data the channel
        // stays null, and getChannelName reports "unknown".
        if (application != null && application.metaData != null) {
            if (!TextUtils.isEmpty(application.metaData.promo)) {
                channel = application.metaData.promo;
            } else {
                channel = application.metaData.channelName;
            }
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    // 解析WebView 的ua
    public ClientInfo initUserAgent(WebView webView) {
        if (webView != null) {
            AppLog.debug(TAG, "initUserAgent webView != null");
            // Any failure reading the settings is printed, and the previous userAgent is kept.
            try {
                userAgent = webView.getSettings().getUserAgentString();
                AppLog.debug(TAG, "initUserAgent ua = " + userAgent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return this;
    }

    private void initDisplayMetrics(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        AppLog.debug("density", "dm.widthPixels: " + displayMetrics.widthPixels + ",dm.heightPixels: " + displayMetrics.heightPixels + ",dm.density: " + displayMetrics.density);

    }

    private void loadToken() {
        token = App.getInstance().getToken();
        loadUserLogin();
    }

    public String getUserAgentOrUnknown() {
        return TextUtils.isEmpty(userAgent) ? "unknown" : userAgent;
    }

    public String getChannelName() {
        return TextUtils.isEmpty(channel) ? "unknown" : channel;
    }

    public String getChannel() {
        return getChannelName();
    }

    public String getFormattedUserAgent() {

        String formattedUA = "unknown";

        if (TextUtils.isEmpty(userAgent)) {
            return formattedUA ;
        } else {
            // Parses the user-agent string with the user-agent-utils library and keeps only the
            // operating system name, with spaces turned into underscores.
            formattedUA = eu.bitwalker.useragentutils.UserAgent.parseUserAgentString(userAgent).getOperatingSystem().getName();
            if (TextUtils.isEmpty(formattedUA)) {
                return "unknown";
            } else {
                return formattedUA.replace(" ", "_");
            }
        }

    }

    public String getSimOperator2() {

        // An empty operator code, such as when no SIM is ready, is reported as "unknown".
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mSimOperator = mTelephonyManager.getSimOperator();

        return TextUtils.isEmpty(mSimOperator) ? "unknown": mSimOperator;

    }


    public String getSdkVersion() {

        // Build.VERSION.SDK is the API level as a string.
        String version = Build.VERSION.SDK;
        return TextUtils.isEmpty(version) ? "unknown": version;

    }

    public String getDeviceModel() {

        String model = Build.MODEL;
        return (!TextUtils.isEmpty(model)) ? model.replace(" ", "_") : "unknown";

    }

    public String getDeviceId2() {
        // 手机IMEI 号
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String mDeviceId;
        // Reading the IMEI throws SecurityException without the phone-state permission. That case,
        // like an empty id, gives an empty string rather than "unknown".
        try {
            mDeviceId = mTelephonyManager.getDeviceId();
        } catch (SecurityException e) {
            mDeviceId = null;
        }

        return TextUtils.isEmpty(mDeviceId) ? "" : mDeviceId;

    }

    public String getAppVersionName() {

        // Fallback returned when the package lookup fails.
        String versionName = "1.0.0";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;

    }

    public String getScreenSizeString() {

        // Reads the display size fresh instead of using the metrics cached in init, and puts
        // height first, so a 1080 by 1920 portrait screen gives "1920_1080". If either side is not
        // positive, this placeholder is returned.
        String screeSize = "000_000";

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        int height;
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        if (width >0 && height >0) {

            screeSize = height + "_" + width;
        }

        return screeSize;
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public int getScreenWidth() {
        // Reads the metrics cached by init, so a later rotation is not reflected.
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public float getDimension4(int resid) {
        // getDimension already returns pixels for the current density, so the value is used as is:
        // a 10dp resource at density 2 gives 20.
        float density = context.getResources().getDimension(resid);

        return density;
    }

    public float getDimensionWithUnit(int unit, int dimen) {

        // Any negative unit means DIP. The resource value, already in pixels, is scaled again
        // by the given unit.
        if (unit < 0) {
            unit = TypedValue.COMPLEX_UNIT_DIP;
        }

        float dimension = TypedValue.applyDimension(unit, context.getResources().getDimension(dimen), getDisplayMetrics());

        return dimension;

    }

    /**
     * Rereads the user from App on every call and first resets token and gesture code to empty, so
     * a missing user or inner user leaves them empty. getMobile and getCachedLoginInfo call this
     * too, so they refresh this shared state as a side effect.
     */
    public UserLoginExt loadUserLogin() {

        loginInfo = App.getInstance().user();
        gestureCode = "";
        token = "";

        if (loginInfo != null) {
            token = loginInfo.access_token;

            User user = loginInfo.user;
            if (user != null) {
                gestureCode = user.getGestureCode();
            }
        }
        AppLog.debug(TAG, "getUserLoginExt gestureCode empty = " + TextUtils.isEmpty(gestureCode));
      return loginInfo;
    }


    public UserLoginExt getCachedLoginInfo() {
        // Reloads when nothing is cached or the cached token is empty, for example right after
        // logout, so a user who signed in since then is picked up.
        if (cachedLoginInfo == null || TextUtils.isEmpty(cachedLoginInfo.access_token)) {
            cachedLoginInfo = loadUserLogin();
        }
        return cachedLoginInfo;
    }

    /**
     * Reloading here also resets token and gestureCode; with no stored user the result is empty.
     */
    public String getMobile() {

        String mobile = "";
        UserLoginExt loginExt = loadUserLogin();
        if (loginExt != null) {
            User user = loginExt.user;
            if (user != null) {
                mobile = user.getMobile();
            }
        }

        return mobile;
    }

    public void saveUserLoginExt(UserLoginExt userLogin) {

        // Persists and updates the cached logins only when the disk cache exists. Without it, the
        // token and gesture code below come from the previous loginInfo.
        if (App.getInstance().diskCache != null) {
            App.getInstance().diskCache.saveUser(userLogin);
            loginInfo = userLogin;
            cachedLoginInfo = userLogin;

        }

        if (loginInfo != null) {
            token = loginInfo.access_token;

            // With a login but no user object, gestureCode keeps its old value instead of being
            // cleared.
            User user = loginInfo.user;
            if (user != null) {
                gestureCode = user.gestureCode;
            }
        } else {
            token = EMPTY;
            gestureCode = EMPTY;
        }

        AppLog.debug(TAG, "clientInfo saveUserLoginExt token empty = " + TextUtils.isEmpty(token));
        AppLog.debug(TAG, "clientInfo saveUserLoginExt gestureCode empty = " + TextUtils.isEmpty(gestureCode));
    }

    public String getGestureCode() {
        AppLog.debug(TAG, "clientInfo getGestureCode empty = " + TextUtils.isEmpty(gestureCode));
        return gestureCode;
    }

    public String getToken2() {

        // A null, empty or whitespace-only token is refilled from App on every call.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(token.trim())) {
            token = App.getInstance().getToken();
        }

        AppLog.debug(TAG, "clientInfo getToken empty = " + TextUtils.isEmpty(token));
        return token;
    }

    public boolean hasToken() {
        String token = getToken2();
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(token.trim());
    }

    public void logout() {

        // Blanks the token and gesture code on App's stored user and saves it first, so the
        // persisted login is emptied before the in-memory copies are dropped.
        UserLoginExt loginExt = App.getInstance().user();

        if (loginExt != null) {
            loginExt.access_token = "";
            if (loginExt.user != null) {
                loginExt.user.gestureCode = "";
            }

        }

        saveUserLoginExt(loginExt);
        // Cleared after saving, since saveUserLoginExt points them at the blanked user.
        loginInfo = null;
        cachedLoginInfo = null;

        token = "";
        accountResult = null;
        pendingValue = null;
        statisticsData = null;
        clearCookies(App.getInstance());
        // getToken2 refills the token from App here, so this log shows whether App's own token was
        // cleared too.
        AppLog.error(TAG, "logout token empty = " + TextUtils.isEmpty(getToken2()));
        AppLog.error(TAG, "logout gestureCode empty = " + TextUtils.isEmpty(getGestureCode()));
        // Posted last, once every local copy is cleared, so listeners see the logged-out state.
        App.getInstance().getGlobalObservable().postAction("action_user_logout");
    }


    public void clearCookies(Context context) {
        // createInstance must run before CookieSyncManager.getInstance, and sync flushes the
        // removal.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public void sendFinishBroadcast() {
        Intent broadcastIntent = new Intent("com.garvifen.mobile.activity.finish");
        App.getInstance().sendBroadcast(broadcastIntent);
    }

    public Typeface getLightTypeface() {
        // Falls back to the system default face when the asset could not be loaded.
        return lightTypeface == null ? Typeface.DEFAULT : lightTypeface;
    }

    public Typeface getRegularTypeface() {
        return regularTypeface == null ? Typeface.DEFAULT : regularTypeface;
    }

    /** The face amounts and other figures are shown in. */
    public Typeface getNumberTypeface() {
        return getLightTypeface();
    }

    /**
     * Both this and getNumberTypeface resolve to the light face.
     */
    public Typeface getTypeface() {
        return getNumberTypeface();
    }


    public UserAccountResult getAccountResult() {
        return accountResult;
    }

    public void setAccountResult(UserAccountResult accountResult) {
        this.accountResult = accountResult;
    }

    public UserStatisticsResultDataModel getStatisticsData() {
        return statisticsData;
    }

    public void setStatisticsData(UserStatisticsResultDataModel statisticsData) {
        this.statisticsData = statisticsData;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public Integer getPendingValue() {
        return pendingValue;
    }

    public void setPendingValue(Integer pendingValue) {
        this.pendingValue = pendingValue;
    }
}
