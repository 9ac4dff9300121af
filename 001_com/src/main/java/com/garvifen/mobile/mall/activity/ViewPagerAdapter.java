/*
 * Pager adapter over a fixed list of BaseFrag pages, where each position indexes the list directly
 * and every page supplies its own fragment tag.
 */
package com.garvifen.mobile.mall.activity;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import com.garvifen.mobile.frag.BaseFrag;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapterExt {

    private final List<BaseFrag> mFragments;

    private final Resources mResources;

    public ViewPagerAdapter(FragmentManager fm, Resources resources, List<BaseFrag> fragments) {
        super(fm);
        mResources = resources;
        mFragments = fragments;
    }

    @Override
    public BaseFrag getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public String makeFragmentTag(int position) {
        return mFragments.get(position).getSelfTag();
    }

    /**
     * Lets the pager ask the page at a position whether it can scroll vertically in the given
     * direction.
     */
    boolean canScrollVertically(int position, int direction) {
        return this.getItem(position).canScrollVertically(direction);
    }
}
