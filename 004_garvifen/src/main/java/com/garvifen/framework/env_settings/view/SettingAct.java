/*
 * Shows the environment settings screen: it sets the layout and an orange toolbar with a back
 * icon, then puts HostSettingFrag into fl_container.
 */
package com.garvifen.framework.env_settings.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.garvifen.framework.R;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.appbar.ToolbarHelper;

public class SettingAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setAppbar(new ToolbarHelper.ToolbarConfig(this).setBackgroundColor(ContextCompat.getColor(this, R.color.ui_base_color_orange))
                .setTitleRes(R.string.page_title_env)
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setNavigationIcon(R.drawable.bg_back_white_selector).build());

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // it, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fl_container, new HostSettingFrag()).commit();
        }
    }
}
