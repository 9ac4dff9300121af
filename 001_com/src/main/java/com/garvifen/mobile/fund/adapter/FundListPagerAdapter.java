/*
 * Feeds a ViewPager with fragments and their tab titles, taken from two parallel lists at the same
 * index. The page count comes from titles, so fragments needs at least as many entries as titles.
 */
package com.garvifen.mobile.fund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FundListPagerAdapter extends FragmentPagerAdapter{
	ArrayList<String> titles;
	ArrayList<Fragment> fragments;
	public FundListPagerAdapter(FragmentManager fm,
			ArrayList<String> titles,
			ArrayList<Fragment>fragments) {
		super(fm);
		this.titles=titles;
		this.fragments=fragments;
	}
	@Override
	public CharSequence getPageTitle(int position){
		return titles.get(position);
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getCount() {
		return titles.size();
	}
	

}
