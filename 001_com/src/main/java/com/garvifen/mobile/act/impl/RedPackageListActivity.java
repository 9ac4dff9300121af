/*
 * Shows the red packet list in the WebInfo page by choosing its URL before the parent sets up. The
 * URL is the webview_inofo_url extra when it is non-empty, otherwise the rebate coupons URL from
 * H5Urls. It is written back into the intents before onCreate, init and onNewIntent call the
 * parent, and init and onNewIntent then replace the title bar with the red packet title.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.model.TitleBarConfig;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_webinfo)
public class RedPackageListActivity extends WebInfo {

    /**
     * Defaults to the rebate coupons URL; resetIntentUrl replaces it from each intent.
     */
    private String url = H5Urls.getInstance().getRebateCouponsUrl();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resetIntentUrl(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    void init() {
        resetIntentUrl(getIntent());
        super.init();
        resetRedPackageActionbar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        resetIntentUrl(intent);
        super.onNewIntent(intent);
        resetRedPackageActionbar();
    }

    /**
     * 设置h5跳转连接
     *
     * @param intent
     */
    private void resetIntentUrl(Intent intent) {
        // A null argument falls back to the activity's current intent.
        if (intent == null) {
            intent = getIntent();
        }
        if (intent != null) {
            if (!TextUtils.isEmpty(intent.getStringExtra("webview_inofo_url"))) {
                url = intent.getStringExtra("webview_inofo_url");
            } else {
                url = H5Urls.getInstance().getRebateCouponsUrl();
            }
            // Writes the chosen URL into both the current and the passed intent, so either one
            // read later yields it.
            getIntent().putExtra("webview_inofo_url", url);
            intent.putExtra("webview_inofo_url", url);
        }
    }

    private void resetRedPackageActionbar() {
        TitleBarConfig mConfig = new TitleBarConfig();
        mConfig.setTitleRes(R.string.user_center_intrest_redpacket);
        resetActionbar(mConfig);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the amount view opens the conversion code page.
            case R.id.amount:
                startActivity(new Intent(RedPackageListActivity.this, ConversionCodeWebActivity_.class));
                break;
        }
    }

}
