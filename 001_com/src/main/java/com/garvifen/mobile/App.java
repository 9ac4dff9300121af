/*
 * Sets up the application differently in each of its processes. attachBaseContext reads the
 * running process name, installs multidex on old platforms, sets the main-process flag and starts
 * the plugin loader where needed. onCreate then runs its start-up only when that flag is true:
 * networking, crash reporting, manifest and channel metadata, disk and preference storage, image
 * loading and activity tracking, after which the object is published through getInstance. Other
 * code shares state through that static instance: the cached user in the disk cache, two
 * Observable hubs for preference changes and app-wide actions, a list of login-flow activities and
 * a list of login-state listeners. Most getters assume the main-process onCreate has finished,
 * since those fields stay null elsewhere.
 */
package com.garvifen.mobile;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.soloader.SoLoader;
import com.garvifen.baselayer.ext.ManifestMetaData;
import com.garvifen.event.AppPreferences;
import com.garvifen.event.HostConfig;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.act.workflows.ActivityLifecycleManager;
import com.garvifen.mobile.callback2.VolleyManager;
import com.garvifen.mobile.common.DiskCacheManager;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.interceptor.HeaderInterceptor;
import com.garvifen.mobile.interceptor.RequestMonitorInterceptor;
import com.garvifen.mobile.manager.PushManager;
import com.garvifen.mobile.model.LinkModel;
import com.garvifen.mobile.push.KeepLiveManager;
import com.garvifen.mobile.server.RestServer_;
import com.garvifen.mobile.transfer.DataTransferManager;
import com.garvifen.mobile.ums.payload.PayloadLogger;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ConfigStringReader;
import com.garvifen.mobile.util.CurrentProcessUtils;
import com.garvifen.mobile.util.device.DeviceInfo;
import com.garvifen.mobile.view.slideback.SlideBackStack;
import com.garvifen.model.UserLoginExt;
import com.garvifen.nativemodule.bsdiff.FjrJSBundleManager;
import com.garvifen.phoenix.PhoenixApp;
import com.garvifen.tracker.TraceManager;
import com.google.gson.Gson;
import com.melratec.fairy.core.PluginApplication;
import com.melratec.fairy.core.PluginLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.peldevia.algalon.AlgalonApi;
import com.peldevia.algalon.window.ConfigProvider;
import com.wbtech.ums.common.CommonUtil;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;

