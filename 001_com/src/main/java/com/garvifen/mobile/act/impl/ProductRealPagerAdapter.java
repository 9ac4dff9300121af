/*
 * Pages over the activity's fragListReal and is attached once server-ordered categories replace
 * the defaults. Unlike the default adapter, its titles do not come from items.
 */
package com.garvifen.mobile.act.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ProductRealPagerAdapter extends FragmentPagerAdapter {

	final LoanListActivity activity;

	public ProductRealPagerAdapter(LoanListActivity acti, FragmentManager fm) {
		super(fm);
		activity = acti;
	}

	@Override
	public Fragment getItem(int position) {

		return activity.fragListReal.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragListReal.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "fool";
	}
}
