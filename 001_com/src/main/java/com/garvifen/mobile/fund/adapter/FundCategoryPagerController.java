/*
 * Maps each category tab to one of three fragments and shows it in a container, passing the
 * category code in the fragment's arguments under "fundCategoryCode". A category's isMoney value
 * picks the slot: false gives slot 0, true gives slot 1 and null gives slot 2, so several tabs can
 * share one fragment. The constructor registers itself as the tab listener and adds the fragment
 * for the default category, or for the first category when none is given. onTabSelected pauses the
 * current fragment, updates or sets the target's arguments, adds the target if needed and shows
 * only it.
 */
package com.garvifen.mobile.fund.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.garvifen.mobile.fund.datamodel.DMRfundCategory;
import com.garvifen.mobile.fund.fragment.FundRecordView;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

import java.util.List;

public class FundCategoryPagerController implements PagerSlidingTabStrip.OnTabChangeListener {
    private List<Fragment> fragments;
    private List<DMRfundCategory.DMFundCategory> categories;
    private FragmentActivity activity;
    /**
     * Set from the default category, so the first tab change pauses the fragment that was shown.
     */
    private int currentIndex;
    private int containerId;

    /**
     * Slot indexes into the fragments list, which must have an entry at every slot that a category
     * can map to.
     */
    private static final int INDEX_FUND = 0;
    private static final int INDEX_MONEY = 1;
    private static final int INDEX_UNKNOWN = 2;

    public FundCategoryPagerController(FragmentActivity activity, List<Fragment> fragments, int containerId, List<DMRfundCategory.DMFundCategory> categories , DMRfundCategory.DMFundCategory defaultCategory, PagerSlidingTabStrip tabStrip) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        this.categories = categories;
        tabStrip.setOnTabChangeListener(this);
        if(!(activity.isFinishing() || activity == null)) {
            FragmentTransaction trx = beginTransaction();
            // With no default, the first category is used, so the categories list must not be
            // empty.
            if(defaultCategory == null) defaultCategory = categories.get(0);
            if(defaultCategory != null){
                Fragment fragment;
                //基金.isMoney()= false;货币=true;混合=null
                if(defaultCategory.isMoney() == null) currentIndex = INDEX_UNKNOWN;
                else currentIndex = defaultCategory.isMoney() ? INDEX_MONEY : INDEX_FUND;
                // Example: a default category whose isMoney() is true gives currentIndex 1, so the
                // second fragment is the one added first.
                fragment = fragments.get(currentIndex);

                Bundle bundle = new Bundle();
                bundle.putString("fundCategoryCode", defaultCategory.getCode());
                // Arguments are set before the add, while the fragment is not yet attached; this
                // replaces any Bundle it already had.
                fragment.setArguments(bundle);

                trx.add(containerId, fragment);
                trx.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabSelected(int position) {
        if(activity.isFinishing()) return;
        Fragment fragment;
        int index;
        // Same mapping as the constructor: for example, a category whose isMoney() is null
        // resolves to slot 2.
        Boolean isMoney = categories.get(position).isMoney();
        if(isMoney == null) index = INDEX_UNKNOWN;
        else index = isMoney ? INDEX_MONEY : INDEX_FUND;
        fragment = fragments.get(index);
        FragmentTransaction trx = beginTransaction();

        boolean isAdded = true;
        getCurrentFragment().onPause();

        Bundle bundle = new Bundle();
        bundle.putString("fundCategoryCode", categories.get(position).getCode());
        if (fragment.isAdded()) {
            // An added fragment keeps its Bundle and only has the code overwritten, because
            // setArguments is not allowed on an active fragment; this relies on the fragment
            // having been given arguments when it was first added.
            fragment.getArguments().putAll(bundle);
            fragment.onResume();
        } else {
            fragment.setArguments(bundle);
            trx.add(containerId, fragment);
            isAdded = false;
        }

        showFragment(index);
        // Unlike FragmentSwitcher, this uses plain commit here and in showFragment, which throws
        // if called after the activity has saved its state.
        trx.commit();

        // Only an already added fund or money fragment is told the new code; those two must be
        // FundRecordView instances.
        if(isAdded && index!= INDEX_UNKNOWN) ((FundRecordView) fragment).showMessage(categories.get(position).getCode());
    }

    public void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction fragmentTransaction = beginTransaction();
            if (index == i) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commit();
        }
        // Stored so that the next tab change pauses the fragment shown here.
        currentIndex = index;
    }

    private FragmentTransaction beginTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }
}
