/*
 * Shows two tabs in a view pager linked to a sliding tab strip: recharge records at position 0 and
 * withdrawal records at position 1. The pager adapter creates each list fragment the first time it
 * is needed and keeps it in an activity field. The page-change callback uses that field to log a
 * statistics event for the selected tab and reset the fragment's no-more-data footer. An intent
 * extra chooses the opening tab.
 */
package com.garvifen.mobile.p2p.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class RechargeWithdrawActivity extends Base implements ViewPager.OnPageChangeListener {

    AutoScrollViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    FragmentPagerAdapter fragmentPagerAdapter;

    RefreshListFrag rechargeFrag;
    RefreshListFrag withDrawFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.act_chongti_record);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewPager);
        fragmentPagerAdapter = new ChongTiAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.slidingTabStrip);
        tabStrip.setViewPager(viewPager);
        int orange = getResources().getColor(R.color.orange);
        tabStrip.setIndicatorColor(orange);
        tabStrip.setSelectedTab(0);
        tabStrip.setOnPageChangeListener(this);

        // When the extra is missing, the default of 0 opens the recharge tab. Callers must use
        // this exact key spelling.
        int index = getIntent().getIntExtra("key_recharge_widthdraw_index", 0);
        viewPager.setCurrentItem(index);
        disableLeftViewForSwipingFinish();
    }

    private void initActionBar() {
        TitleBarConfig barConfig = TitleBarConfig.create();
        barConfig.setTitleRes(R.string.chong_ti_record).setBackIcon(R.drawable.ic_back_black_selector);
        resetActionbar(barConfig);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        if (i == 0) {
            StatisticsManager.recordEvent(this, "app_Page_TopUpWithdrawRecords_TopUp_click");
            // The field is null until the adapter's getItem has built this fragment. Clearing the
            // no-more-data flag lets a pull-up on the returned tab try loading again.
            if (rechargeFrag != null) {
                rechargeFrag.setNoMoreData(false);
            }
        } else if (i == 1) {
            StatisticsManager.recordEvent(this, "app_Page_TopUpWithdrawRecords_Withdraw_click");
            if (withDrawFrag != null) {
                withDrawFrag.setNoMoreData(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    class ChongTiAdapter extends FragmentPagerAdapter {

        public ChongTiAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 returns the recharge list and any other position returns the withdrawal
            // list. getCount returning 2 keeps positions to 0 and 1.
            if (i == 0) {
                if (rechargeFrag == null) {
                    rechargeFrag = new RechargeListFrag();
                }
                return rechargeFrag;
            }
            if (withDrawFrag == null) {
                withDrawFrag = new WithDrawListFrag();
            }
            return withDrawFrag;
        }



        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 and 1 fall back to the superclass title.
            if (position == 0) {
                return getString(R.string.tab_title_recharge);
            } else if (1 == position) {
                return getString(R.string.tab_title_withdraw);
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
