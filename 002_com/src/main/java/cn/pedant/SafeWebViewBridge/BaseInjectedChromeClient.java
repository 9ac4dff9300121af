package cn.pedant.SafeWebViewBridge;

import android.webkit.WebView;

/**
 * WebChromeClient的一些基本动作接口。
 */
public interface BaseInjectedChromeClient {
	/**
	 * WebView注入JavascriptObject时调用的。
	 * 
	 * @param webView
	 *            当前 WebView。
	 * @param updateInjectState
	 *            更新注入状态。
	 */
	public void injectJavascriptObject(WebView webView, boolean updateInjectState);
	
	/**
	 * WebView注入JS代码时调用的。
	 * 
	 * @param classTag
	 *            日志打印的，某个Activity、URL链接或者标记等等，以便知道这行日志来自哪个Activity等。
	 */
	public String getInjectJavascriptCode(String classTag);
}
