/*
 * Wraps the success fragment as a chain step. Its show replaces the container's fragment and adds
 * a back-stack entry, and its leave pops that entry.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

import com.garvifen.mobile.fund.fragment.FundOpenAccountSuccessFragment;

public class SuccessStep extends OpenAccountStep {
    public static final String TAG = SuccessStep.class.getSimpleName();
    private FundOpenAccountSuccessFragment fragment;

    public SuccessStep(OpenAccountNavigator navigator) {
        super(navigator);
    }

    @Override
    protected void show() {
        navigator.replaceFragment(createFragment());
    }

    @Override
    protected void leave() {
        navigator.popBackStack();
    }

    @Override
    protected Fragment createFragment() {
        // The fragment is built once and then reused, so the navigator's extras are read only the
        // first time. Changes made to the extras after that are not seen here.
        if (fragment == null) {
            fragment = FundOpenAccountSuccessFragment.newInstance(navigator.getExtras());
        }
        return fragment;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
