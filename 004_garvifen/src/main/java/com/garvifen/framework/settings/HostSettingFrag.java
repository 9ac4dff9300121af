/*
 * Shows the host settings screen from R.xml.preference and keeps the summary of each host list
 * preference equal to its selected value. onCreate binds the keys in hosts, and onPreferenceChange
 * then copies each newly chosen value into the summary.
 */
package com.garvifen.framework.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.garvifen.framework.R;

public class HostSettingFrag extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    private final static String[] hosts = {"host_server","host_h5","host_appi"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        bindSummaries(hosts);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        // Returning true lets the preference store the new value as well as showing it.
        return true;
    }

    private void bindSummaries(String[] list){
        for (String s : list){
            ListPreference pref = (ListPreference) findPreference(s);
            // A missing key stops the whole loop, so keys listed after it get neither a summary
            // nor this listener.
            if(pref == null) break;
            pref.setSummary(pref.getValue());
            pref.setOnPreferenceChangeListener(this);
        }
    }
}
