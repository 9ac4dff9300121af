/*
 * Shows prebuilt views as ViewPager pages. A view is added to the container when its page is
 * created and removed when the page is destroyed. A page's key object is the view itself, so
 * isViewFromObject is an identity check.
 */
package com.garvifen.mobile.fund.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PerfRankPagerAdapter extends PagerAdapter{
private ArrayList<String> titles;
private ArrayList<View> views;
public PerfRankPagerAdapter(ArrayList<String> titles,
		ArrayList<View> views) {
	this.titles=titles;
	this.views=views;
}
@Override
public CharSequence getPageTitle(int position){
	return titles.get(position);
}
	@Override
	public int getCount() {
		// The page count follows titles, so views needs an entry for each title.
		return titles==null||titles.size()==0?0:titles.size();
	}
		@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    container.addView(views.get(position));
	    return views.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	    container.removeView((View)object);
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
	
		return view==object;
	}


}
