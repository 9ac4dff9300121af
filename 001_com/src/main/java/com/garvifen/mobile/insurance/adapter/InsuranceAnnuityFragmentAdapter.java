/*
 * Pager adapter whose page count and titles come from the list given to setTitles; each page is an
 * InsuranceAnnuityFragment created with a fixed type string chosen by its position.
 */
package com.garvifen.mobile.insurance.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garvifen.mobile.insurance.fragment.InsuranceAnnuityFragment;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAnnuityFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until setTitles is called.
     */
    private List<String> titles = new ArrayList<>(3);

    public InsuranceAnnuityFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(List<String> titles) {
        // A different list is adopted without copying, after the list held before is emptied;
        // passing the same list only triggers a refresh.
        if(this.titles != null && this.titles != titles){
            this.titles.clear();
            this.titles = titles;
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        String s = "";
        // Position 0 maps to holding, 1 to unpaid and 2 to handling; any other position gets an
        // empty type string.
        switch (position) {
            case 0:
                s = "holding";
                break;
            case 1:
                s = "unpaid";
                break;
            case 2:
                s = "handling";
                break;
        }
        return InsuranceAnnuityFragment.newInstance(s);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
