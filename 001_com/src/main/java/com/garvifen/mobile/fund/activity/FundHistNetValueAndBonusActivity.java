package com.garvifen.mobile.fund.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.HistNetvalueAndBonusPagerAdapter;
import com.garvifen.mobile.fund.fragment.FundBonusFrag;
import com.garvifen.mobile.fund.fragment.FundHistNetValueFrag;
import com.garvifen.mobile.model.TitleBarConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * History of one fund (extra "fundCode") on two pages: its net values and its dividends. A tap on
 * a tab or a swipe changes the page.
 */
public class FundHistNetValueAndBonusActivity extends Base implements ViewPager.OnPageChangeListener {
    public static final String PARAM_FUND_CODE = "fundCode";
    private static final int PAGE_NET_VALUE = 0;
    private static final int PAGE_BONUS = 1;

    private ViewPager pager;
    private TextView netValueTab;
    private TextView bonusTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_hist_netvalue_bonus);
        String fundCode = getIntent().getStringExtra(PARAM_FUND_CODE);

        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_hist_net_value_title)
                .setShowDivider(false)
                .setBackgroundColor(R.color.home_title_left)
                .setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(config).setShowActionbarShadow(false);

        netValueTab = (TextView) findViewById(R.id.tab_net_value);
        bonusTab = (TextView) findViewById(R.id.tab_bonus);
        pager = (ViewPager) findViewById(R.id.vp_hist);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FundHistNetValueFrag.newInstance(fundCode));
        fragments.add(FundBonusFrag.newInstance(fundCode));
        pager.setAdapter(new HistNetvalueAndBonusPagerAdapter(getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(this);
        netValueTab.setOnClickListener(this);
        bonusTab.setOnClickListener(this);
        onPageSelected(PAGE_NET_VALUE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_net_value) {
            pager.setCurrentItem(PAGE_NET_VALUE);
        } else if (v.getId() == R.id.tab_bonus) {
            pager.setCurrentItem(PAGE_BONUS);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        netValueTab.setSelected(position == PAGE_NET_VALUE);
        bonusTab.setSelected(position == PAGE_BONUS);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
