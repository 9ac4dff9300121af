/*
 * Hosts three child pages under a tab strip: an earnings page and two CurrentTransferFrag pages
 * told apart by a type argument of hold or sell. onCreateView wires the pager adapter, the pager
 * and the tab strip, then picks the starting page from the fragment arguments. Both a tab click
 * and a page change record an analytics event. Tab clicks are matched by the visible title text
 * and page changes by position, and both map to the same three event names.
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
import com.garvifen.mobile.inscurrent.fragment.CurrentEarningFrag;
import com.garvifen.mobile.inscurrent.fragment.CurrentTransferFrag;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class AssetCurrentCategoryFrag extends BaseFrag {

    AutoScrollViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    View rootView;
    FragmentPagerAdapter pagerAdapter;
    /**
     * Page index read from the arguments and used only for the selection in selectPage.
     */
    private int selectedIndex;

    private static final int PAGE_COUNT = 3;
    private static final int PAGE_EARNINGS = 0;
    private static final int PAGE_PURCHASE = 1;
    private static final int PAGE_SOLD = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null, false);
        initViews();
        // Runs after initViews because it drives the pager and the tab strip that initViews looks
        // up.
        selectPage();
        return rootView;
    }

    private void initViews() {

        pagerAdapter = new CurrentCategoryPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        // The strip is bound to the pager here, and the page change listener below is registered
        // on the strip rather than directly on the pager.
        tabStrip.setViewPager(viewPager);

        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {

            @Override
            public void onTabItemClick(String itemContent) {
                // Compares the clicked tab's text with the same string resources that getPageTitle
                // returns, so renaming a title means changing both places or the event is no
                // longer logged.
                if (getString(R.string.asset_flow_title_current_shouyi).equals(itemContent)) {
                    statisticsEvent(getContext(), "transaction_hqlc_earnings_tab_click");
                } else if (getString(R.string.asset_flow_title_current_zhuanru).equals(itemContent)) {
                    statisticsEvent(getContext(), "transaction_hqlc_purchases_tab_click");
                } else if (getString(R.string.asset_flow_title_current_zhuanchu).equals(itemContent)) {
                    statisticsEvent(getContext(), "transaction_hqlc_sold_tab_click");
                }
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The literal 0 here is the same index as PAGE_EARNINGS.
                if (position == 0) {
                    StatisticsManager.recordEvent(getContext(), "transaction_hqlc_earnings_tab_click");
                } else if (PAGE_PURCHASE == position) {
                    StatisticsManager.recordEvent(getContext(), "transaction_hqlc_purchases_tab_click");

                } else if (PAGE_SOLD == position) {
                    StatisticsManager.recordEvent(getContext(), "transaction_hqlc_sold_tab_click");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectPage() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing index opens the
            // earnings page; only an explicit -1 leaves the pager where it starts.
            selectedIndex = arguments.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                // Both the pager and the tab strip get the same index, so the highlighted tab
                // matches the visible page.
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }

    class CurrentCategoryPagerAdapter extends FragmentPagerAdapter {

        public CurrentCategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position whose fragment is not yet in
            // the child fragment manager, so the arguments have to be set here before returning.
            Fragment fragment = null;
            // Stays empty for the earnings page. The transfer pages get hold at position 1 and
            // sell at position 2, both under the key type.
            String status = "";
            if (position == PAGE_EARNINGS) {
                fragment = new CurrentEarningFrag();
            } else if (PAGE_PURCHASE == position) {
                fragment = new CurrentTransferFrag();
                status = "hold";
            } else if (PAGE_SOLD == position) {
                fragment = new CurrentTransferFrag();
                status = "sell";
            } else {
                // A position outside 0 to 2 still gets a plain BaseFrag with an empty type, so
                // this method never returns null.
                fragment = new BaseFrag();
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", status);
            fragment.setArguments(bundle);
            return fragment;
        }


        @Override
        public int getCount() {
            // Three pages, positions 0 to 2, matching the constants above.
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position with no branch gets an empty title.
            String title = "";
            if (position == PAGE_EARNINGS) {
                title = getString(R.string.asset_flow_title_current_shouyi);
            } else if (PAGE_PURCHASE == position) {
                title = getString(R.string.asset_flow_title_current_zhuanru);
            } else if (PAGE_SOLD == position) {
                title = getString(R.string.asset_flow_title_current_zhuanchu);
            }
            return title;
        }

    }
}
