/*
 * Pager adapter whose pages are built from AccountTotalDetailFragment,
 * AccountYesterdayIncomeFragment and AccountTotalIncomeFragment, with tab titles supplied through
 * setTitles. The page count is the size of the title list, while getItem maps only positions 0 to
 * 2 to fragments and records a statistics event for each page it creates.
 */
package com.garvifen.mobile.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvifen.mobile.App;
import com.garvifen.mobile.center.fragment.AccountTotalDetailFragment;
import com.garvifen.mobile.center.fragment.AccountTotalIncomeFragment;
import com.garvifen.mobile.center.fragment.AccountYesterdayIncomeFragment;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends FragmentPagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setTitles is called.
     */
    private List<String> titles = new ArrayList<>(3);


    public AccountDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Clears the current list unless the same list is passed again, then keeps the caller's list
     * itself, not a copy. Later changes to
     * that list change the page count.
     */
    public void setTitles(List<String> titles) {
        // Passing the list already held skips the swap but still notifies the pager, so a caller
        // can edit that list and call setTitles again to refresh. The clear empties the previous
        // list object, so a list handed in earlier is emptied by the next call with a different
        // list.
        if (this.titles != null && this.titles != titles) {
            this.titles.clear();
            this.titles = titles;
        }
        notifyDataSetChanged();
    }

    /**
     * Each case records its page event just before building the fragment, so the event fires
     * whenever the pager asks for a new page instance.
     */
    @Override public Fragment getItem(int position) {
        BaseFrag fragment = null;
        switch (position) {
            case 0:
                StatisticsManager.recordEvent(App.getInstance().getApplicationContext(), "page_asset_overview_total_asset");// 总资产页
                fragment = new AccountTotalDetailFragment();
                break;
            case 1:
                StatisticsManager.recordEvent(App.getInstance().getApplicationContext(), "page_asset_overview_yesterday_earning");//安心账户昨日收益详情页
                fragment = new AccountYesterdayIncomeFragment();
                break;
            case 2:
                StatisticsManager.recordEvent(App.getInstance().getApplicationContext(), "page_asset_overview_total_earning");//安心账户累计收益详情页
                fragment = new AccountTotalIncomeFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like pages, so the list order must match cases 0, 1 and 2 in getItem.
        return titles.get(position);
    }

}
