/*
 * Shows four MyPolicyFragment pages in an AutoScrollViewPager under a PagerSlidingTabStrip, one
 * page for each entry of statusKeys. onCreate sets the layout, configures the title bar, builds
 * the fragments and then wires the pager. The fragments are built before the pager because the
 * adapter serves them from the fragments list. When a new page is selected, its fragment is
 * refreshed through requestSilent. clickAmount is overridden to open another screen through
 * AppNavigator.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.fragment.MyPolicyFragment;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MyPolicyActivity extends Base implements ViewPager.OnPageChangeListener {
    /**
     * KEY_DAIZHIFU and pendingpay hold the same value; statusKeys uses pendingpay.
     */
    public static final String KEY_DAIZHIFU = "pendingpay";
    public static final String pendingpay = "pendingpay";
    public static final String KEY_YICHUDAN = "provided";
    public static final String KEY_YIGUANBI = "closed";
    public static final String KEY_CHULIZHONG = "handling";
    /**
     * These page indexes must follow the order of statusKeys. createFragments pairs index i with
     * statusKeys[i], and getPageTitle maps the same index to a title.
     */
    private static final int PAGE_PENDING_PAY = 0;
    private static final int PAGE_PROVIDED = 1;
    private static final int PAGE_CLOSED = 2;
    private static final int PAGE_HANDLING = 3;
    /**
     * PAGE_COUNT may not exceed statusKeys.length (4), or createFragments throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int PAGE_COUNT = 4;

    AutoScrollViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    FragmentPagerAdapter pagerAdapter;
    /**
     * Holds the fragments in page order. PageAdapter.getItem returns these instances, so the list
     * is filled before setupViewPager sets the adapter.
     */
    ArrayList<MyPolicyFragment> fragments = new ArrayList<MyPolicyFragment>();
    private String[] statusKeys = new String[]{pendingpay, KEY_YICHUDAN, KEY_YIGUANBI, KEY_CHULIZHONG};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mypolicy_layout);
        setupActionBar();
        createFragments();
        setupViewPager();
        setEnableDetectRightGesture(false);
    }

    private void setupActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleText(getString(R.string.mypolicy_title))
                .setShowDivider(true)
                .setBackIcon(R.drawable.ic_back_white_selector)
                .setBackgroundColor(R.color.white)
                .setRightText(getString(R.string.mypolicy_top_contacts))
                .setShowMenu(true);
        resetActionbar(config).setShowActionbarShadow(false).configActionBar(R.color.common_dark_orange);
    }

    private void setupViewPager() {
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        // root comes from Base, and the pager and strip are looked up through it.
        viewPager = (AutoScrollViewPager) root.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) root.findViewById(R.id.slideTitle);
        tabStrip.setViewPager(viewPager);
        // The listener is registered on the strip, not on the pager, so onPageSelected depends on
        // the strip passing page changes on.
        tabStrip.setOnPageChangeListener(this);
    }

    @Override
    protected void clickAmount() {
        super.clickAmount();
        showHelp();
    }

    void createFragments() {
        for (int i = 0; i < PAGE_COUNT; i++) {
            MyPolicyFragment fragment = new MyPolicyFragment();
            final Bundle arguments = new Bundle();
            // Each fragment learns its status from the KEY_PRODUCT_TYPE argument. For example, i =
            // 1 gives statusKeys[1], the value "provided".
            arguments.putString(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, statusKeys[i]);
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager calls this only when the page changes, so the page shown first is not
        // refreshed from here.
        fragments.get(position).requestSilent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position rather than creating a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position with no matching constant gets an empty title.
            String title = "";
            if (position == PAGE_PENDING_PAY) {
                title = getString(R.string.mypolicy_daizhifu);
            } else if (PAGE_PROVIDED == position) {
                title = getString(R.string.mypolicy_yichudan);
            } else if (PAGE_CLOSED == position) {
                title = getString(R.string.mypolicy_yiguanbi);
            } else if (PAGE_HANDLING == position) {
                title = getString(R.string.mypolicy_chulizhong);
            }
            return title;
        }
    }

    private void showHelp() {
        AppNavigator.openTopInsured(MyPolicyActivity.this);
    }
}
