/*
 * Relays every check change from a MyRadioGroup to AccountTwoFragment.updateIncomeGroupVisibility
 * with the checked id unchanged, and holds one fixed fragment reference; the constructor is
 * private, so create is the only way to build one.
 */
package com.garvifen.phoenix.views.fragments.account;

import com.garvifen.phoenix.views.widgets.MyRadioGroup;

final class AccountTwoRadioChangeListener implements MyRadioGroup.CheckChangeListener {

    private final AccountTwoFragment fragment;

    private AccountTwoRadioChangeListener(AccountTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static MyRadioGroup.CheckChangeListener create(AccountTwoFragment fragment) {
        return new AccountTwoRadioChangeListener(fragment);
    }

    @Override
    public void onCheckChanged(int checkedId) {
        fragment.updateIncomeGroupVisibility(checkedId);
    }
}
