/*
 * Mutable holder that carries a WebViewCompat together with the WebView, its container and the
 * window, the same values safeDestroyWebView takes. Every setter returns this so calls chain, and
 * fields never set stay null.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

public class WebViewCompatParam {
	private WebViewCompat webViewCompat;
	
	private WebView webView;
	
	private ViewGroup webViewContainer;

	private Window window;
	
	/**
	 * Gives an instance with every field null, to be filled through the setters.
	 */
	public static final WebViewCompatParam newInstance() {
		return new WebViewCompatParam();
	}
	
	public static final WebViewCompatParam newInstance(WebViewCompat webViewCompat, WebView webView, ViewGroup webViewContainer, Window window) {
		// The order of the chained setters does not matter, since each writes only its own field.
		return new WebViewCompatParam().setWebView(webView).setWebViewContainer(webViewContainer).setWebViewCompat(webViewCompat).setWindow(window);
	}
	
	public WebView getWebView() {
		return webView;
	}
	
	public WebViewCompatParam setWebView(WebView webView) {
		this.webView = webView;
		return this;
	}

	public ViewGroup getWebViewContainer() {
		return webViewContainer;
	}

	public WebViewCompatParam setWebViewContainer(ViewGroup webViewContainer) {
		this.webViewContainer = webViewContainer;
		return this;
	}
	
	public WebViewCompat getWebViewCompat() {
		return webViewCompat;
	}
	
	public WebViewCompatParam setWebViewCompat(WebViewCompat webViewCompat) {
		this.webViewCompat = webViewCompat;
		return this;
	}

	public Window getWindow() {
		return window;
	}

	public WebViewCompatParam setWindow(Window window) {
		this.window = window;
		return this;
	}

}
