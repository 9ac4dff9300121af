/*
 * Shows three insurance trade lists (purchase, earnings and sold) as pager tabs under a sliding
 * tab strip, and each tab is backed by its own child fragment. Tab clicks and page selections are
 * both reported through statisticsEvent, with a fixed event name for each tab. An argument can
 * choose which tab opens first.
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

public class AssetInsuCategoryFrag extends BaseFrag {

    public static final int INDEX_PURCHASE = 0;//购买
    public static final int INDEX_EARNINGS = 1;//收益
    public static final int INDEX_SOLD = 2;//出售/转出
    /**
     * Must agree with the three index constants above. getItem and getPageTitle handle only
     * positions 0 to 2.
     */
    private final static int TAB_COUNT = 3;
    View rootView;
    AutoScrollViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    PagerSlidingTabStrip tabStrip;

    private int selectedIndex;

    private void initTabs() {
        pagerAdapter = new InsuCategoryPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSlideBorderMode(2);

        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        // The listeners below are registered on the strip only after it has been bound to the
        // pager.
        tabStrip.setViewPager(viewPager);
        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(String title) {
                // Clicks are matched by title text, so these must be the same string resources
                // that getPageTitle returns. A title that matches none of them logs nothing.
                if (getString(R.string.asset_flow_title_goumai).equals(title)) {
                    statisticsEvent(getContext(), "transaction_bxlc_purchases_btn");
                } else if (getString(R.string.asset_flow_title_shouyi).equals(title)) {
                    statisticsEvent(getContext(), "transaction_bxlc_earnings_btn");
                } else if (getString(R.string.asset_flow_title_zhuanchu).equals(title)) {
                    statisticsEvent(getContext(), "transaction_bxlc_sold_btn");
                }
            }
        });
        // Page changes are observed through the tab strip. Only onPageSelected does any work: it
        // logs one page event for each tab index.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (INDEX_EARNINGS == position) {
                    statisticsEvent(getContext(), "page_transaction_bxlc_earnings");
                } else if (position == INDEX_PURCHASE) {
                    statisticsEvent(getContext(), "page_transaction_bxlc_purchases");
                } else if (INDEX_SOLD == position) {
                    statisticsEvent(getContext(), "page_transaction_bxlc_sold");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null,false);
        initTabs();
        // Runs after initTabs because it moves the pager and the tab strip created there.
        restoreSelectedPage();
        return rootView;
    }

    private void restoreSelectedPage() {
        Bundle b = getArguments();
        if (b != null) {
            // A missing key reads as 0 and selects the purchase tab. A value of -1 keeps the
            // pager's default page.
            selectedIndex = b.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }


    class InsuCategoryPagerAdapter extends FragmentPagerAdapter {

        public InsuCategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions are tested in the order earnings, purchase, sold, but each one maps to
            // exactly one fragment. Any other value yields null.
            Fragment frag = null;
            if (INDEX_EARNINGS == position) {
                frag = new AssetInsuTradeEarningFrag();
            } else if (position == INDEX_PURCHASE) {
                frag = new AssetInsuTradeInvestFrag();
            } else if (INDEX_SOLD == position) {
                frag = new AssetInsuTradeRedeemFrag();
            }
            return frag;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 get an empty title.
            String title = "";
            if (INDEX_EARNINGS == position) {
                title = getString(R.string.asset_flow_title_shouyi);
            } else if (position == INDEX_PURCHASE) {
                title = getString(R.string.asset_flow_title_goumai);
            } else if (INDEX_SOLD == position) {
                title = getString(R.string.asset_flow_title_zhuanchu);
            }
            return title;
        }
    }
}
