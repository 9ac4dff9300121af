/*
 * Shows a preference screen of host choices loaded from an XML resource and keeps each list
 * preference's summary equal to its current value, both at start and after every change.
 */
package com.garvifen.framework.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.garvifen.framework.R;

public class HostSettingFrag extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    private static final String[] HOST_KEYS = new String[]{
            "host_server",
            "host_h5",
            "host_appi"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        // Must run after addPreferencesFromResource, since findPreference finds nothing before the
        // XML is added.
        initSettings(HOST_KEYS);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Shows the newly picked value as the summary; returning true lets the preference store
        // the new value.
        preference.setSummary(newValue.toString());
        return true;
    }

    private void initSettings(String[] keys) {
        for (String key : keys) {
            ListPreference perfsHost = (ListPreference) findPreference(key);
            if (perfsHost == null) break;
            perfsHost.setSummary(perfsHost.getValue());
            perfsHost.setOnPreferenceChangeListener(this);
        }
    }
}