public class App extends PluginApplication implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = App.class.getSimpleName();
    /**
     * Moved only by acquire and release; it starts at zero and has no lower bound, so a release
     * without a matching acquire drives it negative.
     */
    public AtomicInteger refCount = new AtomicInteger(0);
    /**
     * Set in onCreate, only in the main process and only after most start-up steps; until then,
     * and in every other process, getInstance returns null.
     */
    private static App instance;
    /**
     * Created lazily by addLoginProcessList and emptied by clearAllLoginProcessActivity; it keeps
     * references to the activities until it is cleared.
     */
    private List<Activity> loginActivities;

    public DisplayImageOptions displayOptions;
    public SecurePrefs prefs;
    public DiskCacheManager diskCache;
    public LinkModel appInfo;
    /**
     * Maps a lower-case manufacturer key to model prefixes; while it is null, before
     * initSpecialPhones runs, isSpecialPhone answers false.
     */
    public Map<String, String[]> SpecialPhones;

    public PrefsObservable prefsObservable;
    public GlobalObservable mGlobalObservable;

    private SlideBackStack activityHelper;
    private DataTransferManager dataTransferManager;

    /**
     * Null when readMetaData caught an exception, so readers must check it, as
     * applyWebViewMetaData does.
     */
    public ManifestMetaData metaData;
    FjrJSBundleManager bundleManager;

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final long BACKGROUND_TIME_OUT = 5 * 60 * 1000;

    private static final String REMOTE_PROCESS_SUFFIX = ":remote";
    private static final String PUSH_PROCESS_SUFFIX = ":pushservice";
    private static final String MINI_PROCESS_SUFFIX = ":mini";

    /**
     * Set by attachBaseContext, which the platform calls before onCreate, so onCreate can branch
     * on it.
     */
    private boolean mainProcess = false;

    private boolean extraFlag = false;

    public static App getInstance() {
        return instance;
    }

    /**
     * Notified in registration order by userLogin and userLogout; the capacity of two is only a
     * starting size and grows as needed.
     */
    private List<AppLoginStateListener> loginStateListeners = new ArrayList<>(2);

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Forwards each changed key to the observers of prefsObservable as the notifyObservers
        // argument.
        prefsObservable.notifyPrefsChanged(key);
    }

    private void initEventBus() {
        AppPreferences appPreferences = new AppPreferences(this);
        SharedPreferences sp = appPreferences.getPreferences();
        // Loads the release, beta and test host sets in that order, then refreshes the active
        // hosts from the preferences held by AppPreferences.
        HostConfig.getInstance(this)
                .initReleaseHost(this)
                .initBetaHost(this)
                .initTestHost(this)
                .refreshHosts(sp, null);
    }

    private void initVolley() {

        VolleyManager vm = VolleyManager.getInstance(this.getApplicationContext());

        PayloadLogger ph = new PayloadLogger();
        // A separate PayloadLogger from the one given to the request monitor interceptor in
        // onCreate; this one becomes the Volley manager's cache manager.
        vm.setCacheManager(ph);
    }

    public void stopVolley() {
        VolleyManager vm = VolleyManager.getInstance(this.getApplicationContext());
        if (null != vm) {
            vm.release();
        }
    }

    public GlobalObservable getGlobalObservable() {
        // Lazy creation covers callers that run before onCreate assigns the observable, or in
        // processes where onCreate skips it.
        if (mGlobalObservable == null) {
            mGlobalObservable = createGlobalObservable();
        }
        return mGlobalObservable;
    }

    private GlobalObservable createGlobalObservable() {
        // Replaces any existing instance unconditionally; observers attached to the old one are
        // not carried over.
        mGlobalObservable = new GlobalObservable();
        return mGlobalObservable;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Everything below runs only in the main process as decided in attachBaseContext; other
        // processes get only the base class set-up.
        if (mainProcess) {
            //为主进程
            SoLoader.init(this, false);
            // the US stocks part runs in this program: its set-up is this Application's
            PhoenixApp.init(this);
            // The two interceptors are passed in this order: the header interceptor first, then
            // the request monitor with its own PayloadLogger.
            AppContext.getInstance()
                    .init(this)
                    .addInterceptors(
                            new ArrayList<Interceptor>() {{
                                add(new HeaderInterceptor());
                                add(new RequestMonitorInterceptor(new PayloadLogger()));
                            }}

                    );
            bundleManager = FjrJSBundleManager.getInstance(this);
            bundleManager.initAssetsBundle();
            AppLog.enabled = true;
            AppLog.debug(TAG, "App onCreate after setLogHelper.LOG_ENABLED=false");
            // Manifest meta-data, possibly replaced by a JSON config string; null on any failure,
            // which the later steps tolerate.
            metaData = readMetaData();
            AppLog.debug(TAG, "ManifestMetaData first pass : " + metaData);
            CommonUtil.setManifestMetaData(metaData);
            AppLog.debug(TAG, "ManifestMetaData second pass : " + metaData);
            // Crash reporting is turned on explicitly through a core built with disabled(false).
            Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(false).build()).build());
            initVolley();
            AppLog.debug("route", "App onCreate()");
            // Published only here, after the steps above; any of those steps that call getInstance
            // still see null.
            instance = this;
            createGlobalObservable();

            // Must come before prefs.registerListener below, because onSharedPreferenceChanged
            // forwards into this field and would dereference null if a change arrived first.
            prefsObservable = new PrefsObservable();

            prefs = SecurePrefs.getInstance(this);
            prefs.registerListener(this);

            // Assigned before createDiskCache below, which calls onCreate on this field.
            diskCache = DiskCacheManager.getInstance(this);

            AppLog.error("start", "oncreate");
            // Opens the disk cache only when the process name equals the bare package name, so
            // suffixed processes skip it, and so does the case where the name cannot be read.
            if (mainProcess && CurrentProcessUtils.isCurrentProcess(this,
                    getApplicationInfo().packageName) && TextUtils.equals("com.garvifen.mobile", currentProcessName(this))) {
                AppLog.error("start", "oncreate disk---");
                createDiskCache();
            }
            initEventBus();

            ClientInfo.getInstance().init(instance);

            initImageLoader(getApplicationContext());
            initAppInfo();
            initSpecialPhones();
            // Depends on metaData from readMetaData above and does nothing when it is null.
            applyWebViewMetaData();
            PushManager.getInstance(this).start();
            initDataTransfer();
            KeepLiveManager.getInstance2(this).keepAlive();
            TraceManager.getInstance();
            ActivityLifecycleManager.init(this);

            // Registered for activity lifecycle callbacks so it sees each activity created from
            // here on; getActivityHelper exposes it.
            activityHelper = new SlideBackStack();
            this.registerActivityLifecycleCallbacks(activityHelper);

            AlgalonApi.setConfigProvider(new ConfigProvider() {
                @Override
                public String getUserId() {
                    // Read from the disk cache on every call, so the id follows log-in and log-out
                    // without re-registering; null when no user or user object is cached.
                    UserLoginExt cachedUser = DiskCacheManager.getInstance(App.this).getUser2();
                    return (cachedUser != null && cachedUser.user != null) ? cachedUser.user.getId() : null;
                }
            });
            AlgalonApi.start();
        }
    }

    /**
     * Needs getInstance to be non-null, so it works only in the main process after onCreate has
     * set the instance.
     */
    public static SlideBackStack getActivityHelper() {
        return getInstance().activityHelper;
    }

    public DiskCacheManager getDiskCache() {
        // Falls back to the DiskCacheManager obtained with the static App instance.
        if (diskCache == null)
            diskCache = DiskCacheManager.getInstance(getInstance());
        return diskCache;
    }

    public DataTransferManager getDataTransferManager() {
        return dataTransferManager;
    }

    public void setDataTransferManager(DataTransferManager transferManager) {
        this.dataTransferManager = transferManager;
    }

    private void initDataTransfer() {
        // Creates a fresh manager on each start-up; setDataTransferManager can replace it later.
        dataTransferManager = new DataTransferManager();
    }

    /**
     * 根据渠道配置设置 WebView 兼容模式
     */
    private void applyWebViewMetaData() {
        // Copies the two channel WebView flags into the WebView compat layer; without metadata the
        // compat settings are left untouched.
        if (metaData != null) {
            if (metaData != null) {
                AppLog.debug(TAG, "APP channelName = " + metaData.channelName);
                AppLog.debug(TAG, "APP metaData.forceUse3rdWebChromeClient = " + metaData.forceUse3rdWebChromeClient);
                AppLog.debug(TAG, "APP metaData.forceUseNativeWebChromeClient = " + metaData.forceUseNativeWebChromeClient);
                GarvifenWebViewCompat.setForeFixWebViewBy3rdLibrary(metaData.forceUse3rdWebChromeClient);
                GarvifenWebViewCompat.setForeNativeWebView(metaData.forceUseNativeWebChromeClient);
                AppLog.debug(TAG, "APP GarvifenWebViewCompat.isForeFixWebViewBy3rdLibrary() = " + GarvifenWebViewCompat.isForeFixWebViewBy3rdLibrary());
                AppLog.debug(TAG, "APP GarvifenWebViewCompat.isForeNativeWebView() = " + GarvifenWebViewCompat.isForeNativeWebView());
            }
        }
    }

    /**
     * 初始化设置一些特殊的机型，有些功能需特殊处理
     */
    private void initSpecialPhones() {
        // The map is created once; a repeat call only overwrites the single entry under the same
        // key.
        if (SpecialPhones == null) {
            SpecialPhones = new HashMap<String, String[]>();
        }
        // One manufacturer key with a single model prefix; keys must be lower case because
        // isSpecialPhone lower-cases its lookup key.
        SpecialPhones.put("huawei", new String[] { "h60" });
    }

    /**
     * 判断是否是特殊机型，是否需要特殊处理
     */
    public boolean isSpecialPhone(String phone, String pro) {
        boolean isSpecial = false;
        if (SpecialPhones != null) {
            // phone and pro must be non-null here, since both are lower-cased without a check;
            // matching is therefore case-insensitive on both.
            phone = phone.toLowerCase();
            String[] pros = SpecialPhones.get(phone);
            if (pros != null && pros.length != 0) {
                for (String str : pros) {
                    // Prefix test: a product string that starts with any listed prefix counts, so
                    // longer model names that share the prefix also match.
                    if (pro.toLowerCase().startsWith(str)) {
                        isSpecial = true;
                    }
                }
            }
        }
        return isSpecial;
    }

    /**
     * 初始化应用信息：版本名称、sdk版本及手机厂商
     */
    public void initAppInfo() {
        try {
            // The model is assigned before the package lookup, so on NameNotFoundException it
            // keeps the fields filled so far and the rest stay at their defaults.
            appInfo = new LinkModel();
            String versionName = null;
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            // The version name goes into three fields: name, versionName and appVersion.
            appInfo.name = versionName;
            appInfo.versionName = versionName;
            appInfo.appVersion = versionName;
            appInfo.versionCode = String.valueOf(packageInfo.versionCode);
            appInfo.packageName = getPackageName();
            appInfo.deviceId = DeviceInfo.getDeviceId(this);
            // Parses the SDK level from its string form; url then carries that number as a decimal
            // string, e.g. 19 becomes "19".
            Integer sdkLevel = Integer.valueOf(Build.VERSION.SDK);
            appInfo.url = String.valueOf(sdkLevel);
            String phoneBrand = Build.MANUFACTURER;
            // imageUrl carries the manufacturer name in lower case.
            appInfo.imageUrl = phoneBrand.toLowerCase();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initImageLoader(Context context) {
        // Each load shows ic_empty for an empty URI, while loading and on failure, decodes as
        // RGB_565, caches in memory and on disk, and resets the view before loading.
        this.displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnLoading(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true)
                .resetViewBeforeLoading().build();

        // Three loader threads two steps below normal priority, a weak-reference memory cache
        // sized at 12 percent, one size per image in memory, MD5-named disk files and
        // last-in-first-out task order; the options above become the defaults.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2).memoryCache(new WeakMemoryCache())
                .memoryCacheSizePercentage(12).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(this.displayOptions).build();
        // The ImageLoader singleton is configured only here, so image loads elsewhere rely on this
        // having run.
        ImageLoader.getInstance().init(config);
    }

    public int acquire() {
        // Returns the count after the increment, e.g. 0 becomes 1.
        int value = refCount.incrementAndGet();
        AppLog.debug("atomic", "acquire()-----int value: " + value);
        return value;
    }

    public int release() {
        // Returns the count after the decrement; it is not clamped, so 0 becomes -1.
        int value = refCount.decrementAndGet();
        AppLog.debug("atomic", "release()-----int value : " + value);
        return value;
    }

    public void startService() {
        RestServer_.intent(this).start();
    }

    public void stopService() {
        RestServer_.intent(this).stop();
    }

    public void createDiskCache() {
        // diskCache is assigned only by the main-process onCreate, so this and destroyDiskCache
        // need that to have run.
        diskCache.onCreate();
    }

    public void destroyDiskCache() {
        diskCache.close();
    }

    /**
     * Holds no state of its own; onCreate creates the single instance that
     * onSharedPreferenceChanged forwards to.
     */
    public class PrefsObservable extends Observable {

        public void notifyPrefsChanged(String key) {
            // Observable.notifyObservers does nothing unless the changed flag is set first, and it
            // clears the flag after notifying, so each call reaches the observers once.
            setChanged();
            notifyObservers(key);
        }
    }

    /**
     * App-wide event hub: observers receive either an arbitrary object or one of the action
     * strings below as the notifyObservers argument.
     */
    public class GlobalObservable extends Observable {
        public static final String ACTION_USER_LOGIN = "action_user_login";
        public static final String ACTION_USER_LOGOUT = "action_user_logout";
        public static final String ACTION_USER_LOGOUT_TO_LOGIN = "action_user_logout_to_login";
        public static final String ACTION_USER_LOGOUT_TO_CENTER = "action_user_logout_to_center";
        public static final String ACTION_USER_AUTH_FAILURE = "action_user_auth_failure";
        public static final String ACTION_HOME_RESPONSE = "action_home_response";
        public static final String ACTION_REFRESH_HOME_DATA = "action_refresh_home_data";
        public static final String ACTION_REFRESH_CHANNEL_DATA = "action_refresh_channel_data";
        public static final String ACTION_DISABLE_SLIDING_FINISH_ACTIVITY = "action_disable_sliding_finish_activity";
        public static final String ACTION_USER_ACCOUNT_RESULT_RESPONSE = "action_user_account_result_response";
        public static final String ACTION_USER_STATISTICS_RESULT_DATAMODEL_RESPONSE = "action_user_statistics_result_datamodel_response";
        public static final String ACTION_COUNTDOWN_BUTTON_TIMER_CANCEL = "action_countdown_button_timer_cancel";
        public static final String ACTION_UPDATE_HOME_INSURANCE_RECOMAND_LIST = "action_update_home_insurance_recomand_list";

        /**
         * @param eventObj Observable onChange时,notifyObservers(Object)的参数
         */
        public void notifyAction(Object eventObj) {
            this.setChanged();
            this.notifyObservers(eventObj);
        }

        /**
         * post and postAction both go through notifyAction and differ only in the declared
         * argument type.
         */
        public void post(Object eventObj) {
            notifyAction(eventObj);
        }

        public void postAction(String action) {
            notifyAction(action);
        }
    }

    public boolean isDebug() {
        // True when the debuggable bit is set in the installed application's flags.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 解析渠道号
     */
    private ManifestMetaData parseMetaData(ApplicationInfo pkgInfo, ManifestMetaData manifestMD) {
        // readMetaData always passes a fresh object, so this fallback is not reached from there.
        if (manifestMD == null) {
            manifestMD = new ManifestMetaData();
        }
        // pkgInfo.metaData is used without a check; if the manifest has none, the
        // NullPointerException reaches readMetaData, which returns null. Values pass through
        // stripProcessPrefix, so "x:abc" is stored as "abc".
        manifestMD.umsKey = stripProcessPrefix(pkgInfo.metaData.getString("UMS_APPKEY"));
        manifestMD.channelName = stripProcessPrefix(pkgInfo.metaData.getString("CHANNEL_NAME"));
        manifestMD.channelType = stripProcessPrefix(pkgInfo.metaData.getString("CHANNEL_TYPE"));

        {
            // A non-empty config string is parsed as JSON and, if the result reports itself valid,
            // replaces the manifest-based object whole, key and channel fields included.
            String configString = ConfigStringReader.readConfigString(App.this);
            ManifestMetaData configedMetaData = null;
            if (TextUtils.isEmpty(configString)) {
                AppLog.debug(TAG, "ManifestMetaData configstring is empty， use AndroidMenifest.xml default value");
            } else {
                AppLog.debug(TAG, "ManifestMetaData configstring is : " + configString);
            }
            {
                try {
                    configedMetaData = TextUtils.isEmpty(configString) ? null : new Gson().fromJson(configString, ManifestMetaData.class);
                    if (configedMetaData != null && configedMetaData.isValid()) {
                        AppLog.debug(TAG, "ManifestMetaData configedMetaData toString : " + configedMetaData);
                        manifestMD = configedMetaData;
                    }
                } catch (Exception e) {
                    // A parse failure keeps the manifest-based values.
                    AppLog.error(TAG, "ManifestMetaData config convert error,");
                    //use default value
                } finally {
                    // The finally block runs whether parsing succeeded, failed or was skipped, so
                    // the update, push and WebView flags always come from the manifest, even on a
                    // JSON-configured object.
                    AppLog.debug(TAG, "readMetaData ManifestMetaData.umsKey =" + manifestMD.umsKey + "metaData.channelName = "
                            + manifestMD.channelName + " metaData.channelType = " + manifestMD.channelType);

                    // 升级功能控制标志
                    String promptUpdate = pkgInfo.metaData.getString("PROMPT_UPDATE");

                    // getString gives null for a missing key, and missing or empty counts as
                    // "true"; "x:false" strips to "false" and parses false, as does any text other
                    // than true in any case.
                    if (TextUtils.isEmpty(promptUpdate)) {
                        promptUpdate = "true";
                    }
                    manifestMD.promptUpdate = Boolean.parseBoolean(stripProcessPrefix(promptUpdate));
                    // 强制升级功能控制标志
                    String forceUpdate = pkgInfo.metaData.getString("FORCE_UPDATE");
                    if (TextUtils.isEmpty(forceUpdate)) {
                        forceUpdate = "true";
                    }
                    manifestMD.forceUpdate = Boolean.parseBoolean(stripProcessPrefix(forceUpdate));
                    // 推送功能控制标志
                    String pushMsg = pkgInfo.metaData.getString("PUSH_MSG");

                    if (TextUtils.isEmpty(pushMsg)) {
                        pushMsg = "true";
                    }
                    manifestMD.pushMessage = Boolean.parseBoolean(stripProcessPrefix(pushMsg));
                    {
                        // Read with getBoolean and a default of false, with no prefix stripping; a
                        // missing or non-boolean entry yields false.
                        boolean forceUse3MetaData = pkgInfo.metaData.getBoolean("FORCE_USE_3RD_WEBVIEW_CHROME_CLIENT", false);
                        AppLog.debug(TAG, "FORCE_USE_3RD_WEBVIEW_CHROME_CLIENT = " + forceUse3MetaData);
                        manifestMD.forceUse3rdWebChromeClient = forceUse3MetaData;

                        boolean forceUseNativeWebChromeClientMetaData = pkgInfo.metaData.getBoolean("FORCE_USE_NATIVE_WEBVIEW_CHROME_CLIENT", false);
                        AppLog.debug(TAG, "FORCE_USE_NATIVE_WEBVIEW_CHROME_CLIENT = " + forceUseNativeWebChromeClientMetaData);
                        manifestMD.forceUseNativeWebChromeClient = forceUseNativeWebChromeClientMetaData;
                    }
                }
            }
            AppLog.debug(TAG, "ManifestMetaData configedMetaData toString final : " + manifestMD);
        }

        return manifestMD;
    }

    public ManifestMetaData readMetaData() {
        ManifestMetaData manifestMD = new ManifestMetaData();
        ApplicationInfo pkgInfo;
        try {
            String pkgName = getPackageName();
            // GET_META_DATA is needed for pkgInfo.metaData to be filled in.
            pkgInfo = getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            manifestMD = parseMetaData(pkgInfo, manifestMD);
        } catch (Exception e) {
            // Any failure, including one thrown inside parseMetaData, makes the result null rather
            // than a partly filled object.
            manifestMD = null;
            AppLog.error("App readMetaData", e.getMessage());
        }

        return manifestMD;
    }

    private String stripProcessPrefix(String input) {
        // Keeps the text after the last colon: "a:b:c" gives "c", "abc:" gives an empty string,
        // and null or text without a colon come back unchanged.
        if (input == null) {
            return input;
        }
        if (input.contains(":") == false) {
            return input;
        }
        return input.substring(input.lastIndexOf(":") + 1);
    }

    public void addLoginProcessList(Activity activity) {
        if (loginActivities == null) {
            loginActivities = new ArrayList<Activity>();
        }
        // No duplicate check; an activity added twice is finished twice.
        loginActivities.add(activity);
    }

    public void clearAllLoginProcessActivity() {
        if (loginActivities != null) {
            for (Activity loginActivity : loginActivities) {
                AppLog.debug("App", "App clearAllLoginProcessActivity(),clear activity: "
                        + loginActivity.toString());
                // Finishes each tracked activity, then the list is emptied so the references are
                // dropped.
                loginActivity.finish();
            }
            loginActivities.clear();
        }
    }

    public UserLoginExt user() {
        // Relies on the diskCache set by the main-process onCreate; null when no user is cached.
        return diskCache.getUser2();
    }

    public String getToken() {
        UserLoginExt user = user();
        return (user != null) ? user.access_token : null;
    }

    public boolean isLogin() {
        // Logged in means a cached user with a non-empty access token; a cached user with an empty
        // token counts as logged out.
        return !(user() == null || TextUtils.isEmpty(user().access_token));
    }

    public void setIsGestureOk(boolean isTrue){
        // Stored in SecurePrefs under gesture_ok; isGestureOk reads the same key with false as its
        // default.
        prefs.putBoolean("gesture_ok", isTrue);
    }

    public boolean isGestureOk(){
        return prefs.getBoolean("gesture_ok",false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The platform calls this before onCreate; the process name read here drives the error
        // handler, multidex, the main-process flag and plugin loading.
        String processName = currentProcessName(this);
        // contains is used, so any process whose name includes either suffix qualifies.
        if (processName != null && (processName.contains(REMOTE_PROCESS_SUFFIX) || processName.contains(PUSH_PROCESS_SUFFIX))) {
            // Replaces the default handler for all threads of these processes, so an uncaught
            // exception is only logged instead of going through the default handler.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    Log.e("PUSH_PROCESS", "dex not loaded : " + e.getMessage());
                }
            });
        }
        // Below API 21, multidex is installed for each process except those whose name contains
        // the mini suffix; a null name counts as needing it.
        if ((processName == null || !processName.contains(MINI_PROCESS_SUFFIX)) && Build.VERSION.SDK_INT < 21) {
            android.support.multidex.MultiDex.install(this);
        }

        AppLog.error("start", processName);
        AppLog.error("start", "attachBaseContext");
        // Exact matches on five names mark the process as secondary; any other name, including
        // null when it cannot be read, counts as main. The package name with ":plugin" gives
        // false, the bare package name gives true.
        if (TextUtils.equals("com.garvifen.mobile" + MINI_PROCESS_SUFFIX, processName)
                || TextUtils.equals("com.garvifen.mobile" + REMOTE_PROCESS_SUFFIX, processName)
                || TextUtils.equals("com.garvifen.mobile" +PUSH_PROCESS_SUFFIX , processName)
                || TextUtils.equals("com.garvifen.mobile:plugin" , processName)
                || TextUtils.equals("com.garvifen.mobile:connection" , processName)) {
            mainProcess = false;
            AppLog.error("start", "isMainProcess  false");
        } else {
            AppLog.error("start", "isMainProcess  true");
            mainProcess = true;
        }

        // Only the bare package process and the :plugin process start the plugin loader.
        if (TextUtils.equals("com.garvifen.mobile", processName)
                || TextUtils.equals("com.garvifen.mobile:plugin" , processName)) {
            PluginLoader.initLoader(this);
        }

    }

    private String currentProcessName(Context context) {
        try {
            // Finds the entry whose pid equals this process's pid; null when none matches or the
            // lookup throws, for example when the process list is null.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == myPid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public void addOnAppLoginStateListener(AppLoginStateListener onAppLoginStateListener) {
        // Duplicates are allowed and are notified twice; remove takes out the first matching
        // occurrence only.
        loginStateListeners.add(onAppLoginStateListener);
    }

    public void removeOnAppLoginStateListener(AppLoginStateListener onAppLoginStateListener) {
        loginStateListeners.remove(onAppLoginStateListener);
    }

    public void userLogout() {
        // Listeners must not add or remove listeners inside the callback, since the for-each over
        // an ArrayList would throw ConcurrentModificationException.
        for (AppLoginStateListener appLoginStateListener : loginStateListeners) {
            appLoginStateListener.onAppLogout();
        }
    }

    public void userLogin() {
        // Same iteration rule as userLogout; callbacks run in registration order on the calling
        // thread.
        for (AppLoginStateListener appLoginStateListener : loginStateListeners) {
            appLoginStateListener.onAppLogin();
        }
    }

    /**
     * Callbacks fired by userLogin and userLogout; neither of those methods changes the cached
     * user itself.
     */
    public interface AppLoginStateListener {
        void onAppLogin();

        void onAppLogout();
    }
}
