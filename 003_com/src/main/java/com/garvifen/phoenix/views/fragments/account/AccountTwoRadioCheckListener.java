/*
 * Keeps one fixed AccountTwoFragment reference and can only be obtained through create, which
 * returns it typed as the MyRadioGroup callback, so callers depend on the interface rather than on
 * this package-private class.
 */
package com.garvifen.phoenix.views.fragments.account;

import com.garvifen.phoenix.views.widgets.MyRadioGroup;

/**
 * Forwards each check change from a MyRadioGroup to AccountTwoFragment.updateWorkGroupVisibility,
 * passing the checked id unchanged.
 */
final class AccountTwoRadioCheckListener implements MyRadioGroup.CheckChangeListener {

    private final AccountTwoFragment fragment;

    private AccountTwoRadioCheckListener(AccountTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static MyRadioGroup.CheckChangeListener create(AccountTwoFragment fragment) {
        return new AccountTwoRadioCheckListener(fragment);
    }

    @Override
    public void onCheckChanged(int checkedId) {
        fragment.updateWorkGroupVisibility(checkedId);
    }
}
