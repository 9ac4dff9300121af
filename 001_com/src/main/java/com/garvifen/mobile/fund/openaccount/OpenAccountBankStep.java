/*
 * Wraps the open-account bank fragment as one chain step. Its show replaces the container's
 * fragment with a new one and adds a back-stack entry, and its leave pops that entry.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

import com.garvifen.mobile.fund.fragment.FundOpenAccountBankFragment;

public class OpenAccountBankStep extends OpenAccountStep {
    public static final String TAG = OpenAccountBankStep.class.getSimpleName();
    FundOpenAccountBankFragment fragment;
    public OpenAccountBankStep(OpenAccountNavigator navigator) {
        super(navigator);
    }

    @Override
    public Fragment createFragment() {
        // No caching: each call creates a fragment from the navigator's extras as they are at that
        // moment.
        fragment = FundOpenAccountBankFragment.newInstance(navigator.getExtras());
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
