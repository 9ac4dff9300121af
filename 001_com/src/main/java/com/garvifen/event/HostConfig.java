/*
 * Chooses which environment's service URLs the app uses and persists them to SharedPreferences.
 * One lazily created instance builds three fixed GarvifenHost sets from string resources (release,
 * test, beta) and resolves the preference key names. refreshHosts picks a set by the flags and the
 * build type, and saveHost fills that set's blank entries from the release set, writes each entry
 * under its key and notifies a listener. The URL getters then read the saved values, falling back
 * to the release set.
 */
package com.garvifen.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvifen.api.ApiResources;
import com.garvifen.crypto.AppFlags;
import com.garvifen.baselayer.log.Logger2;

/**
 * HostConfig
 * <p/>
 * 定制 Host，统一管理测试、beta 和线上环境的地址
 */
public class HostConfig {
    /**
     * Log tag, the runtime simple name of this class.
     */
    public String tag = this.getClass().getSimpleName();
    /**
     * The single shared instance, created by getInstance on first use.
     */
    private static HostConfig self;
    /**
     * The Context given to the first getInstance call, kept for the life of the instance and
     * passed to each GarvifenHost built here.
     */
    private Context context;
    /**
     * 读写 sharePreferences 的 util 类
     */
    private AppPreferences preferences;
    /* 当前域名 */
    private GarvifenHost cachedHost;
    /* 生产环境 */
    private GarvifenHost releaseHost;
    /* 测试环境 */
    private GarvifenHost testHost;
    // beta 环境
    private GarvifenHost betaHost;
    /* if use test host, or always use release host */
    public boolean useTestHost = AppFlags.debugEnabled;
    /**
     * refreshHosts checks this after useTestHost, so the beta set is chosen only when the test
     * flag is false. Both flags are public and can be changed before refreshHosts runs.
     */
    public boolean useBetaHost = AppFlags.testEnabled;
    /* default release host key name */
    public String releaseTestBetaKey;
    /* host key name for back end service modules */
    public String backEndBaseKey;
    /**
     * The key fields hold preference key names read from string resources by loadKeys. saveHost
     * writes each URL under its key, and readHostFromPreferences reads it back.
     */
    public String backEndMallKey;
    /* other services modules */
    public String newsKey;
    public String mobileH5Key;
    public String mobileAppKey;
    public String mobilePushKey;
    public String mobileUpdateKey;
    public String umsKey;
    // 用户持有股票数目
    public String userStockKey;
    // 固定收益
    public String gblficcKey;
    /**
     * The cpBundle URL is stored under this key: saveHost writes getCpBundleUrl here, and
     * readHostFromPreferences reads it back into setCpBundleUrl.
     */
    public String rnUpdateKey;
    public String algalonKey;
    /**
     * Default for preference keys that were never saved, which makes a never-saved host fail
     * isComplete.
     */
    public static final String EMPTY = "";

    /**
     * Runs in a fixed order: preferences first, then the key names that readHostFromPreferences
     * and saveHost need, then the three environment sets.
     */
    private HostConfig(Context context) {
        this.context = context;
        preferences = new AppPreferences(this.context);
        loadKeys(this.context);
        initReleaseHost(this.context);
        initTestHost(this.context);
        initBetaHost(this.context);
    }

