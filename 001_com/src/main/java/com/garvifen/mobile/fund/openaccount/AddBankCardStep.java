/*
 * Wraps the add-bank-card fragment as one step of a chain that the navigator walks. Its show puts
 * a newly built fragment in the container and adds a back-stack entry, and its leave pops that
 * entry.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

import com.garvifen.mobile.fund.fragment.FundAddBankCardFragment;

public class AddBankCardStep extends OpenAccountStep {
    public static final String TAG = AddBankCardStep.class.getSimpleName();
    FundAddBankCardFragment fragment;
    public AddBankCardStep(OpenAccountNavigator navigator) {
        super(navigator);
    }

    @Override
    public Fragment createFragment() {
        // No caching: each call builds a new fragment from the navigator's extras at that moment.
        fragment = FundAddBankCardFragment.newInstance(navigator.getExtras());
        return fragment;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void show() {
        navigator.replaceFragment(createFragment());
    }

    @Override
    public void leave() {
        navigator.popBackStack();
    }
}
