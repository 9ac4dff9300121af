/*
 * Shows a web page. Once the WebView is bound, onViewReady enables JavaScript on it and loads the
 * url field.
 */
package com.garvifen.phoenix.views.activities;

import android.webkit.WebView;

public class WebInfoActivity extends BaseActivity {

    String url;


    WebView webView;

    @Override
    protected void onViewReady() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }
}
