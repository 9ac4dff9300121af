package com.garvifen.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The header's back button: the screen that holds the header handles it as its back key.
 */
class BackClickListener implements View.OnClickListener {
    private final LoanDetailTitleView view;

    BackClickListener(LoanDetailTitleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
