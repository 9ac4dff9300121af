/*
 * Static JavaScript bridge used when the activity's webViewBugFixed() is false: the injected
 * chrome client is handed this class and the bridge name. Every method is static and takes the
 * calling WebView first without using it. Apart from checkNetWorkState and getBanner, each method
 * forwards to the one shared webViewCompat field. The activity must assign that field before the
 * page calls in; until then the getters answer an empty string and the void calls do nothing.
 * Because the field is static, the last screen to assign it receives calls from every page using
 * this bridge.
 */
package com.garvifen.mobile.act.impl;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;

import com.garvifen.mobile.App;
import com.garvifen.mobile.util.NetworkState;

public class ProjectDescription$GarvifenAppCompat {
    /**
     * Shared by all callers; set to the activity's compat in configWebChromeClient and read by the
     * forwarding methods below.
     */
    public static WebViewCompat webViewCompat;

    @JavascriptInterface
    public static void setDocWidth(final WebView webView, String s) {
        if (webViewCompat != null) {
            webViewCompat.setDocWidth(s);
        }
    }

    @JavascriptInterface
    public static void setDocWidth(final WebView webView, int n) {
        if (webViewCompat != null) {
            webViewCompat.setDocWidth(n);
        }
    }

    @JavascriptInterface
    public static int checkNetWorkState(final WebView webView) {
        // Needs no compat: returns 1 when connected and 0 otherwise.
        return NetworkState.isConnected(App.getInstance().getApplicationContext()) ? 1 : 0;
    }

    @JavascriptInterface
    public static void webLog(final WebView webView, String s) {
        if (webViewCompat != null) {
            webViewCompat.webLog(s);
        }
    }

    /**
     * Integer overload so the page can log a number; the activity's compat writes it at debug
     * level.
     */
    @JavascriptInterface
    public static void webLog(final WebView webView, int intm) {
        if (webViewCompat != null) {
            webViewCompat.webLog(intm);
        }
    }

    @JavascriptInterface
    public static void previewImage(final WebView webView, final String url, final int i) {
        if (webViewCompat != null) {
            webViewCompat.previewImage(url, i);
        }
    }

    @JavascriptInterface
    public static String getDocumentId(final WebView webView) {
        // Ends up as the project id, since the activity's getDocumentId returns getProjectId().
        return webViewCompat != null ? webViewCompat.getDocumentId() : "";
    }

    @JavascriptInterface
    public static String getProjectId(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getProjectId() : "";
    }

    @JavascriptInterface
    public static String getTitle(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getTitle() : "";
    }

    @JavascriptInterface
    public static String getIntroduction(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getIntroduction() : "";
    }

    @JavascriptInterface
    public static String getDetail(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getDetail() : "";
    }

    @JavascriptInterface
    public static String getDetailDescription(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getDetailDescription() : "";
    }

    @JavascriptInterface
    public static String getBanner(final WebView webView) {
        // Always answers an empty string.
        return "";
    }

    @JavascriptInterface
    public static String getImgJson(final WebView webView) {
        return webViewCompat != null ? webViewCompat.getImgJson() : "";
    }

    @JavascriptInterface
    public static void openCrowdfundingDetatil(final WebView webView, final String projectID) {
        if (webViewCompat != null) {
            webViewCompat.openCrowdfundingDetatil(projectID);
        }
    }

    @JavascriptInterface
    public static void openLoanDetail(final WebView webView, final String loanID, final String productType) {
        if (webViewCompat != null) {
            webViewCompat.openLoanDetail(loanID, productType);
        }
    }
}
