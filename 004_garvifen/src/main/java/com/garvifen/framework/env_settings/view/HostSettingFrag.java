/*
 * A preference screen for picking server hosts: it loads the XML preferences, shows each list's
 * current value as its summary and saves every change through PrefsMgr. Changing "host_type" also
 * moves every other host list to the entry index that matches the chosen environment.
 */
package com.garvifen.framework.env_settings.view;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.garvifen.framework.R;
import com.garvifen.framework.lib.utils.PrefsMgr;

public class HostSettingFrag extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    private static final String[] HOST_PREF_KEYS = new String[]{
            "host_type", "host_server", "host_h5", "host_appi", "host_push", "host_mall", "host_stock", "host_gbl"
    };

    /**
     * Uses break, so the first key missing from the XML stops the loop and later keys get no
     * summary or listener.
     */
    private void initSummaries(String[] preffs) {
        for (String key : preffs) {
            ListPreference preff = (ListPreference) findPreference(key);
            if (preff == null) {
                break;
            }
            preff.setSummary(preff.getValue());
            preff.setOnPreferenceChangeListener(this);
        }
    }

    /**
     * The environment name picks an entry index: "release" picks 0, "beta" picks 1 if the list has
     * at least 2 entries, and any other value picks 2 if it has at least 3. Otherwise the current
     * value is kept but still re-saved. For example, a 2-entry list with a value other than
     * release or beta keeps its value. A missing preference returns from the whole method,
     * skipping the keys after it.
     */
    private void applyEnvironment(String[] preffs, String value) {
        for (String key : preffs) {
            if (!TextUtils.equals("host_type", key)) {

                ListPreference preference = (ListPreference) findPreference(key);
                if (preference == null) {
                    return;
                }

                int size = preference.getEntryValues().length;

                if (value.equals("release")) {

                    preference.setValueIndex(0);
                } else if (value.equals("beta")) {

                    if (size > 1) {
                        preference.setValueIndex(1);
                    }
                } else {

                    if (size > 2) {
                        preference.setValueIndex(2);
                    }
                }
                preference.setSummary(preference.getValue());
                PrefsMgr.saveString(key, preference.getValue());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);

        initSummaries(HOST_PREF_KEYS);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The dependent lists are switched before the changed preference is saved. Returning true
        // lets the framework store newValue in the preference as well.
        if (TextUtils.equals("host_type", preference.getKey())) {
            applyEnvironment(HOST_PREF_KEYS, newValue.toString());
        }
        preference.setSummary(newValue.toString());
        PrefsMgr.saveString(preference.getKey(), newValue.toString());
        return true;
    }
}
