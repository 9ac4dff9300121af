/*
 * Passes each click straight to AccountTwoFragment.onWorkTypeClick with the clicked view; the
 * constructor is private, so create is the only way to obtain one.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.view.View;

final class AccountTwoClickListener implements View.OnClickListener {

    private final AccountTwoFragment fragment;

    private AccountTwoClickListener(AccountTwoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AccountTwoFragment fragment) {
        return new AccountTwoClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onWorkTypeClick(v);
    }
}
