/*
 * Shows the user's fixed-investment plans in three swipeable tabs, one per plan status code:
 * normal, suspended, stopped. onCreate must run its steps in order. The layout comes first, then
 * views are bound, then data fills the titles and fragments, and then initFragList builds the
 * adapter over those fragments. On each resume and each new intent, the categoryID extra picks the
 * starting tab. Selecting a page updates the pager's finish flag, refreshes that page's fragment
 * and marks only it as resumed.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.fund.fragment.FundFixsedInvestmentFrag;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.view.GarvifenViewPager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FundFixedInvestmentActivity extends Base implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The three status codes must match both the literals in selectFrag and the fragment order in
     * data(), because position 0 is A, 1 is P and 2 is H.
     */
    public String mNormal = "A";
    public String mSuspend = "P";
    public String mStop = "H";
    private PagerSlidingTabStrip mTabStrip;
    private GarvifenViewPager mViewPager;
    private LinearLayout mLinearLayout;
    private Context mContext;
    int currentPosition;
    ArrayList<BaseFrag> fragList = new ArrayList<>();
    List<String> items = new ArrayList<>();
    ProductDefaultPagerAdapter pagerAdapterDefault;

    /**
     * Replaced in onNewIntent, so onPostResume always re-applies the latest intent's categoryID.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        mContext = this;
        setContentView(R.layout.act_fund_fixed_investment);
        resetActionBar();
        findViews();
        data();
        initFragList();
    }

    /**
     * Runs on every resume, so a user who picked another tab is moved back to the categoryID tab
     * when returning to the screen.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        selectFrag(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
        selectFrag(intent);
    }

    /**
     * A null or empty categoryID, or an unknown code, leaves the page unchanged. For example, "P"
     * selects page 1, the suspended tab. The unbraced outer if governs the whole chain.
     */
    private void selectFrag(Intent intent) {
        String categoryID = intent.getStringExtra("categoryID");
        if (!TextUtils.isEmpty(categoryID))
            if ("A".equals(categoryID)) {
                mViewPager.setCurrentItem(0);
            } else if ("P".equals(categoryID)) {
                mViewPager.setCurrentItem(1);
            } else if ("H".equals(categoryID)) {
                mViewPager.setCurrentItem(2);
            }

    }

    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setBackIcon(R.drawable.ic_back_white_selector)
                .setTitleRes(R.string.fund_my_pledge)
                .setBackgroundColor(R.color.white)
                .setShowDivider(false);
        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    /**
     * Titles and fragments are added in the same order, so title index i labels fragment i.
     */
    private void data() {
        items.add(getString(R.string.label_normal));
        items.add(getString(R.string.label_suspend));
        items.add(getString(R.string.label_stop));
        fragList.add(new FundFixsedInvestmentFrag().setPlanStatus(mNormal));
        fragList.add(new FundFixsedInvestmentFrag().setPlanStatus(mSuspend));
        fragList.add(new FundFixsedInvestmentFrag().setPlanStatus(mStop));

    }

    /**
     * Needs fragList filled first, since the adapter's count and items come straight from it.
     */
    private void initFragList() {
        pagerAdapterDefault = new ProductDefaultPagerAdapter(getSupportFragmentManager());
        switchViewPagerAdapter(pagerAdapterDefault);
        mViewPager.setOnPageChangeListener(this);
        mTabStrip.setTabTextColorSelected(getResources().getColor(R.color.orange));
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setIndicatorColor(getResources().getColor(R.color.orange));
        mTabStrip.setOnPageChangeListener(this);
    }

    /**
     * The loop is only a bounds check. For example, i = 1 returns the second title, while i = 3 or
     * a negative i returns null.
     */
    private String getProductNameFromIndex(int i) {
        for (int index = 0; index < items.size(); index++) {
            if (index == i) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * On the first call, from initFragList, the pager has no adapter, so nothing is removed. Later
     * calls remove every fragment in the support manager, not only the pager's, before installing
     * the new adapter.
     */
    private void switchViewPagerAdapter(FragmentPagerAdapter adapter) {
        if (mViewPager.getAdapter() != null) {
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            List<Fragment> fragments = fm.getFragments();
            for (int index = 0; index < fragments.size(); index++) {
                transaction.remove(fragments.get(index));
            }
            transaction.commitAllowingStateLoss();
        }
        mViewPager.setAdapter(adapter);
    }

    private void findViews() {
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.fixedInvestment_tab_title);
        mViewPager = (GarvifenViewPager) findViewById(R.id.fixedInvestment_viewpager);
        mLinearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        mViewPager.setDisableActivityFinish(false);
        // A limit of 3 with three pages keeps every tab's fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 leaves the pager's finish flag off, as findViews set it initially. Pages 1 and 2
        // turn it on.
        switch (position) {
            case 0:
                mViewPager.setDisableActivityFinish(false);
                break;
            case 1:
            case 2:
                mViewPager.setDisableActivityFinish(true);
                break;
            default:
                break;
        }
        currentPosition = position;
        // position comes from the pager, so it stays within 0 to 2 and matches fragList indices.
        fragList.get(position).requestSilent();
        toggleFragResumeState(position);
    }

    /**
     * Exactly one fragment ends with the resume flag true: the one at currPostion.
     */
    private void toggleFragResumeState(int currPostion) {
        for (int index = 0; index < fragList.size(); index++) {
            if (index == currPostion) {
                fragList.get(index).setOnResume(true);
            } else {
                fragList.get(index).setOnResume(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private class ProductDefaultPagerAdapter extends FragmentPagerAdapter {

        public ProductDefaultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Hands out the same fragment instances that onPageSelected and toggleFragResumeState
         * address through fragList.
         */
        @Override
        public Fragment getItem(int position) {
            return fragList.get(position);
        }

        @Override
        public int getCount() {
            return fragList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getProductNameFromIndex(position);
        }
    }

    /**
     * Base's onClick runs for every view, including after the pledge-list navigation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearlayout:
                FundNavigator.openPledgeList(this);
                break;
        }
        super.onClick(v);
    }
}
