/*
 * Displays the page named by the url intent extra in a WebView with JavaScript enabled, loading it
 * once the view is bound.
 */
package com.garvifen.phoenix.views.activities;

import android.webkit.WebView;

import com.garvifen.mobile.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_activity_webinfo)
public class WebInfoActivity extends BaseActivity {

    @ViewById
    WebView webView;
    @Extra
    String url;

    @Override
    protected void onViewsReady() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }


}
