/*
 * Wraps the password fragment as one chain step. Its show adds the fragment to the back stack
 * through the navigator, and its leave pops it.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

import com.garvifen.mobile.fund.fragment.FundOpenAccountPasswordFragment;

public class PasswordStep extends OpenAccountStep {
    public static final String TAG = PasswordStep.class.getSimpleName();
    private FundOpenAccountPasswordFragment fragment;
    public PasswordStep(OpenAccountNavigator navigator) {
        super(navigator);
    }

    @Override
    public Fragment createFragment() {
        // The fragment is built once and then reused, so extras are read only on the first call.
        // Later setExtras calls do not reach this fragment.
        if (fragment == null) {
            fragment = FundOpenAccountPasswordFragment.newInstance(navigator.getExtras());
        }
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
