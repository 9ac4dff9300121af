/*
 * Splits fixed-term asset flow records into four tabs: investment, payback, transfer and a reward
 * page. Each tab is an AssetFlowItemFrag whose type argument is a filter constant from
 * AssetFlowManager. onCreateView builds the adapter, the pager and the tab strip, then selects the
 * starting page from the select_page_child_index argument. Tab clicks are logged by matching the
 * tab's title text against a chain of string resources, and page changes are logged by position,
 * so opening a page by tapping its tab can record both a click event and a page event.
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
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class AssetDingqiCategoryFrag extends BaseFrag {

    AutoScrollViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    View rootView;
    FragmentPagerAdapter pagerAdapter;
    private int selectedIndex;

    private static final int PAGE_COUNT =4;
    private static final int PAGE_INVESTMENT = 0;
    private static final int PAGE_PAYBACK = 1;
    private static final int PAGE_TRANSFER = 2;
    /**
     * Public, unlike the other page constants, and equal to PAGE_COUNT minus one; it marks the
     * reward page.
     */
    public static final int PAGE_LAST_INDEX = 3;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_asset_category, null, false);
        initViews();
        selectPage();
        return rootView;
    }

    private void initViews(){

        pagerAdapter = new DingqiPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.slideTitle);
        tabStrip.setViewPager(viewPager);

        tabStrip.setTabItemClickListener(new PagerSlidingTabStrip.OnTabItemClickListener() {
            @Override
            public void onTabItemClick(String itemContent) {
                // Each branch compares the clicked title text with a string resource, and a title
                // equal to none of them logs nothing. A changed title must therefore be updated
                // here as well as in getPageTitle.
                if(getString(R.string.asset_flow_title_chongzhi).equals(itemContent)){
                    statisticsEvent(getContext(), "transaction_cztx_recharges_btn");
                }else if(getString(R.string.asset_flow_title_tixian).equals(itemContent)){
                    statisticsEvent(getContext(), "transaction_cztx_withdrawals_btn");
                } else if (getString(R.string.asset_flow_title_butie).equals(itemContent)) {
                    statisticsEvent(getContext(), "transaction_cztx_allowance_btn");
                } else if(getString(R.string.asset_flow_title_touzi).equals(itemContent)){
                    statisticsEvent(getContext(), "transaction_dqlc_investment_btn");
                } else if (getString(R.string.asset_flow_title_touzi_huankuan).equals(itemContent)) {
                    statisticsEvent(getContext(), "transaction_dqlc_payback_btn");
                } else if(getString(R.string.asset_flow_title_zhaizhuan).equals(itemContent)){
                    statisticsEvent(getContext(), "transaction_dqlc_transfer_btn");
                }
            }
        });
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page events use page_ names, separate from the _btn names used for tab clicks; a
                // position outside 0 to 3 logs nothing.
                if (position == PAGE_INVESTMENT) {
                    statisticsEvent(getContext(), "page_transaction_dqlc_investment");
                } else if (PAGE_PAYBACK == position) {
                    statisticsEvent(getContext(), "page_transaction_dqlc_payback");
                } else if (PAGE_TRANSFER == position) {
                    statisticsEvent(getContext(), "page_transaction_dqlc_transfer");
                } else if ((PAGE_LAST_INDEX == position)) {
                    statisticsEvent(getContext(), "page_transaction_cztx_allowance");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectPage(){
        Bundle arguments = getArguments();
        if(arguments !=null){
            // A missing key reads as 0 through Bundle.getInt, which opens the investment page; -1
            // leaves the selection untouched.
            selectedIndex = arguments.getInt("select_page_child_index");
            if(selectedIndex != -1){
                // The pager and the strip are given the same index so that the highlighted tab
                // matches the visible page.
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }


    class DingqiPagerAdapter extends FragmentPagerAdapter{

        public DingqiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AssetFlowItemFrag  fragment = new AssetFlowItemFrag();//这里写死了，一页只展示一个筛选项

            // Stays empty if the position matches no constant, and the child then still receives
            // the key type with that empty value.
            String type = "";
            Bundle bundle = new Bundle();
            
            if (position == PAGE_INVESTMENT) {
                // Example: position 1 sends INVEST_REPAY_FLOW_TYPES and position 3 sends
                // REWARD_TYPES.
                type = AssetFlowManager.INVEST_FLOW_TYPE;
            } else if (PAGE_PAYBACK == position) {
                type = AssetFlowManager.INVEST_REPAY_FLOW_TYPES;
            } else if (PAGE_TRANSFER == position) {
                type = AssetFlowManager.CREDIT_ASSIGN_FLOW_TYPES;
            } else if (PAGE_LAST_INDEX == position) {
                type = AssetFlowManager.REWARD_TYPES;
            }

            // The filter is passed under the key type, the same key the other category adapters in
            // this package use for their child arguments.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            
            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages, positions 0 to 3, the last being PAGE_LAST_INDEX.
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
           // Titles follow the same position order as the types in getItem; a position that
           // matches no constant gets an empty title.
           String title="";
            if (position == PAGE_INVESTMENT) {
                title = getString(R.string.asset_flow_title_touzi);
            } else if (PAGE_PAYBACK == position) {
                title = getString(R.string.asset_flow_title_touzi_huankuan);
            } else if (PAGE_TRANSFER == position) {
                title = getString(R.string.asset_flow_title_zhaizhuan);
            } else if ((PAGE_LAST_INDEX == position)) {
                title = getString(R.string.asset_flow_title_butie);
            }
           return title;
        }
    }
}
