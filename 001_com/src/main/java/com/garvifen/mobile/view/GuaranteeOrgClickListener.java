package com.garvifen.mobile.view;

import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.CorporationNew;

/**
 * Opens the guaranteeing organization's website (its short URL) under the detail's title.
 */
class GuaranteeOrgClickListener implements View.OnClickListener {
    private final LoanGuaranteeView view;
    private final CorporationNew corporation;
    private final String title;

    GuaranteeOrgClickListener(LoanGuaranteeView view, CorporationNew corporation, String title) {
        this.view = view;
        this.corporation = corporation;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(corporation.shortUrl)) {
            AppNavigator.openWebPage(view.getContext(), corporation.shortUrl, title);
        }
    }
}
