/*
 * Handles a link that opens the app. onCreate reads the h5_* tracking parameters and an optional
 * murl from the uri and passes the tracking values to UmsAgent. When murl is on the app's own H5
 * host, it loads murl in a hidden WebView whose onPageFinished saves the cookies into
 * Constants.CookieKeys and preferences. It then starts Main_ if the main activity is not running,
 * hands the full uri to PageRouter and finishes at once, so no screen is shown.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.act.workflows.ActivityLifecycleManager;
import com.garvifen.mobile.common.Constants;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.common.PreferenceUtils;
import com.wbtech.ums.UmsAgent;

// Entry point for deep links: records the H5 channel info and routes the uri
public class SchemeDispatcher extends Activity {
    public static final String TAG = SchemeDispatcher.class.getSimpleName();
    private String h5_channel;
    private String h5_channel_code;
    private String h5_channel_time;
    /**
     * Stays 0 when h5_seq is missing or not an integer, because the parse failure is only logged.
     */
    private int h5_seq;
    private String h5_session;
    private String murl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Without an intent or a data uri there is nothing to route, so the activity closes before
        // anything is recorded.
        if (null == intent) {
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (null == uri) {
            finish();
            return;
        }

        AppLog.debug(TAG, "uri -> " + uri.toString());
        AppLog.debug(TAG, "uri path-> " + uri.getPath());
        final String h5_seqs = uri.getQueryParameter("h5_seq");
        h5_session = uri.getQueryParameter("h5_session");
        h5_channel_code = uri.getQueryParameter("h5_channel_code");
        h5_channel_time = uri.getQueryParameter("h5_channel_time");
        h5_channel = uri.getQueryParameter("h5_channel");
        murl = uri.getQueryParameter("murl");

        AppLog.debug(TAG, "uri getQueryParameter-> " + "murl=" + murl);
        // Only a page of the app's own H5 host is loaded for its cookies.
        if (!TextUtils.isEmpty(murl)
                && Uri.parse(ApiRequest.getBaseMobileH5Domain(this)).getHost().equalsIgnoreCase(Uri.parse(murl).getHost())) {
            // A murl without a host gives null, and equalsIgnoreCase(null) is false, so such a
            // link is never loaded.
            setCookie(murl);
        }
        AppLog.debug(TAG, "uri getQueryParameter-> " + "murl encoder=" + murl);
        try {
            // Example: h5_seq=3 gives 3, while h5_seq=abc or a missing parameter throws
            // NumberFormatException and leaves h5_seq at 0.
            h5_seq = Integer.parseInt(h5_seqs);
        } catch (Exception e) {
            AppLog.debug(TAG, e.toString() + "\n" + " h5_seqs=" + h5_seqs);
        }

        AppLog.debug(TAG, "uri getQueryParameter-> " + "h5_seqs=" + h5_seqs + "h5_session=" + h5_session
            + "h5_channel_code=" + h5_channel_code + "h5_channel_time=" + h5_channel_time + "h5_channel=" + h5_channel);
        UmsAgent.setH5PrevInfo(h5_session, h5_seq, h5_channel, h5_channel_code, h5_channel_time);
        // Main_ gets the uri as the SchemeDispatcherUri extra only when it has to be started, but
        // PageRouter.openLink is called in both cases.
        if (!ActivityLifecycleManager.getInstance().isMainActivityRunning()) {
            Intent intent2Main = new Intent(this, Main_.class);
            intent2Main.putExtra("SchemeDispatcherUri", uri.toString());
            startActivity(intent2Main);
        }
        PageRouter.openLink(this, uri.toString());
        finish();
    }

    // Loads the page in an off-screen WebView so its cookies get stored
    private void setCookie(String murl) {
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following any navigation away from murl,
                // so only the first page's cookies are read.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Cookies are read for the finished url and may be null when none are set. The url
                // goes to sessionCookie, and the cookie string goes to deviceCookie and the
                // cookie_info/cookie_key preference; the log shows only whether cookies exist.
                String cc = CookieManager.getInstance().getCookie(url);
                Constants.CookieKeys.sessionCookie = url;
                Constants.CookieKeys.deviceCookie = cc;
                PreferenceUtils.putStringPref(getApplicationContext(), "cookie_info", "cookie_key", cc);
                AppLog.debug(TAG, "Cookies received = " + !TextUtils.isEmpty(cc));
                AppLog.debug(TAG, "url = " + url);
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(murl);
    }

}
