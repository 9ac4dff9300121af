/*
 * Hosts three child list pages in a swipeable pager with a sliding tab strip: invest, repay and
 * transfer. CategoryPagerAdapter creates one AssetNetLoanItemFrag per tab, passes it a "type"
 * string that the child sends as a request filter, and gives each tab its title from string
 * resources. After the views are built, restoreSelectedPage reads the starting tab index from the
 * fragment arguments.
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
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class AssetNetLoanCategoryFrag extends BaseFrag {

    /**
     * PAGE_COUNT must match the three TAB_ constants, because getItem and getPageTitle handle only
     * positions 0 to 2.
     */
    private static final int PAGE_COUNT = 3;
    private static final int TAB_INVEST = 0, TAB_REPAY = 1, TAB_TRANSFER = 2;

    View rootView;

    AutoScrollViewPager viewPager;

    PagerSlidingTabStrip tabStrip;

    FragmentPagerAdapter pagerAdapter;
    private int selectedIndex;


    private void initViews() {
        // Child pages go to getChildFragmentManager, so they are owned by this fragment and follow
        // its lifecycle.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        // The pager already has its adapter here, whose getPageTitle supplies the tab titles.
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(String title) {
                if (getString(R.string.asset_flow_title_touzi).equals(title)) {

                } else if (getString(R.string.asset_abroad_manage_title_return).equals(title)) {

                } else {

                }

            }
        });

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null, false);
        initViews();
        // Runs after initViews because it moves the pager and tab strip created there.
        restoreSelectedPage();
        return rootView;
    }

    private void restoreSelectedPage() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing key selects the first
            // tab, and only an explicit -1 leaves the pager as it is. For example, a value of 2
            // selects the transfer tab on both the pager and the strip.
            selectedIndex = args.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }


    class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment does not exist yet.
            // Each new child receives its filter in its arguments, which AssetNetLoanItemFrag
            // reads in onCreate.
            AssetNetLoanItemFrag frag = new AssetNetLoanItemFrag();
            Bundle bundle = new Bundle();
            // The repay and transfer positions join several dotted codes in one string. The child
            // passes it unchanged as its "type" request parameter.
            String type = "";
            if (position == TAB_INVEST) {
                type = "INVEST";
            } else if (TAB_REPAY == position) {
                type = "INVEST_REPAY.INVEST_PRE_REPAY.DISBURSE.FEE_LOAN_PENALTY_INVEST";
            } else if (TAB_TRANSFER == position) {
                type = "CREDIT_ASSIGN.FEE_CREDIT_ASSIGN";
            }
            bundle.putString("type", type);
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles follow the same position order as the types in getItem, so tab text and
            // page content line up.
            String title = "";
            if (position == TAB_INVEST) {
                title = getString(R.string.asset_flow_title_touzi);
            } else if (TAB_REPAY == position) {
                title = getString(R.string.asset_abroad_manage_title_return);
            } else if (TAB_TRANSFER == position) {
                title = getString(R.string.asset_flow_title_zhaizhuan);
            }
            return title;
        }
    }
}
