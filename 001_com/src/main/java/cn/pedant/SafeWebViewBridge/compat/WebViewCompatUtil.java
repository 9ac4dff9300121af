/*
 * Static helpers for leaving a WebView page and for encoding local HTML. Exit runs
 * clearJavascriptCallback, clearWebViewJavascriptBugRelativeStatic and safeDestroyWebView in that
 * order. It can be given either four arguments or a WebViewCompatParam.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import java.nio.charset.Charset;

public class WebViewCompatUtil {
	public static final String EMPTY_STRING = "";
	public static final String PATTERN_BLANK = "\\s";

	public final static void safeExitWebView(WebViewCompat webViewCompat, WebView webView, ViewGroup webViewContainer,
			Window window) {
		// A null helper skips every step. The view arguments are passed on even when null, and
		// safeDestroyWebView checks them itself.
		if (null != webViewCompat) {
			webViewCompat.clearJavascriptCallback();
			webViewCompat.clearWebViewJavascriptBugRelativeStatic();
			webViewCompat.safeDestroyWebView(webView, webViewContainer, window);
		}
	}

	public final static void safeExitWebView(final WebViewCompatParam webViewCompatParam) {
		// A null holder or a holder without a compat helper does nothing.
		if (null != webViewCompatParam) {
			final WebViewCompat webViewCompat = webViewCompatParam.getWebViewCompat();
			final WebView webView = webViewCompatParam.getWebView();
			final ViewGroup webViewContainer = webViewCompatParam.getWebViewContainer();
			final Window window = webViewCompatParam.getWindow();
			if (null != webViewCompat) {
				webViewCompat.clearJavascriptCallback();
				webViewCompat.clearWebViewJavascriptBugRelativeStatic();
				webViewCompat.safeDestroyWebView(webView, webViewContainer, window);
			}
		}
	}

	public final static String base64Encode(String src0) {
		String dst = src0;
		try {
			// URL_SAFE writes '-' and '_' in place of '+' and '/', keeps '=' padding and, without
			// NO_WRAP, adds line breaks. On any exception, such as a null src, the input is
			// returned unchanged.
			dst = Base64.encodeToString(src0.getBytes(Charset.forName("utf-8")), Base64.URL_SAFE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dst;
	}

	public final static String base64EncodeAndReplaceBlanksToEmptyString(String src0) {
		String dst = src0;
		try {
			dst = Base64.encodeToString(src0.getBytes(Charset.forName("utf-8")), Base64.URL_SAFE);
			if (!TextUtils.isEmpty(dst)) {
				// Strips the line breaks Base64 inserts. For example, 100 ASCII characters encode
				// to 136 characters, broken after 76, and come out as one 136-character line.
				dst = dst.replaceAll(PATTERN_BLANK, EMPTY_STRING);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dst;
	}
}
