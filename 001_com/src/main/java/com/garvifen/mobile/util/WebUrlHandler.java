/*
 * Opens links coming from app or web content. "tel:" links start a direct call, and web links open
 * either in a new WebInfo screen or in a given WebView. When loading into a WebView, the login
 * token is sent as a "token" header only if the URL's scheme and host match the mobile H5 domain;
 * other sites get an empty header map. openWebPage starts the same WebInfo screen with an optional
 * title.
 */
package com.garvifen.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.model.UserLoginExt;

import java.util.HashMap;
import java.util.Map;

public class WebUrlHandler {

    /**
     * 创建Header，有登录token时带上token
     */
    private static Map<String, String> getAuthHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Any missing level, or an empty token, gives an empty map rather than null.
        if (App.getInstance().diskCache != null) {
            UserLoginExt userLoginExt = App.getInstance().diskCache.getUser2();
            if (userLoginExt != null) {
                String token = userLoginExt.access_token;
                if (!TextUtils.isEmpty(token)) {
                    headers.put("token", token);
                }
            }
        }
        return headers;
    }

    /**
     * url 与 H5 域名的协议和主机一致时返回 true
     */
    private static boolean isH5DomainUrl(String url) {
        Uri target = Uri.parse(url);
        // String.valueOf turns a null domain into "null", which parses to a Uri with no host, so
        // the match fails instead of throwing.
        Uri base = Uri.parse(String.valueOf(ApiRequest.getBaseMobileH5Domain(App.getInstance())));
        // Only host and scheme are compared, both ignoring case; port and path may differ and
        // still match.
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    /**
     * 处理url：tel: 拨号，http(s) 用WebInfo或传入的webView打开
     */
    public static void handleUrl(final Context context, final String url, final WebView webView) {
        Log.d("webg", "handleNormalUrl url : " + url);
        // Null, empty or whitespace-only URLs are only logged.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
            // This is a case-sensitive prefix test, so "TEL:" falls through to the http check.
            if (url.startsWith("tel:")) {

                try {
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission;
                    // any failure, such as a missing permission, is only printed.
                    context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (url.toLowerCase().startsWith("http")
                    || url.toLowerCase().startsWith("https")) {

                // 如果webView 为null，则用WebInfo 打开，否则使用webView
                if (webView == null) {
                    Intent i = new Intent(context, WebInfo_.class);
                    i.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                    Log.d("webg", "startActivity WebInfo url : " + url);
                    i.putExtra("webview_inofo_url", url);
                    // NEW_TASK lets this start from a non-activity context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    // post() queues the load on the WebView's UI thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isH5DomainUrl(url)) {
                                webView.loadUrl(url, getAuthHeaders());
                            } else {
                                // An empty map sends no extra headers, keeping the token off other
                                // hosts.
                                webView.loadUrl(url, new HashMap<String, String>());
                            }
                        }
                    });
                }

            }
        } else {
            AppLog.debug("handleNormalUrl", "url is empty.");
        }
    }

    public static void openWebPage(Context context, String url, String title, boolean isNew) {
        Intent i = new Intent(context, WebInfo_.class);
        i.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
        i.putExtra("webview_inofo_url", url);
        // A blank or whitespace-only title is not put into the intent at all.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
            i.putExtra("webview_inofo_title", title);
        }
        // Without isNew the caller must pass an activity context, since starting an activity from
        // any other context needs NEW_TASK.
        if (isNew) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }
}