    /**
     * Resolves only key names, not URLs. They must be set before any preference read or write in
     * this class.
     */
    private void loadKeys(Context context) {
        releaseTestBetaKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_release_test_beta);
        backEndBaseKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_back_end_base);
        backEndMallKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_back_end_mall);
        newsKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_news);
        mobileH5Key = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_h5);
        mobileAppKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_app);
        mobilePushKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_push);
        mobileUpdateKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_update);
        umsKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_ums);
        userStockKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_user_stock);
        gblficcKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_user_gblficc);
        rnUpdateKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_rn_update);
        algalonKey = context.getResources().getString(ApiResources.ApiStringKeys.key_host_mobile_user_algalon);
    }

    /**
     * Returns the shared instance, building it on the first call. The context passed on later
     * calls is ignored, so the first caller's Context is the one kept.
     */
    public static HostConfig getInstance(Context context) {
        if (self == null) {
            self = new HostConfig(context);
        }

        return self;
    }

    /**
     * 线上环境的 Host
     */
    public HostConfig initReleaseHost(Context context) {
        // Always replaces the release set with a new object, while the test and beta builders
        // reuse theirs. saveHost reads this set to fill blanks, so it must exist before any save.
        releaseHost = new GarvifenHost(context);

        String backEndBaseUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_back_end_base);
        String backEndMallUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_back_end_mall);
        String newsUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_news);
        String mobileAppUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_mobile_app);
        String mobileH5UrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_mobile_h5);
        String mobilePushUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_mobile_push);
        String mobileUpdateUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.host_release_mobile_update);
        String umsUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.ums_url);
        String userStockUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.user_stock_url);
        String gblficcUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.gblficc_url);
        String cpBundleUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.cp_bundle_url);
        String algalonUrlRelease = context.getResources().getString(ApiResources.ApiStringKeys.algalon_url);

        // All twelve fields are set from resources, and this set is the fallback for every blank
        // in saveHost and for the getters.
        releaseHost.setBackEndBaseUrl(backEndBaseUrlRelease);
        releaseHost.setBackEndMallUrl(backEndMallUrlRelease);
        releaseHost.setNewsUrl(newsUrlRelease);
        releaseHost.setMobileH5Url(mobileH5UrlRelease);
        releaseHost.setMobileAppUrl(mobileAppUrlRelease);
        releaseHost.setMobilePushUrl(mobilePushUrlRelease);
        releaseHost.setMobileUpdateUrl(mobileUpdateUrlRelease);
        releaseHost.setUmsUrl(umsUrlRelease);
        releaseHost.setUserStockUrl(userStockUrlRelease);
        releaseHost.setGblficcUrl(gblficcUrlRelease);
        releaseHost.setCpBundleUrl(cpBundleUrlRelease);
        releaseHost.setAlgalonUrl(algalonUrlRelease);

        // Returns this so the init calls can be chained.
        return this;
    }

    /**
     * 测试环境的 Host
     */
    public HostConfig initTestHost(Context context) {
        // Later calls reuse the existing object, so anyone holding testHost sees the refreshed
        // URLs.
        if (testHost == null) {
            testHost = new GarvifenHost(context);
        }

        String backEndBaseUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_back_end_base);
        String backEndMallUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_back_end_mall);
        String newsUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_news);
        String mobileAppUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_mobile_app);
        String mobileH5UrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_mobile_h5);
        String mobilePushUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_mobile_push);
        String mobileUpdateUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.host_test_mobile_update);
        String umsUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.ums_url_test);
        String userStockUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.user_stock_url_test01);
        String gblficcUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.gblficc_url_test01);
        String cpBundleUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.cp_bundle_url_test);
        String algalonUrlTest = context.getResources().getString(ApiResources.ApiStringKeys.algalon_url_test01);

        // All twelve fields are set, so the test set has no blank entries unless a resource string
        // is empty.
        testHost.setBackEndBaseUrl(backEndBaseUrlTest);
        testHost.setBackEndMallUrl(backEndMallUrlTest);
        testHost.setNewsUrl(newsUrlTest);
        testHost.setMobileH5Url(mobileH5UrlTest);
        testHost.setMobileAppUrl(mobileAppUrlTest);
        testHost.setMobilePushUrl(mobilePushUrlTest);
        testHost.setMobileUpdateUrl(mobileUpdateUrlTest);
        testHost.setUmsUrl(umsUrlTest);
        testHost.setUserStockUrl(userStockUrlTest);
        testHost.setGblficcUrl(gblficcUrlTest);
        testHost.setCpBundleUrl(cpBundleUrlTest);
        testHost.setAlgalonUrl(algalonUrlTest);

        return this;
    }

    public HostConfig initBetaHost(Context context) {
        if (betaHost == null) {
            betaHost = new GarvifenHost(context);
        }

        // The beta set has no news entry, so saveHost fills news from the release set. Its ums,
        // user-stock and algalon entries read the same resources as the test set.
        String backEndBaseUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_back_end_base);
        String backEndMallUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_back_end_mall);
        String mobileAppUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_mobile_app);
        String mobileH5UrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_mobile_h5);
        String mobilePushUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_mobile_push);
        String mobileUpdateUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.host_beta_mobile_update);
        String umsUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.ums_url_test);
        String userStockUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.user_stock_url_test01);
        // gblficc and cpBundle use their own resources, gblficc_url_test02 and cp_bundle_url_pre,
        // not the test set's.
        String gblficcUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.gblficc_url_test02);
        String cpBundleUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.cp_bundle_url_pre);
        String algalonUrlBeta = context.getResources().getString(ApiResources.ApiStringKeys.algalon_url_test01);

        betaHost.setBackEndBaseUrl(backEndBaseUrlBeta);
        betaHost.setBackEndMallUrl(backEndMallUrlBeta);
        betaHost.setMobileH5Url(mobileH5UrlBeta);
        betaHost.setMobileAppUrl(mobileAppUrlBeta);
        betaHost.setMobilePushUrl(mobilePushUrlBeta);
        betaHost.setMobileUpdateUrl(mobileUpdateUrlBeta);
        betaHost.setUmsUrl(umsUrlBeta);
        betaHost.setUserStockUrl(userStockUrlBeta);
        betaHost.setGblficcUrl(gblficcUrlBeta);
        betaHost.setCpBundleUrl(cpBundleUrlBeta);
        betaHost.setAlgalonUrl(algalonUrlBeta);

        return this;
    }

    /**
     * 更新 Host：按当前环境选择 Host 配置，并保存
     *
     * @param sp       为空时使用全局 preferences
     * @param listener 更新后获得回调
     */
    public void refreshHosts(SharedPreferences sp, HostUpdateListener listener) {

        /**
         * 获取 preferences 中的 cached hosts
         */
        cachedHost = readHostFromPreferences(preferences.getSharedPreferences());
        // cachedHost was just read from the global preferences even if sp names another file, so
        // the debug-build check below compares against the global copy.
        Logger2.debug(tag,"global Preferences "+preferences.getSharedPreferences().hashCode()+" "+cachedHost.toString());
        if (null == sp) {
            sp = preferences.getSharedPreferences();
        }

        /**
         * 测试 debug 环境，保存 testHost
         */
        if (this.useTestHost) {

            // saveHost fills blank entries in testHost itself from the release set, so that object
            // keeps the filled values after this call.
            this.saveHost(sp, testHost, listener);
        /**
         * 测试 beta 环境，保存 betaHost
         */
        } else if (this.useBetaHost) {

            // Reached only when useTestHost is false. Like the test branch, it fills blanks in
            // betaHost itself.
            this.saveHost(sp, betaHost, listener);
            /**
             * DEBUG 包：缓存完整则沿用缓存，否则使用 testHost
             */
        } else if (ApiRequest.isDebug(this.context)) {

            // Keeps the cache when it is complete. On first run every key is empty, so isComplete
            // is false and the test set is saved. For example, a debug build with both flags false
            // and all eight checked keys saved keeps those URLs.
            if (this.cachedHost.isComplete()) {
                this.saveHost(sp, cachedHost, listener);
            } else {
                // An incomplete cache falls back to the test set, not the release set.
                this.saveHost(sp, testHost, listener);
            }

            /**
             * 线上环境，保存 releaseHost
             */
        } else {

            // A release build with both flags false always saves the release set, overwriting
            // whatever was cached.
            this.saveHost(sp, releaseHost, listener);
        }
    }

    /**
     * Get host from SharedPreferences
     * 从 Preferences 中读取 host
     */
    private GarvifenHost readHostFromPreferences(SharedPreferences sp) {

        // Builds a new host on each call, so changes to it reach the preferences only when
        // saveHost writes them.
        GarvifenHost newHost = new GarvifenHost(this.context);

        /* 各服务 */
        String backEndBaseUrl = sp.getString(backEndBaseKey, EMPTY);
        String backEndMallUrl = sp.getString(backEndMallKey, EMPTY);
        String newsUrl = sp.getString(newsKey, EMPTY);
        String mobileAppUrl = sp.getString(mobileAppKey, EMPTY);
        String mobileH5Url = sp.getString(mobileH5Key, EMPTY);
        String mobilePushUrl = sp.getString(mobilePushKey, EMPTY);
        String mobileUpdateUrl = sp.getString(mobileUpdateKey, EMPTY);
        String umsUrl = sp.getString(umsKey, EMPTY);
        String userStockUrl = sp.getString(userStockKey, EMPTY);
        String gblficcUrl = sp.getString(gblficcKey, EMPTY);
        String rnUpdateUrl = sp.getString(rnUpdateKey, EMPTY);
        String algalonUrl = sp.getString(algalonKey, EMPTY);

        newHost.setBackEndBaseUrl(backEndBaseUrl);
        newHost.setNewsUrl(newsUrl);
        newHost.setBackEndMallUrl(backEndMallUrl);
        newHost.setMobileH5Url(mobileH5Url);
        newHost.setMobileAppUrl(mobileAppUrl);
        newHost.setMobilePushUrl(mobilePushUrl);
        newHost.setMobileUpdateUrl(mobileUpdateUrl);
        newHost.setUmsUrl(umsUrl);
        newHost.setUserStockUrl(userStockUrl);
        newHost.setGblficcUrl(gblficcUrl);
        // Read under rnUpdateKey but placed in the cpBundle field, matching how saveHost writes
        // it.
        newHost.setCpBundleUrl(rnUpdateUrl);
        newHost.setAlgalonUrl(algalonUrl);

        return newHost;
    }

    /**
     * Save host to SharedPreferences
     * 将 GarvifenHost 配置更新到 Preferences，空缺项用线上地址补齐
     *
     * @param sp       为空时不做任何处理
     * @param newHosts 为空时不做任何处理
     * @return this
     */
    public HostConfig saveHost(SharedPreferences sp, GarvifenHost newHosts, HostUpdateListener listener) {

        // A null sp or host makes the whole call a no-op, and the listener is not called.
        if (null != sp && null != newHosts) {

            /* 各服务 */
            if (TextUtils.isEmpty(newHosts.getBackEndBaseUrl())) {
                // Each blank or null entry is filled from the release set by mutating the passed
                // host, so a saved value is empty only if the release value is empty.
                newHosts.setBackEndBaseUrl(releaseHost.getBackEndBaseUrl());
            }

            if (TextUtils.isEmpty(newHosts.getBackEndMallUrl())) {
                newHosts.setBackEndMallUrl(releaseHost.getBackEndMallUrl());
            }

            if (TextUtils.isEmpty(newHosts.getNewsUrl())) {
                newHosts.setNewsUrl(releaseHost.getNewsUrl());
            }

            if (TextUtils.isEmpty(newHosts.getMobileAppUrl())) {
                newHosts.setMobileAppUrl(releaseHost.getMobileAppUrl());
            }

            if (TextUtils.isEmpty(newHosts.getMobileH5Url())) {
                newHosts.setMobileH5Url(releaseHost.getMobileH5Url());
            }

            if (TextUtils.isEmpty(newHosts.getMobilePushUrl())) {
                newHosts.setMobilePushUrl(releaseHost.getMobilePushUrl());
            }

            if (TextUtils.isEmpty(newHosts.getMobileUpdateUrl())) {
                newHosts.setMobileUpdateUrl(releaseHost.getMobileUpdateUrl());
            }

            if (TextUtils.isEmpty(newHosts.getUmsUrl())) {
                newHosts.setUmsUrl(releaseHost.getUmsUrl());
            }

            if (TextUtils.isEmpty(newHosts.getUserStockUrl())) {
                newHosts.setUserStockUrl(releaseHost.getUserStockUrl());
            }

            if (TextUtils.isEmpty(newHosts.getGblficcUrl())) {
                newHosts.setGblficcUrl(releaseHost.getGblficcUrl());
            }

            if (TextUtils.isEmpty(newHosts.getCpBundleUrl())) {
                newHosts.setCpBundleUrl(releaseHost.getCpBundleUrl());
            }

            // Algalon, news, gblficc and cpBundle are filled here too, though isComplete does not
            // check them.
            if (TextUtils.isEmpty(newHosts.getAlgalonUrl())) {
                newHosts.setAlgalonUrl(releaseHost.getAlgalonUrl());
            }

            // Each key is written with its own edit and a synchronous commit, so twelve separate
            // writes happen in order. A failure part way through leaves the earlier keys already
            // saved.
            sp.edit().putString(backEndBaseKey, newHosts.getBackEndBaseUrl()).commit();
            sp.edit().putString(backEndMallKey, newHosts.getBackEndMallUrl()).commit();
            sp.edit().putString(newsKey, newHosts.getNewsUrl()).commit();
            sp.edit().putString(mobileAppKey, newHosts.getMobileAppUrl()).commit();
            sp.edit().putString(mobileH5Key, newHosts.getMobileH5Url()).commit();
            sp.edit().putString(mobilePushKey, newHosts.getMobilePushUrl()).commit();
            sp.edit().putString(mobileUpdateKey, newHosts.getMobileUpdateUrl()).commit();
            sp.edit().putString(umsKey, newHosts.getUmsUrl()).commit();
            sp.edit().putString(userStockKey, newHosts.getUserStockUrl()).commit();
            sp.edit().putString(gblficcKey, newHosts.getGblficcUrl()).commit();
            sp.edit().putString(rnUpdateKey, newHosts.getCpBundleUrl()).commit();
            // The key names are the same whatever sp is, so writing to a non-global sp leaves
            // untouched the global cache that refreshHosts reads.
            sp.edit().putString(algalonKey, newHosts.getAlgalonUrl()).commit();


            // Reads sp again so the log shows what was actually stored.
            Logger2.debug(tag,"update Preferences "+sp.hashCode()+" "+readHostFromPreferences(sp).toString());
            // 通知更新
            if (null != listener) {
                // The listener gets the same object that was saved, with its blanks already
                // filled.
                listener.onHostUpdated(newHosts);
            }
        }

        // Returns this even on the no-op path.
        return this;
    }

    /**************
     * 测试、线上、Beta 所有配置 *
     **************/

    public GarvifenHost getReleaseHost() {
        // These return the live objects, so edits to them change what a later saveHost writes.
        return releaseHost;
    }

    public GarvifenHost getTestHost() {
        return testHost;
    }

    public GarvifenHost getBetaHost() {
        return betaHost;
    }

    /**************
     * Preference 维护的 Host *
     **************/

    public String getBackEndBaseUrl() {
        // Each getter reads the saved value through AppPreferences and passes the release URL as
        // the default. refreshHosts must run first for the chosen environment's URLs to be
        // returned.
        return preferences.getString(backEndBaseKey, releaseHost.getBackEndBaseUrl());
    }

    public String getBackEndMallUrl() {
        return preferences.getString(backEndMallKey, releaseHost.getBackEndMallUrl());
    }

    public String getNewsUrl() {
        return preferences.getString(newsKey, releaseHost.getNewsUrl());
    }

    public String getMobileAppUrl() {
        return preferences.getString(mobileAppKey, releaseHost.getMobileAppUrl());
    }

    public String getMobileH5Url() {
        return preferences.getString(mobileH5Key, releaseHost.getMobileH5Url());
    }

    public String getMobilePushUrl() {
        return preferences.getString(mobilePushKey, releaseHost.getMobilePushUrl());
    }

    public String getMobileUpdateUrl() {
        return preferences.getString(mobileUpdateKey, releaseHost.getMobileUpdateUrl());
    }

    public String getUmsUrl() {
        return preferences.getString(umsKey, releaseHost.getUmsUrl());
    }

    public String getUserStockUrl() {
        return preferences.getString(userStockKey, releaseHost.getUserStockUrl());
    }

    public String getGblficcUrl() {
        return preferences.getString(gblficcKey, releaseHost.getGblficcUrl());
    }

    public String getRnUpdateUrl() {
        // The rn-update key holds the cpBundle URL, so its default is the release cpBundle URL.
        return preferences.getString(rnUpdateKey, releaseHost.getCpBundleUrl());
    }

    public String getAlgalonUrl() {
        return preferences.getString(algalonKey, releaseHost.getAlgalonUrl());
    }
}
