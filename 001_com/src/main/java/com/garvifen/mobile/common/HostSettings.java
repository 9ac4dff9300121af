/*
 * Settings screen for choosing the server URL of each backend service and the release, test or
 * beta environment. onCreate binds twelve URL ListPreferences plus an environment one to
 * HostConfig keys and asks HostConfig to refresh hosts; its callback fills each entry's value and
 * summary. While the screen is resumed, each preference change is copied into the app-wide
 * preferences, or, for the environment key, a whole host set is swapped in. Any recorded change
 * makes finish() clear bond status, log the user out and open the login screen.
 */
package com.garvifen.mobile.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import com.garvifen.event.AppPreferences;
import com.garvifen.event.GarvifenHost;
import com.garvifen.event.HostConfig;
import com.garvifen.event.HostUpdateListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.BondStatusUtil;
import com.garvifen.mobile.util.ClientInfo;

import java.util.HashSet;
import java.util.Set;

public class HostSettings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public String TAG = this.getClass().getSimpleName();
    ListPreference backEndBasePreference, backEndMallPreference, newsPreference, mobileAppPreference,
            mobilePushPreference, envPreference, mobileH5Preference, mobileUpdatePreference,
            mobileUmsPreference, userStockPreference, userAlgalonPreference, userGblficcPreference, rnUpdatePreference, unusedPreference;
    /**
     * globalPrefs is the app-wide store from AppPreferences; hostPrefs is the preference screen's
     * own store, which the change listener watches.
     */
    SharedPreferences globalPrefs, hostPrefs;
    private HostConfig hostConfig;
    /**
     * Fallback for reads of absent keys, so a missing value is copied into the global store as an
     * empty string.
     */
    private String defaultValue = "";

    /**
     * Keys changed during this screen's lifetime; a non-empty set triggers the logout path in
     * finish().
     */
    private Set<String> changedKeys = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostConfig = HostConfig.getInstance(HostSettings.this);
        globalPrefs = new AppPreferences(HostSettings.this).getPreferences();
        addPreferencesFromResource(R.xml.host_setting_preferences);
        // Each lookup needs the XML resource to declare the same key HostConfig uses;
        // findPreference returns null for a key that is not on the screen.
        envPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.releaseTestBetaKey);
        backEndBasePreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.backEndBaseKey);
        newsPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.newsKey);
        backEndMallPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.backEndMallKey);
        mobileAppPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.mobileAppKey);
        mobileH5Preference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.mobileH5Key);
        mobilePushPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.mobilePushKey);
        mobileUpdatePreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.mobileUpdateKey);
        mobileUmsPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.umsKey);
        userStockPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.userStockKey);
        userGblficcPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.gblficcKey);
        rnUpdatePreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.rnUpdateKey);
        userAlgalonPreference = (ListPreference) getPreferenceScreen().findPreference(hostConfig.algalonKey);
        // Read after addPreferencesFromResource so that it is the store backing the inflated
        // preferences.
        hostPrefs = getPreferenceScreen().getSharedPreferences();
        // The change listener is only registered in onResume, so if this callback runs before
        // then, its setValue writes are not recorded as user changes.
        hostConfig.refreshHosts(hostPrefs, new HostUpdateListener() {
            @Override
            public void onHostUpdated(GarvifenHost host) {
                if (host != null) {
                    updateSummary(hostConfig.backEndBaseKey, host.getBackEndBaseUrl());
                    updateSummary(hostConfig.backEndMallKey, host.getBackEndMallUrl());
                    updateSummary(hostConfig.newsKey, host.getNewsUrl());
                    updateSummary(hostConfig.mobileAppKey, host.getMobileAppUrl());
                    updateSummary(hostConfig.mobileH5Key, host.getMobileH5Url());
                    updateSummary(hostConfig.mobilePushKey, host.getMobilePushUrl());
                    updateSummary(hostConfig.mobileUpdateKey, host.getMobileUpdateUrl());
                    updateSummary(hostConfig.umsKey, host.getUmsUrl());
                    updateSummary(hostConfig.userStockKey, host.getUserStockUrl());
                    updateSummary(hostConfig.gblficcKey, host.getGblficcUrl());
                    updateSummary(hostConfig.rnUpdateKey, host.getCpBundleUrl());
                    updateSummary(hostConfig.algalonKey, host.getAlgalonUrl());

                    // setValue writes through to hostPrefs, so the selected entries, and not only
                    // the summaries, reflect the refreshed host.
                    backEndBasePreference.setValue(host.getBackEndBaseUrl());
                    backEndMallPreference.setValue(host.getBackEndMallUrl());
                    newsPreference.setValue(host.getNewsUrl());
                    mobileAppPreference.setValue(host.getMobileAppUrl());
                    mobilePushPreference.setValue(host.getMobilePushUrl());
                    mobileH5Preference.setValue(host.getMobileH5Url());
                    mobileUpdatePreference.setValue(host.getMobileUpdateUrl());
                    mobileUmsPreference.setValue(host.getUmsUrl());
                    userStockPreference.setValue(host.getUserStockUrl());
                    userGblficcPreference.setValue(host.getGblficcUrl());
                    rnUpdatePreference.setValue(host.getCpBundleUrl());
                    userAlgalonPreference.setValue(host.getAlgalonUrl());

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so changes are handled only while the screen
        // is in the foreground.
        hostPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hostPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This key returns before it is recorded, so toggling it never triggers the logout in
        // finish().
        if ("rn_debug_model".equals(key)) {
            return;
        }
        // Switching environment replaces all host entries at once through applyEnvironment instead
        // of copying a single value.
        if (hostConfig.releaseTestBetaKey.equals(key)) {
            applyEnvironment(sharedPreferences, sharedPreferences.getString(key, defaultValue));
        } else {
            // commit() writes synchronously, so the global store already holds the new URL before
            // the summary and the log lines are updated.
            globalPrefs.edit().putString(key, sharedPreferences.getString(key, defaultValue)).commit();
            updateSummary(key, sharedPreferences.getString(key, defaultValue));
            AppLog.debug(TAG, "Global Preference key = " + key + " value = " + globalPrefs.getString(key, defaultValue));
            AppLog.debug(TAG, "Settings Preference key = " + key + " value = " + sharedPreferences.getString(key, defaultValue));
        }
        // Environment changes are recorded as well, so both paths lead to the logout on finish.
        changedKeys.add(key);
    }

    /**
     * Compares the selected value with the env_release, env_test and env_beta strings; any other
     * value, including an empty one, falls back to the release host. For example, a value equal to
     * env_beta picks getBetaHost(). The chosen host is then saved into the screen's preferences
     * with no update listener.
     */
    private void applyEnvironment(SharedPreferences sharedPreferences, String environment) {
        GarvifenHost host = hostConfig.getReleaseHost();
        if (getResources().getString(R.string.env_release).equals(environment)) {
            host = hostConfig.getReleaseHost();
        } else if (getResources().getString(R.string.env_test).equals(environment)) {
            host = hostConfig.getTestHost();
        } else if (getResources().getString(R.string.env_beta).equals(environment)) {
            host = hostConfig.getBetaHost();
        } else {
            host = hostConfig.getReleaseHost();
        }
        hostConfig.saveHost(sharedPreferences, host, null);
    }

    /**
     * Compares the key with each of twelve resource key strings and sets the summary of the
     * matching preference; a key that matches none changes nothing. Every comparison runs even
     * after a match, because the checks are separate ifs.
     */
    private void updateSummary(String key, String changedHost) {
        if (getResources().getString(R.string.key_host_back_end_base).equals(key)) {
            backEndBasePreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_back_end_mall).equals(key)) {
            backEndMallPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_news).equals(key)) {
            newsPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_app).equals(key)) {
            mobileAppPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_h5).equals(key)) {
            mobileH5Preference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_push).equals(key)) {
            mobilePushPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_update).equals(key)) {
            mobileUpdatePreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_ums).equals(key)) {
            mobileUmsPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_user_stock).equals(key)) {
            userStockPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_user_gblficc).equals(key)) {
            userGblficcPreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_rn_update).equals(key)) {
            rnUpdatePreference.setSummary(changedHost);
        }
        if (getResources().getString(R.string.key_host_mobile_user_algalon).equals(key)) {
            userAlgalonPreference.setSummary(changedHost);
        }
    }


    @Override
    public void finish() {
        // Bond status is cleared and the user logged out before the login screen is started, so
        // the new screen begins without the old session.
        if (!changedKeys.isEmpty()) {
            BondStatusUtil.clearAll(this);
            //退出登录
            ClientInfo.getInstance().logout();
            ClientInfo.getInstance().sendFinishBroadcast();
            //跳转到登录页
            AppNavigator.startLoginForTarget((Activity) HostSettings.this, (Intent) null, -1);
        }
        super.finish();
        // Clearing only after super.finish() means a further finish() call on this instance does
        // not repeat the logout.
        changedKeys.clear();
    }
}
