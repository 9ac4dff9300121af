/*
 * Registers an object as a named JavaScript interface on a WebView, does nothing for a null
 * WebView, and returns the same WebView so calls can be chained.
 */
package com.garvifen.mobile.webview;

import android.annotation.SuppressLint;
import android.webkit.WebView;

public class JavascriptBinder {

    @SuppressLint("JavascriptInterface")
    public static WebView addJavascriptInterface(WebView mWebView, Object interfaceObject, String name) {
        if (mWebView != null) {
            mWebView.addJavascriptInterface(interfaceObject, name);
        }
        return mWebView;
    }
}
