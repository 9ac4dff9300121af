/*
 * Hosts the settings screen: it sets the activity layout and puts one HostSettingFrag into
 * fl_container.
 */
package com.garvifen.framework.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvifen.framework.R;

/**
 * app系统设置页面
 */
public class SettingAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Only on first creation; after recreation the framework restores the fragment itself, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_container,new HostSettingFrag()).commit();
        }
    }

}
