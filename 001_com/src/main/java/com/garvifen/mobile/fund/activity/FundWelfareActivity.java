/*
 * Hosts three fund welfare tabs, each a FundWelfareFragment filtered by a status string, in a view
 * pager with a sliding tab strip, plus a row that links to a coupon web page. onCreate sets the
 * title bar and finds the views, fills the tab names and fragments in matching order, and attaches
 * the pager adapter and tab strip. Only then does it read the intent category to choose the
 * starting tab. On each page change the selected fragment is asked for a silent refresh and is the
 * only one marked as resumed. The right title button opens a help page.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.fragment.FundWelfareFragment;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FundWelfareActivity extends Base implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key; its value is compared with FUND_CONFIRM, FUND_ISSUING and FUND_ISSUED to
     * pick the first tab.
     */
    public static String CATEGORY = "fund_category";
    public static String FUND_CONFIRM = "A";
    public static String FUND_ISSUING = "B";
    public static String FUND_ISSUED = "C";
    private LinearLayout lyRobWelfare;

    private String mCategoryData;

    Context mContext;

    //PagerAdapter
    ProductDefaultPagerAdapter mPagerAdapterDefault;

    private PagerSlidingTabStrip tabPage;

    private GarvifenViewPager vpFund;
    //Fragment
    ArrayList<BaseFrag> mFragmentList = new ArrayList<>();
    List<String> mTabNameList = new ArrayList<>();

    /**
     * Status strings handed to the fragments through withStatus.
     */
    private String CONFIRM = "CONFIRM";
    private String ISSUING = "ISSUING";
    private String ISSUED = "ISSUED";
    private String ALL = "ALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.act_fund_welfare);
        resetActionBar();
        findViews();
        data();
        initmFragmentList();
        parseIntent();
    }

    /**
     * Runs after the adapter is set, so setCurrentItem has pages to move to. The tab order is
     * issued, confirm, issuing, so A goes to index 1, B to index 2, and C or any other value, null
     * included, to index 0.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            mCategoryData = getIntent().getStringExtra(CATEGORY);
            if (FUND_CONFIRM.equals(mCategoryData)) {
                vpFund.setCurrentItem(1);
            } else if (FUND_ISSUING.equals(mCategoryData)) {
                vpFund.setCurrentItem(2);
            } else if (FUND_ISSUED.equals(mCategoryData)) {
                vpFund.setCurrentItem(0);
            } else {
                vpFund.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void clickAmount() {
        super.clickAmount();
        PageRouter.routePage(this, getString(R.string.api_fund_welfare_help), false);
    }

    private void resetActionBar() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setBackIcon(R.drawable.ic_back_black_selector)
                .setTitleRes(R.string.fund_wekare_action)
                .setRightTextRes(R.string.title_nav_currnet_account_right)
                .setBackgroundColor(R.color.home_title_left)
                .setShowDivider(true);
        resetActionbar(titleBarConfig)
                .setShowActionbarShadow(false);
    }

    private void findViews() {
        tabPage = (PagerSlidingTabStrip) findViewById(R.id.welfare_tab_title);
        vpFund = (GarvifenViewPager) findViewById(R.id.welfare_viewpager);
        lyRobWelfare = (LinearLayout) findViewById(R.id.welfare_linearlayout);
        vpFund.setDisableActivityFinish(false);
        // With three pages and a limit of three, all the fragments stay alive while the user
        // swipes between tabs.
        vpFund.setOffscreenPageLimit(3);

        //抢购跳转
        lyRobWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundNavigator.openWebUrl(FundWelfareActivity.this, H5Urls.getInstance().getAmuletCouponsUrl());
            }
        });

    }

    /**
     * Tab names and fragments are added in the same order, so index i in both lists describes the
     * same tab; getItem and getPageTitle rely on that pairing.
     */
    private void data() {
        mTabNameList.add(getString(R.string.fund_wekare_issued));
        mTabNameList.add(getString(R.string.fund_wekare_confirm));
        mTabNameList.add(getString(R.string.fund_wekare_stayissued));

        mFragmentList.add(new FundWelfareFragment().withStatus(ISSUED));
        mFragmentList.add(new FundWelfareFragment().withStatus(CONFIRM));
        mFragmentList.add(new FundWelfareFragment().withStatus(ISSUING));
    }

    private void initmFragmentList() {
        mPagerAdapterDefault = new ProductDefaultPagerAdapter(getSupportFragmentManager());
        switchViewPagerAdapter(mPagerAdapterDefault);

        vpFund.setOnPageChangeListener(this);
        tabPage.setTextColor(getResources().getColor(R.color.ui_base_color_main_gray));
        tabPage.setBackgroundColor(getResources().getColor(R.color.fund_search_txt0));
        tabPage.setTabTextColorSelected(getResources().getColor(R.color.orange));
        tabPage.setViewPager(vpFund);
        tabPage.setIndicatorColor(getResources().getColor(R.color.listback));
        tabPage.setOnPageChangeListener(this);
    }

    /**
     * When an adapter is already attached, every fragment the support fragment manager holds is
     * removed in one transaction before the new adapter is set. On the first call, from
     * initmFragmentList, the pager has no adapter yet, so nothing is removed.
     * commitAllowingStateLoss lets the removal go through even after the activity state has been
     * saved.
     */
    private void switchViewPagerAdapter(FragmentPagerAdapter adapter) {
        if (vpFund.getAdapter() != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                ft.remove(fragments.get(i));
            }

            ft.commitAllowingStateLoss();
        }
        vpFund.setAdapter(adapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The first tab passes false to setDisableActivityFinish, as findViews does at start, and
        // every other tab passes true.
        if (position == 0) {
            vpFund.setDisableActivityFinish(false);
        } else {
            vpFund.setDisableActivityFinish(true);
        }
        // Selecting a tab triggers a silent request on its fragment, so the fragment's data is
        // refreshed each time its tab is selected.
        mFragmentList.get(position).requestSilent();
        toggleFragResumeState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Marks only the fragment at index as resumed and all the others as not; for example, index 2
     * of three gives false, false, true.
     */
    private void toggleFragResumeState(int index) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (i == index) {
                mFragmentList.get(i).setOnResume(true);
            } else {
                mFragmentList.get(i).setOnResume(false);
            }
        }
    }

    /**
     * Returns the tab name at index, or null when index is outside the list, as with index 3 of
     * three names.
     */
    private String getProductNameFromIndex(int index) {
        String name = null;
        for (int i = 0; i < mTabNameList.size(); i++) {
            if (i == index) {
                name = mTabNameList.get(index);
                return name;
            }
        }
        return name;
    }

    /**
     * Serves fragments and titles straight from the activity's two lists, so the page count always
     * equals the number of fragments built in data.
     */
    private class ProductDefaultPagerAdapter extends FragmentPagerAdapter {

        public ProductDefaultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getProductNameFromIndex(position);
        }
    }
}
