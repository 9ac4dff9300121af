/*
 * Supplies a ViewPager with fragments from a list, one page per entry in list order. The page
 * count is the list's size, and the pages have no titles.
 */
package com.garvifen.mobile.fund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HistNetvalueAndBonusPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;

    public HistNetvalueAndBonusPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
