/*
 * Hosts FundHistNetValueFrag in R.id.content_ly, built with the fund code from the intent, under a
 * title bar with no divider, shadow or border.
 */
package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.fragment.FundHistNetValueFrag;
import com.garvifen.mobile.model.TitleBarConfig;

/**
 * 历史净值明细界面
 */
public class FundHistNetValueActivity extends Base{

    /**
     * The extra key callers use. If it is absent, the fragment receives a null code.
     */
    public static final String PARAM_FUND_CODE = "fundCode";
    private String fundCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_hist_netvalue);
        parseIntent();
        // When the activity is recreated, the FragmentManager restores the fragment itself. Adding
        // it again here would put a second copy in the container.
        if (savedInstanceState == null) {
            initFrag();
        }
        resetActionBar();
    }

    /**
     * 解析传递进来的参数，基金代码
     */
    private void parseIntent() {
        if(getIntent() != null){
            fundCode = getIntent().getStringExtra(PARAM_FUND_CODE);
        }
    }

    /**
     * Relies on parseIntent having run first, since fundCode is read here.
     */
    private void initFrag() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.content_ly, FundHistNetValueFrag.newInstance(fundCode));
        ft.commit();
    }


    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_hist_net_value_title)
        .setShowDivider(false)
        .setShowShadow(false)
        .setShowBorder(false)
        .setBackgroundColor(R.color.home_title_left)
        .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).setShowActionbarShadow(false);
    }
}
