/*
 * Adapts View.OnFocusChangeListener to AccountInfoItemView: every focus change on a view this
 * listener is set on goes to the view's onFocusChanged, which receives the changed view and the
 * new focus flag.
 */
package com.garvifen.phoenix.views.widgets;

import android.view.View;

final class AccountInfoFocusListener implements View.OnFocusChangeListener {
    private final AccountInfoItemView view;

    private AccountInfoFocusListener(AccountInfoItemView view) {
        this.view = view;
    }

    public static View.OnFocusChangeListener create(AccountInfoItemView view) {
        return new AccountInfoFocusListener(view);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        view.onFocusChanged(v, hasFocus);
    }
}
