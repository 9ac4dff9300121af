/*
 * Wraps the user-info fragment as a chain step, usually the first one. Its show adds the fragment
 * to the back stack, and its leave pops it.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

import com.garvifen.mobile.fund.fragment.FundOpenAccountUserInfoFragment;

public class UserInfoStep extends OpenAccountStep {
    public static final String TAG = UserInfoStep.class.getSimpleName();
    private FundOpenAccountUserInfoFragment fragment;

    public UserInfoStep(OpenAccountNavigator navigator) {
        super(navigator);
    }

    @Override
    public Fragment createFragment() {
        // The fragment is built once from the extras and then reused, so the two createFragment
        // calls in start return the same instance.
        if (fragment == null) {
            fragment = FundOpenAccountUserInfoFragment.newInstance(navigator.getExtras());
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
    protected void leave() {
        navigator.popBackStack();
    }
}
