/*
 * Contract for a WebView helper. It covers setup and teardown, removal of the default injected
 * interface, bookkeeping of pending JavaScript callbacks, and the choice between plain and base64
 * local HTML. It also lists page-facing methods whose names and string parameters match the calls
 * made from the page. Callers save or add callbacks, may narrow a two-name callback with
 * chooseCallBackMethod, and later trigger them through executeJavascriptCallback or
 * postJavascriptCallback. WebViewCompatUtil calls clearJavascriptCallback, then
 * clearWebViewJavascriptBugRelativeStatic, then safeDestroyWebView when leaving a page.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.BaseInjectedChromeClient;
import cn.pedant.SafeWebViewBridge.JsCallJava;

import java.util.List;

public interface WebViewCompat {
	public static final String EMPTY_STRING = "";
	public static final String JS_NAME_ANDROID = "android";
	public static final String JS_NAME_FENGJRAPP = "GarvifenApp";
	public static final String JS_NAME_FENGJRAPPINTERFACE = "garvifenAppInterface";
	public static final String JS_NAME_PROJECTDESCRIPTION_GARVIFEN = "garvifen";
	public static final String JS_NAME_PROJECTDESCRIPTION_FENGJRAPPINTERFACE = "garvifenAppInterface";
	public static final String JS_NAME_PROJECTDESCRIPTION_DATAS = "datas";
	public static final String ANDROID_UA_CHARACTERISTIC = "GarvifenAppAndroid";

	/**
	 * A Bundle key read as a boolean for login-type callbacks. An absent key reads as false, so
	 * the callback is dropped.
	 */
	public static final String KEY_LOGIN_STATUS = "key_login_status";

	// webview相关
	/**
	 * webView刷新任务
	 * 
	 * @param webView
	 *            : src
	 * @param newProgress
	 *            : src
	 */
	void updateProgress(WebView webView, final int newProgress);

	/**
	 * 隐藏并移除webView
	 *
	 * @param webView
	 *            : src
	 */
	void safeDestroyWebView(WebView webView, ViewGroup webViewContainer, Window window);

	void clearWebViewJavascriptBugRelativeStatic();

	void prepareJsCallJavaObjectList();

	/**
	 * Replaces the current callback without touching the list.
	 */
	void saveJavascriptCallback(JsCallbackMethod jsCallback);

	/**
	 * Makes the callback current and also appends it to the list, so several callbacks can run in
	 * one post.
	 */
	void addJavascriptCallBack(JsCallbackMethod jsCallback);

	/**
	 * Narrows a "first,second" callback name to one half; see GarvifenWebViewCompat.
	 */
	void chooseCallBackMethod(boolean honorMethod);

	void clearJavascriptCallback();

	JsCallbackMethod getSavedJsCallback();

	/**
	 * True while a valid current callback or any list entry is waiting.
	 */
	boolean hasSavedJsCallbackToExecute();

	List<JsCallJava> getJsCallbackList();

	/**
	 * Runs the pending callbacks on the WebView's queue, then clears them. A null WebView only
	 * clears them.
	 */
	void postJavascriptCallback(WebView webView);

	/**
	 * 最终放入removedefaultinjectjavascript的地方
	 * 
	 * @param webView
	 *            : src
	 */
	void configWebChromeClient(WebView webView);

	/**
	 * needEmptyJavascriptCallback drops any callbacks left over before setup continues.
	 */
	void configWebView(WebView webView, boolean needEmptyJavascriptCallback);

	void removeDefaultInjectedJavascriopt(WebView webView);

	// webview bug 相关
	boolean webViewBugFixed();

	// 基本通用判定
	String base64forLocalHtmlTemplet(String src, boolean forceBase64);

	int getSystemVersionCode();

	String getSystemVersionName();

	/**
	 * Delegates to the client; a null client yields "".
	 */
	String getInjectJavascriptCode(BaseInjectedChromeClient client, String injectWay);

	boolean handleLocalHtmlGoBack(WebView webView);

	// GarvifenAppInterface 相关 为需要的新增接口
	void isReadyForPullUpResponse(boolean isEnable);

	void isReadyForPullDownResponse(boolean isEnable);

	/**
	 * The Bundle and flag matter only for the login and address types; other types simply post.
	 */
	void executeJavascriptCallback(WebView webView,boolean isStringNotNull, Bundle bundle);

	void openCrowdfundingDetatil(String redirectString);

	void openLoanDetail(String id, String status);

	void share(String dataJson);

	void to(String dataJson);

	String getUser(String data);

	void login(String jsonString, String callback);

	void login(String jsonString);

	void closeCurrentPushPage(String feedbackStatus);

	void selectAddress(String addressResult);

	void getAppInfo(String successCallback);

	void showRegister(String successCall);

	void toPageRouter(String routerName);

	void setPageTitle(String dataJson);

	void logEvent(String logParam);

	String getDocumentId();

	String getProjectId();

	String getTitle();

	String getIntroduction();

	String getDetail();

	String getDetailDescription();

	String getBanner();

	String getImgJson();

	void success();

	void webLog(int webLogWhat);

	void webLog(String param);

	void setDocWidth(int width);

	void setDocWidth(String width);

	int checkNetWorkState();

	void toggleActionBarRightText(String title);

	void previewImage(String imageUrl, int position);

	void showShareButton(String title);

	void hiddenShareButton();

	void closeCurrentPage(String feedbackStatus);

	void getSessionInfo(String callback);

	void addCalendarEvent(String eventTitle, String eventTime);

}
