/*
 * Forwards every focus change on its view to the fragment's onBankCodeFocusChange, so
 * FundOpenAccountBankFragment handles it.
 */
package com.garvifen.mobile.fund.fragment;

import android.view.View;

final class OpenAccountBankFocusListener implements View.OnFocusChangeListener {
    private final FundOpenAccountBankFragment fragment;

    private OpenAccountBankFocusListener(FundOpenAccountBankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances are built through this factory.
     */
    public static View.OnFocusChangeListener create(FundOpenAccountBankFragment fragment) {
        return new OpenAccountBankFocusListener(fragment);
    }

    private static View.OnFocusChangeListener createCopy(FundOpenAccountBankFragment fragment) {
        return new OpenAccountBankFocusListener(fragment);
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        fragment.onBankCodeFocusChange(view, hasFocus);
    }
}
