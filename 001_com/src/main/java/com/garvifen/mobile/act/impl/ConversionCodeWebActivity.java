/*
 * A WebInfo page that always shows the coupon-card URL from H5Urls, whatever URL the launching
 * intent carried. Before the base class reads the "webview_inofo_url" extra at create, init and
 * new-intent time, resetIntentUrl overwrites it. Afterwards the title bar is replaced with a
 * divider-free conversion-code title.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Bundle;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.model.TitleBarConfig;

import org.androidannotations.annotations.EActivity;

/**
 * 兑换码页面
 */
@EActivity(R.layout.act_webinfo)
public class ConversionCodeWebActivity extends WebInfo {

    private String url = H5Urls.getInstance().getChangeCouponCardUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the base class reads the overwritten extra.
        resetIntentUrl(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    void init() {
        resetIntentUrl(getIntent());
        super.init();
        // Applied after super.init so this title configuration is the last one set.
        resetConversionActionbar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        resetIntentUrl(intent);
        super.onNewIntent(intent);
        resetConversionActionbar();
    }

    private void resetIntentUrl(Intent intent) {
        // A null argument falls back to the activity's current intent.
        if (intent == null) {
            intent = getIntent();
        }
        if (intent != null) {
            url = H5Urls.getInstance().getChangeCouponCardUrl();
            intent.putExtra("webview_inofo_url", url);
        }
    }

    private void resetConversionActionbar() {
        TitleBarConfig config = new TitleBarConfig();
        config.setShowDivider(false);
        config.setTitleRes(R.string.title_right_conversion_code_title);
        resetActionbar(config);
    }
}
