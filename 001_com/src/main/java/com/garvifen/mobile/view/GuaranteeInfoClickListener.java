package com.garvifen.mobile.view;

import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.model.CorporationNewInfo;

/**
 * Opens the guaranteeing organization's page under the detail's title: its mobile page, else its website.
 */
class GuaranteeInfoClickListener implements View.OnClickListener {
    private final LoanGuaranteeView view;
    private final CorporationNewInfo info;
    private final String title;

    GuaranteeInfoClickListener(LoanGuaranteeView view, CorporationNewInfo info, String title) {
        this.view = view;
        this.info = info;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        String url = !TextUtils.isEmpty(info.mobileUrl) ? info.mobileUrl : info.url;
        if (!TextUtils.isEmpty(url)) {
            AppNavigator.openWebPage(view.getContext(), url, title);
        }
    }
}
