/*
 * Shows the fund regular-investment detail list screen with a configured title bar, Base's
 * right-gesture detection turned off, and a right button that opens fund search.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;

/**
 * 基金定投详情列表
 */
public class FundPledgeListActivity extends Base {

    private static final int CLICK_INTERVAL = 800;
    private LinearLayout container;
    private long lastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_pledge_list);
        container = (LinearLayout) findViewById(R.id.container);
        // Turns off the right-gesture detection that Base provides, for this screen only.
        setEnableDetectRightGesture(false);
        resetActionBar();
    }
    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();

        config.setTitleRes(R.string.fund_pledge_list_title)
                .setShowDivider(false)
                .setShowShadow(true)
                .setShowBorder(true)
                .setArrowIcon(R.drawable.search_black)
                .setBackgroundColor(R.color.home_title_left)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).setShowActionbarShadow(false);
    }

    @Override
    protected void clickAmount() {
    }

    @Override
    protected void clickedRight() {
        // Unlike the ranking screen, every tap here starts a new search screen; there is no
        // repeat-tap interval.
        startActivity(new Intent(this, FundSearchAct.class));
    }
}
