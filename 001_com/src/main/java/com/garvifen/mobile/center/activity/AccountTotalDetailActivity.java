/*
 * Hosts a three-tab pager for the account totals: total assets, yesterday's income and cumulative
 * income. onCreate builds the title bar, wires TabLayout and GarvifenViewPager to
 * AccountDetailAdapter, and then jumps to the page index passed in the Intent. It logs a
 * statistics event for the page and for each tab selection. The help action on the title bar opens
 * AlertAcivity with a help text.
 */
package com.garvifen.mobile.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AlertAcivity;
import com.garvifen.mobile.center.adapter.AccountDetailAdapter;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.GarvifenViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows total assets, yesterday's income and cumulative income in tabs.
 */
public class AccountTotalDetailActivity extends Base {

    /**
     * Intent extra read by applyIntentIndex. Callers put one of the INDEX_ constants under it to
     * choose the opening tab.
     */
    public static final String INTENT_KEY = "index";

    /**
     * These indices follow the order in which the three titles are added in initTabs and the cases
     * in onTabSelected.
     */
    public static final int INDEX_TOTAL = 0;
    public static final int INDEX_YESTODAY = 1;
    public static final int INDEX_LEIJI = 2;

    private TabLayout tabLayout;
    private GarvifenViewPager viewPager;
    private AccountDetailAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_total_detail);
        setupActionBar();
        initTabs();
        applyIntentIndex();
        statisticsEvent(this, "page_asset_detail_dqzc");
    }

    private void initTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (GarvifenViewPager) findViewById(R.id.viewPager);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager here, and the page-change listener added below drives
                // the tabs back on swipes.
                viewPager.setCurrentItem(tab.getPosition());
                switch (tab.getPosition()) {
                    case INDEX_TOTAL:
                        statisticsEvent(AccountTotalDetailActivity.this, "asset_overview_total_asset_btn");
                        break;
                    case INDEX_YESTODAY:
                        statisticsEvent(AccountTotalDetailActivity.this, "asset_overview_yesterday_earning_btn");
                        break;
                    case INDEX_LEIJI:
                        statisticsEvent(AccountTotalDetailActivity.this, "asset_overview_total_earning_btn");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        pagerAdapter = new AccountDetailAdapter(getSupportFragmentManager());
        // The title order fixes the tab order, so it must stay in step with the INDEX_ constants.
        List<String> titles = new ArrayList<String>(3);
        titles.add(getString(R.string.tab_account_total));
        titles.add(getString(R.string.tab_account_yestoday));
        titles.add(getString(R.string.tab_account_leiji));
        pagerAdapter.setTitles(titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setDisableActivityFinish(true);
        viewPager.setSlideBorderMode(2);
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.TabLayoutOnPageChangeListener tabChangeListener = new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout);
        viewPager.addOnPageChangeListener(tabChangeListener);
    }

    private void applyIntentIndex() {
        Intent intent = getIntent();
        if (intent != null) {
            int index = intent.getIntExtra(INTENT_KEY, INDEX_TOTAL);
            // Missing extras fall back to INDEX_TOTAL; this runs after initTabs so the pager
            // already has its adapter.
            setPage(index);
        }
    }

    private void setPage(int index) {
        // Guards against being called before initTabs has looked up the pager.
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    private void setupActionBar() {

        TitleBarConfig titleConfig = new TitleBarConfig();
        titleConfig.setTitleRes(R.string.title_nav_account_total);
        // The right-hand text uses the same string as the help dialog title opened in clickAmount.
        titleConfig.setRightTextRes(R.string.title_nav_currnet_account_right);
        titleConfig.setShowDivider(true);
        resetActionbar(titleConfig);
    }

    @Override
    protected void clickAmount() {
        statisticsEvent(this, "asset_overview_help_btn");
        Intent intent = new Intent(this, AlertAcivity.class);
        intent.putExtra(AlertAcivity.TITLE_KEY, getString(R.string.title_nav_currnet_account_right));
        // The title is passed as resolved text, but the content is passed as a resource id, so
        // AlertAcivity must read it as an int.
        intent.putExtra(AlertAcivity.CONTENT_KEY, R.string.help_account_total);
        startActivity(intent);
    }
}
