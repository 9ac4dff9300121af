/*
 * Hosts the fund channel screen. It sets up a title bar with a search icon and places a fund
 * fragment into the content container on first creation. Tapping the right side of the title bar
 * opens the fund search screen.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.fragment.FundFrag;
import com.garvifen.mobile.model.TitleBarConfig;

/**
 * 基金主入口
 */
public class FundChannelActivity extends Base {
    private View fund_channel_content;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_channel);
        fund_channel_content=findViewById(R.id.fund_channel_content);
        resetActionBar();
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a second copy.
        if (savedInstanceState == null) {
            initFrag();
        }
    }
    private void initFrag(){
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Uses add rather than replace, which relies on the container being empty on first
        // creation.
        transaction.add(R.id.fund_channel_content, new FundFrag());
        transaction.commit();
    }

    private void resetActionBar() {
        TitleBarConfig titlebar = TitleBarConfig.create();
        titlebar.setTitleRes(R.string.tab_label_fund).setShowDivider(false)
                .setShowShadow(true).setShowBorder(true)
                .setArrowIcon(R.drawable.bg_search_black_selector)
                .setBackgroundColor(R.color.home_title_left)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(titlebar).setShowActionbarShadow(false);
    }
    /**
     * Empty override, so the base class's amount action does nothing on this screen.
     */
    @Override
    protected void clickAmount() {
        
    }
    /**
     * The right action opens fund search, matching the search icon set in resetActionBar.
     */
    @Override
    protected void clickedRight() {
        Intent intent=new Intent(FundChannelActivity.this,FundSearchAct.class);
        startActivity(intent);
    }
}
