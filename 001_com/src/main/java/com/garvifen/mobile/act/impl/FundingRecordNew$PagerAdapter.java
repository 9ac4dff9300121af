/*
 * Supplies the two pages of the FundingRecordNew pager. Position 0 is a FundingRecordFragment and
 * any other position is a FundingFavoritesFragment. Each page gets an "idx" argument read from the
 * activity's indexs array at the same position. The page count comes from NUM_ITEMS, so indexs
 * must hold at least NUM_ITEMS entries.
 */
package com.garvifen.mobile.act.impl;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvifen.mobile.frag.impl.FundingFavoritesFragment;
import com.garvifen.mobile.frag.impl.FundingRecordFragment;

public class FundingRecordNew$PagerAdapter extends FragmentPagerAdapter {
    private final FundingRecordNew fundingRecordNew;

    public FundingRecordNew$PagerAdapter(FundingRecordNew frn, FragmentManager fm) {
        super(fm);
        fundingRecordNew = frn;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle bundle;
        switch (position) {
            case 0:
                fragment = new FundingRecordFragment();
                bundle = new Bundle();
                bundle.putInt("idx", fundingRecordNew.indexs[position]);
                fragment.setArguments(bundle);
                break;
            default:
                fragment = new FundingFavoritesFragment();
                bundle = new Bundle();
                bundle.putInt("idx", fundingRecordNew.indexs[position]);
                fragment.setArguments(bundle);
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return FundingRecordNew.NUM_ITEMS;
    }
}
