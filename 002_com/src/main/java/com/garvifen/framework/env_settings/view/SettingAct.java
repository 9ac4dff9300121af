/*
 * Shows the environment settings screen: sets its layout and an orange title bar with a back icon,
 * then places a HostSettingFrag in fl_container.
 */
package com.garvifen.framework.env_settings.view;

import android.app.Fragment;
import android.os.Bundle;

import com.garvifen.framework.R;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.titlebar.TitleBar;

public class SettingAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setTitleBar(new TitleBar.TitleBarBuilder(this)
                .setBgColor(R.color.ui_base_color_orange)
                .setTitle(R.string.page_title_env)
                .setTitleColor(R.color.white)
                .setBackIcon(R.drawable.bg_back_white_selector)
                .build());

        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new HostSettingFrag();
            getFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
