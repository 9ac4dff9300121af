/*
 * Adapts a View focus listener to the fragment: each focus change on the attached view is passed
 * straight to the fragment's bank-code focus handler. The public create and the private
 * createLegacy factories build identical instances.
 */
package com.garvifen.mobile.fund.fragment;

import android.view.View;

final class FundOpenAccountBankFocusDelegate implements View.OnFocusChangeListener {
    /**
     * Held for the listener's whole lifetime, so the fragment stays reachable while the view keeps
     * this listener.
     */
    private final FundOpenAccountBankFragment fragment;

    private FundOpenAccountBankFocusDelegate(FundOpenAccountBankFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnFocusChangeListener create(FundOpenAccountBankFragment fragment) {
        return new FundOpenAccountBankFocusDelegate(fragment);
    }

    private static View.OnFocusChangeListener createLegacy(FundOpenAccountBankFragment fragment) {
        return new FundOpenAccountBankFocusDelegate(fragment);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view and flag pass through unchanged; the fragment alone decides what gaining or
        // losing focus means.
        this.fragment.onBankCodeFocusChange(view, hasFocus);
    }
}
