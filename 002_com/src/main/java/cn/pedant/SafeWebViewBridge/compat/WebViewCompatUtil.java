/*
 * Helpers for WebView pages: tearing down a WebView through a WebViewCompat in a fixed three-step
 * order, and encoding text as URL-safe Base64. The two safeExitWebView overloads do the same work.
 * One takes the pieces as arguments and the other unpacks them from a WebViewCompatParam. If
 * encoding throws, the encoders return their input unchanged.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import java.nio.charset.Charset;

public class WebViewCompatUtil {

    //空字符串
    public static final String EMPTY_STRING = "";
    //正则表达式，空白类型
    public static final String PATTERN_BLANK = "\\s";

    /**
     * <pre>
     * 在退出WebView时，需要统一执行的方法
     * </pre>
     * @param window    注意：请传入页面持有的Activity或Dialog的window对象，不需要泄露时，可传null
     */
    public static final void safeExitWebView(WebViewCompat webViewCompat, WebView webView, ViewGroup webViewContainer, Window window) {
        // With no WebViewCompat nothing is cleaned up. Callbacks and static state are cleared
        // before the view is destroyed, the same order as the other overload.
        if (webViewCompat != null) {
            webViewCompat.clearJavascriptCallback();
            webViewCompat.clearWebViewJavascriptBugRelativeStatic();
            webViewCompat.safeDestroyWebView(webView, webViewContainer, window);
        }
    }

    /**
     * <pre>
     * 在退出WebView时，需要统一执行的方法
     * </pre>
     */
    public static final void safeExitWebView(WebViewCompatParam compatParam) {
        // A null param, or a param holding no WebViewCompat, does nothing. The view, container and
        // window are passed on as read, with no null checks here.
        if (compatParam != null) {
            WebViewCompat webViewCompat = compatParam.getWebViewCompat();
            WebView webView = compatParam.getWebView();
            ViewGroup webViewContainer = compatParam.getWebViewContainer();
            Window window = compatParam.getWindow();
            if (webViewCompat != null) {
                webViewCompat.clearJavascriptCallback();
                webViewCompat.clearWebViewJavascriptBugRelativeStatic();
                webViewCompat.safeDestroyWebView(webView, webViewContainer, window);
            }
        }
    }

    /**
     * <pre>
     * base64加密（URL安全字符集）
     * </pre>
     */
    public static final String base64Encode(String encryption) {
        String mtaHybridOrigin = encryption;
        try {
            // Android Base64 with only URL_SAFE uses '-' and '_' and keeps '=' padding and line
            // breaks. A null input throws inside the try, so null is returned.
            mtaHybridOrigin = Base64.encodeToString(encryption.getBytes(Charset.forName("utf-8")), Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mtaHybridOrigin;
    }

    /**
     * <pre>
     * 首先，进行base64加密操作
     * 然后，将加密后的字符串包含的所有空白字符替换为空
     * </pre>
     */
    public static final String base64EncodeAndReplaceBlanksToEmptyString(String encryption) {
        String mtaHybridOrigin = encryption;
        try {
            //base64加密
            mtaHybridOrigin = Base64.encodeToString(encryption.getBytes(Charset.forName("utf-8")), Base64.URL_SAFE);
            //去掉所有空白字符
            if (!TextUtils.isEmpty(mtaHybridOrigin)) {
                // Without NO_WRAP the encoder ends its output with a newline and breaks long
                // output into lines. This strips them, so "ab" gives "YWI=" instead of "YWI=" plus
                // a newline.
                mtaHybridOrigin = mtaHybridOrigin.replaceAll(PATTERN_BLANK, EMPTY_STRING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mtaHybridOrigin;
    }

}
