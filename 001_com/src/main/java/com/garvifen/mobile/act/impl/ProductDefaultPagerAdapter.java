/*
 * Pages over the activity's fragListDefault: page i is fragment i, titled with the name of item i.
 * The list is read live on each call, so the count follows whatever addChildView has added.
 */
package com.garvifen.mobile.act.impl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 
 * product default 分类的 adapter data
 * 
 *
 */
class ProductDefaultPagerAdapter extends FragmentPagerAdapter {

	final LoanListActivity	activity;

	public ProductDefaultPagerAdapter(LoanListActivity loanListActivity, FragmentManager fm) {
		super(fm);
		activity = loanListActivity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragListDefault.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragListDefault.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.getProductNameFromIndex(position);
	}
}
