/*
 * Shows three tabbed pages of overseas asset records in a swipeable pager. An inner
 * FragmentPagerAdapter builds the child fragment and the title for each position, and a tab strip
 * bound to the same pager shows those tabs. onCreateView inflates the layout and wires the pager
 * and strip in initViews. It then moves both to a page index read from the fragment arguments, so
 * the views must exist before that step. Tab clicks go through a listener built from this
 * fragment, and trackTabClick maps a clicked tab's text back to one of three statistics events.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class AssetAbroadManageFrag extends BaseFrag {

    // 购买 标
    public static final String INVESTMENT_CLICK_EVENT = "my_account_transactions_oversea_investment_click";
    // 回款 标签
    public static final String RETURNS_CLICK_EVENT = "my_account_transactions_oversea_returns_click";
    // 返拥金 标签
    public static final String REWARDS_CLICK_EVENT = "my_account_transactions_oversea_rewards_click";

    /**
     * 共三页
     */
    private static final int PAGE_COUNT = 3;
    /**
     * 购买页index
     */
    private static final int TAB_BUY_INDEX = 0;
    /**
     * 回款页index
     */
    private static final int TAB_RETURN_INDEX = 1;
    /**
     * 返拥金页index
     */
    private static final int TAB_REPAIR_INDEX = 2;

    /**
     * Assigned in initViews and read by restoreSelectedPage, so these stay null until onCreateView
     * has run initViews.
     */
    AutoScrollViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    FragmentPagerAdapter pagerAdapter;

    /**
     * Page asked for by the caller through the arguments; stays 0 when the fragment has no
     * arguments.
     */
    private int selectedIndex;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null, false);

        initViews();
        // Runs after initViews because it moves the pager and the strip that initViews looks up.
        restoreSelectedPage();
        return rootView;
    }

    /**
     * 初始化ViewPager和标签栏
     */
    private void initViews() {
        // The adapter uses the child fragment manager, so the page fragments are children of this
        // fragment rather than of the activity.
        pagerAdapter = new AbroadManagePagerAdapter(getChildFragmentManager());

        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabItemClickListener(AbroadManageTabListener.create(this));
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 页面切换回调
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Compares the clicked tab's text with the three localized titles that getPageTitle returns
     * and records the matching event. Text that matches none of them records nothing; for example,
     * the title of position 1 records RETURNS_CLICK_EVENT.
     */
    final void trackTabClick(String argTab) {
        if (getString(R.string.asset_abroad_manage_title_buy).equals(argTab)) {
            StatisticsManager.recordEvent(getContext(), INVESTMENT_CLICK_EVENT);
        } else if (getString(R.string.asset_abroad_manage_title_return).equals(argTab)) {
            StatisticsManager.recordEvent(getContext(), RETURNS_CLICK_EVENT);
        } else if (getString(R.string.asset_abroad_manage_title_repair).equals(argTab)) {
            StatisticsManager.recordEvent(getContext(), REWARDS_CLICK_EVENT);
        }
    }

    private void restoreSelectedPage() {
        Bundle state;
        if ((state = getArguments()) != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without this key open
            // the buy page; only an explicit -1 leaves the pager where it is.
            selectedIndex = state.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                // Both the pager and the strip are moved, so the highlighted tab matches the
                // visible page.
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }

    /**
     * Creates children for positions 0 to 2, the range that getCount allows, and names each tab
     * from a string resource.
     */
    class AbroadManagePagerAdapter extends FragmentPagerAdapter {

        public AbroadManagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This plain BaseFrag is kept only for a position outside the three cases.
            BaseFrag frag = new BaseFrag();
            Bundle bundle = new Bundle();
            // Each child gets a "type" argument: empty for buy, "hold" for return and "sell" for
            // the rewards page.
            String type = "";
            switch (position) {
                case TAB_BUY_INDEX:
                    frag = new AssetAbroadManageBuyFrag();
                    break;
                case TAB_RETURN_INDEX:
                    frag = new AssetAbroadManageReturnFrag();
                    type = "hold";
                    break;
                case TAB_REPAIR_INDEX:
                    frag = new AssetAbroadManageRepairFrag();
                    type = "sell";
                    break;
            }
            bundle.putString("type",type);
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside the three cases gets an empty title.
            String title = "";
            switch (position) {
                case TAB_BUY_INDEX:
                    title = getString(R.string.asset_abroad_manage_title_buy);
                    break;
                case TAB_RETURN_INDEX:
                    title = getString(R.string.asset_abroad_manage_title_return);
                    break;
                case TAB_REPAIR_INDEX:
                    title = getString(R.string.asset_abroad_manage_title_repair);
                    break;
            }
            return title;
        }
    }
}
