package com.garvifen.mobile.view;

import android.view.View;

import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.util.AppNavigator;

/**
 * The header's "可转让" mark of a loan whose stage is NORMALASSIGNABLE: opens the page on credit
 * transfers.
 */
class NormalAssignClickListener implements View.OnClickListener {
    private final LoanDetailTitleView view;

    NormalAssignClickListener(LoanDetailTitleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openWebPage(view.getContext(), H5Urls.getInstance().getTransferIntroUrl());
    }
}
