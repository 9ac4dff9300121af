package com.garvifen.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view client of the app's pages: a link to one of the app's screens opens that screen,
 * phone, mail and SMS links open their apps, and any other link loads in the web view.
 */
public class GarvifenWebViewClient extends WebViewClient {
    protected final Context context;

    public GarvifenWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("sms:")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app for the link: nothing opens
            }
            return true;
        }
        return PageRouter.routePageOrUrl(context, url, false);
    }
}
