/*
 * Forwards every focus change on its view to the fragment's onPhoneFocusChange, so
 * FundOpenAccountBankFragment handles it.
 */
package com.garvifen.mobile.fund.fragment;

import android.view.View;

final class OpenAccountBranchFocusListener implements View.OnFocusChangeListener {
    private final FundOpenAccountBankFragment fragment;

    private OpenAccountBranchFocusListener(FundOpenAccountBankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances are built through this factory.
     */
    public static View.OnFocusChangeListener create(FundOpenAccountBankFragment fragment) {
        return new OpenAccountBranchFocusListener(fragment);
    }

    private static View.OnFocusChangeListener createCopy(FundOpenAccountBankFragment fragment) {
        return new OpenAccountBranchFocusListener(fragment);
    }

    @Override public void onFocusChange(View view, boolean hasFocus) {
        fragment.onPhoneFocusChange(view, hasFocus);
    }
}
