/*
 * Shows three pages, income, buy and redeem, under a tab strip bound to an auto-scroll pager, with
 * each page built from its own fragment class. The view is built in onCreateView, and then the
 * starting page is chosen from the select_page_child_index argument, as AssetCurrentCategoryFrag
 * does. Tab clicks and page changes are listened for, but their handlers take no action. The child
 * pages are created without any arguments.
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

public class AssetCurrentFrag extends BaseFrag {

    private static final int PAGE_COUNT = 3;

    private static final int PAGE_INCOME=0;
    private static final int PAGE_BUY =1;
    private static final int PAGE_REDEEM=2;

    private View rootView;
    private AutoScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    private FragmentPagerAdapter pagerAdapter;

    private int selectedIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null, false);
        initViews();
        selectPage();
        return rootView;
    }

    private void initViews() {

        pagerAdapter = new CurrentPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive: from position 0, pages 1 and 2 are both within
        // two steps, so swiping does not destroy a child's view.
        viewPager.setOffscreenPageLimit(2);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        tabStrip.setViewPager(viewPager);

        // Every branch of this listener is empty, so a tab click only switches the page and
        // records nothing.
        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {

            @Override
            public void onTabItemClick(String itemContent) {
                if (getString(R.string.asset_flow_title_current_income).equals(itemContent)) {

                } else if (getString(R.string.asset_flow_title_current_buy).equals(itemContent)) {

                } else if (getString(R.string.asset_flow_title_current_redeem).equals(itemContent)) {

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

    /**
     * Bundle.getInt yields 0 for a missing key, so without the argument the income page is chosen;
     * a value of -1 skips the selection.
     */
    private void selectPage() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectedIndex = arguments.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                // The pager and the strip are set to the same index so that the highlighted tab
                // matches the visible page.
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }

    class CurrentPagerAdapter extends FragmentPagerAdapter {

        public CurrentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Starts as a plain BaseFrag, so an index outside 0 to 2 still returns a fragment.
            // Unlike the sibling adapters, no type argument is attached to any page.
            Fragment fragment = new BaseFrag();
            if (position == PAGE_INCOME) {
                fragment = new CurrentIncomeFragment();
            } else if (PAGE_BUY == position) {
                fragment = new CurrentBuyFragment() ;
            } else if (PAGE_REDEEM == position) {
                fragment = new CurrentRedeemFragment();
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // Three pages, matching PAGE_INCOME, PAGE_BUY and PAGE_REDEEM.
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position that matches no constant gets an empty title.
            String title = "";
            if (position == PAGE_INCOME) {
                title = getString(R.string.asset_flow_title_current_income);
            } else if (PAGE_BUY == position) {
                title = getString(R.string.asset_abroad_manage_title_buy);

            } else if (PAGE_REDEEM == position) {
                title = getString(R.string.current_account_redemption);
            }
            return title;
        }

    }
}
