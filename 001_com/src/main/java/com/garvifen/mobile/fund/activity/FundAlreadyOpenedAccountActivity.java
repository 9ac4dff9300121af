/*
 * Shows a notice screen for an account that is already open, with a title bar and one button. The
 * activity is the button's click listener, and any click it receives closes the screen after the
 * base class has handled the click.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

public class FundAlreadyOpenedAccountActivity extends Base {

    private Button opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarConfig configBuilder = TitleBarConfig.create();
        configBuilder.setTitleRes(R.string.title_nav_bind_upayment).setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowDivider(false).setShowMenu(false);
        resetActionbar(configBuilder).configActionBar(R.color.ui_base_color_white);
        setContentView(R.layout.act_fund_already_opened_account);
        init();
    }

    private void init() {
        opened = (Button) findViewById(R.id.opened);
        opened.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first so the base class sees the click before the screen closes.
        finish();

    }
}
