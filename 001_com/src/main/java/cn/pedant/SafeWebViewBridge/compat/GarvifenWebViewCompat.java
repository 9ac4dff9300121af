/*
 * Default WebViewCompat behaviour for a WebView bridge. It removes the "searchBoxJavaBridge_"
 * JavaScript interface during setup and progress updates, and tears a WebView down by hiding it,
 * detaching it and loading a blank page. Two static force flags plus the SDK level decide whether
 * the third-party bridge is used and whether local HTML is base64 encoded. Pending JavaScript
 * callbacks are held as one current callback plus a list. postJavascriptCallback runs them on the
 * WebView's queue as "javascript:window.name(param)" URLs and then clears them. Most of the
 * page-facing interface methods are empty or return null or 0.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.BaseInjectedChromeClient;
import cn.pedant.SafeWebViewBridge.JsCallJava;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GarvifenWebViewCompat implements WebViewCompat {
	@SuppressWarnings("unused")
	private static final String TAG = "GarvifenWebViewCompat";
	/**
	 * 是否强制使用特定库修复webview bug，这里只能简单封装get，set
	 */
	private static boolean mForeFixWebViewBy3rdLibrary = false;
	/**
	 * 是否强制使用系统提供的Webview Java Bridge，这里只能简单封装get，set
	 */
	private static boolean mForeNativeWebView = false;

	public static boolean isForeFixWebViewBy3rdLibrary() {
		return mForeFixWebViewBy3rdLibrary;
	}

	public static void setForeFixWebViewBy3rdLibrary(boolean foreFixWebViewBy3rdLibrary) {
		mForeFixWebViewBy3rdLibrary = foreFixWebViewBy3rdLibrary;
	}

	public static boolean isForeNativeWebView() {
		return mForeNativeWebView;
	}

	public static void setForeNativeWebView(boolean foreNativeWebView) {
		mForeNativeWebView = foreNativeWebView;
	}

	/**
	 * webView刷新任务
	 * 
	 * @param webView
	 *            : src
	 * @param newProgress
	 *            : src
	 */
	@Override
	public void updateProgress(final WebView webView, final int newProgress) {

		// newProgress is ignored. On each progress report the interface is removed again, provided
		// webView is non-null.
		if (null != webView) {
			removeDefaultInjectedJavascriopt(webView);
		}
	}

	/**
	 * 隐藏并移除webView，再加载空白页以停止页面中的声音
	 *
	 * @param webView
	 *            : src
	 */
	@Override
	public void safeDestroyWebView(WebView webView, ViewGroup webViewContainer, Window window) {
		// The teardown steps run in order: hide, drop child views, detach from the container,
		// clear the window, load a blank page. An exception in any step skips the remaining steps
		// and is only printed.
		try {
			if (webView != null) {
				webView.setVisibility(View.GONE);
				webView.removeAllViews();
				if (null != webViewContainer)
					webViewContainer.removeView(webView);
				if (null != window)
					((ViewGroup) window.getDecorView()).removeAllViews();
				if (null != webView)
					clearBackgroundMusic(webView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void removeCookie(Context context) {
		// createInstance must run first, because CookieSyncManager.getInstance throws if no
		// instance was ever created.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Stop background music play.
	 * 
	 * @param wv
	 *            : src
	 */
	private void clearBackgroundMusic(WebView wv) {
		try {
			// Replacing the page with about:blank ends the old document, and with it any audio it
			// was playing. Failures are ignored.
			wv.loadUrl("about:blank");
		} catch (Exception e) {
			// Nothing to do.
		}
	}

	@Override
	public void clearWebViewJavascriptBugRelativeStatic() {
	}

	@Override
	public void prepareJsCallJavaObjectList() {
	}

	/**
	 * Returned as-is by getJsCallbackList. Nothing in this class adds to it, and
	 * prepareJsCallJavaObjectList is empty.
	 */
	private List<JsCallJava> jsCallJavaList = new LinkedList<JsCallJava>();

	/**
	 * Set by both saveJavascriptCallback and addJavascriptCallBack. It is the callback that
	 * chooseCallBackMethod edits and executeJavascriptCallback switches on.
	 */
	private JsCallbackMethod mJsCallback;// 注意所有的保存都可能被次数替换 而非添加

	/**
	 * Collects every callback passed to addJavascriptCallBack until clearJavascriptCallback runs.
	 * It usually also contains mJsCallback, which postJavascriptCallback skips by identity so it
	 * does not run twice.
	 */
	private List<JsCallbackMethod> mListJsCallBack = new ArrayList<JsCallbackMethod>();

	@Override
	public void saveJavascriptCallback(JsCallbackMethod jsCallback) {
		// Replaces only the current callback; the list is left as it was.
		mJsCallback = jsCallback;
	}

	@Override
	public void addJavascriptCallBack(JsCallbackMethod jsCallback) {
		mJsCallback = jsCallback;
		mListJsCallBack.add(jsCallback);
	}

	@Override
	public void chooseCallBackMethod(boolean honorMethod) {
		if (null != mJsCallback) {
			if (!TextUtils.isEmpty(mJsCallback.callbackName)) {
				// A name of exactly two comma-separated parts picks one of them, e.g.
				// "onOk,onFail" becomes "onOk" when honorMethod is true and "onFail" otherwise.
				// Other shapes stay unchanged: "a,b,c" has three parts, and "a," splits to just
				// ["a"]. Because the field is overwritten, a second call finds one name and does
				// nothing.
				String[] methodList = mJsCallback.callbackName.split(",");
				if (null != methodList && methodList.length == 2) {
					if (honorMethod) {
						mJsCallback.callbackName = methodList[0];
					} else {
						mJsCallback.callbackName = methodList[1];
					}
				}
			}
		}
	}

	@Override
	public void clearJavascriptCallback() {
		mJsCallback = null;
		mListJsCallBack.clear();
	}

	@Override
	public JsCallbackMethod getSavedJsCallback() {
		return mJsCallback;
	}

	@Override
	public boolean hasSavedJsCallbackToExecute() {
		// The list test ignores validity, so a list holding only invalid callbacks still returns
		// true.
		return ((null != mJsCallback && mJsCallback.isValid()) || (null != mListJsCallBack && mListJsCallBack.size() > 0));
	}

	@Override
	public List<JsCallJava> getJsCallbackList() {
		return jsCallJavaList;
	}

	private void executeJsCallBackMethod(WebView webView, JsCallbackMethod jsCallBackMethod) {
		// The parameter is pasted raw between the parentheses, so it must already be a JavaScript
		// expression. For example, name "cb" with param {"a":1} loads
		// javascript:window.cb({"a":1}), and an empty param gives javascript:window.cb().
		if (null != jsCallBackMethod && jsCallBackMethod.isValid())
			if (TextUtils.isEmpty(jsCallBackMethod.callbackStringParam)) {
				webView.loadUrl("javascript:window." + jsCallBackMethod.callbackName + "()");
			} else {
				webView.loadUrl("javascript:window." + jsCallBackMethod.callbackName + "("
						+ jsCallBackMethod.callbackStringParam + ")");
			}
	}

	@Override
	public void postJavascriptCallback(final WebView webView) {
		boolean needToClearCallback = false;
		if (null != webView) {
			// The Runnable reads mJsCallback and the list when it runs, not when it is posted, so
			// callbacks saved or cleared in between change what executes.
			webView.post(new Runnable() {
				@Override
				public void run() {
					executeJsCallBackMethod(webView, mJsCallback);
					for (int index = 0; index < mListJsCallBack.size(); index++) {
						JsCallbackMethod jsCallBackMethod = mListJsCallBack.get(index);
						if (null != jsCallBackMethod && jsCallBackMethod != mJsCallback) {
							executeJsCallBackMethod(webView, jsCallBackMethod);
						}
					}
					// State is cleared only after the posted work runs, so
					// hasSavedJsCallbackToExecute stays true until then.
					clearJavascriptCallback();
				}
			});
		} else {
			// Without a WebView nothing can run, so the pending callbacks are dropped straight
			// away.
			needToClearCallback = true;
		}
		if (needToClearCallback)
			clearJavascriptCallback();
	}

	@Override
	public void configWebChromeClient(WebView webView) {
		removeDefaultInjectedJavascriopt(webView);
	}

	@Override
	public void configWebView(WebView webView, boolean needEmptyJavascriptCallback) {
		// A null webView skips everything, including the optional clearing of callbacks.
		if (null != webView) {
			if (needEmptyJavascriptCallback) {
				clearJavascriptCallback();
			}
			prepareJsCallJavaObjectList();
			removeDefaultInjectedJavascriopt(webView);
		}
	}

	@Override
	public void removeDefaultInjectedJavascriopt(WebView webView) {
		// There is no null check, so a null webView coming from configWebChromeClient throws
		// NullPointerException.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
	}

	/**
	 * 根据系统版本以及是否强制使用第三方的bridge修复webview的bug，返回是否应使用第三方bridge
	 */
	public static boolean isUse3rdSafeWebViewBridge() {
		// Returns true when the third-party flag is set. Otherwise it returns false when the
		// native flag is set. Otherwise it returns true only at SDK 17 (JELLY_BEAN_MR1) or below:
		// with both flags false, SDK 16 gives true and SDK 19 gives false.
		return !mForeFixWebViewBy3rdLibrary ? (mForeNativeWebView ? false
				: (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 ? false : true)) : true;
	}

	@Override
	public boolean webViewBugFixed() {
		// Returns the exact negation of isUse3rdSafeWebViewBridge in every case.
		return !mForeFixWebViewBy3rdLibrary ? (mForeNativeWebView ? true
				: (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 ? true : false)) : false;
	}

	/**
	 * webviewbug已修复且没设置forceBase64时返回原文，否则使用base64编码并且将所有空白去除
	 * 
	 * @param src
	 *            : src
	 * @param forceBase64
	 *            : 强制使用base64编码
	 * @return dst
	 */
	@Override
	public String base64forLocalHtmlTemplet(String src, boolean forceBase64) {
		// With both flags false on SDK 19 and forceBase64 false, src comes back unchanged; every
		// other combination encodes it.
		return (webViewBugFixed() && !forceBase64) ? src : WebViewCompatUtil.base64EncodeAndReplaceBlanksToEmptyString(src);
	}

	@Override
	public int getSystemVersionCode() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public String getSystemVersionName() {
		return Build.VERSION.SDK;
	}

	public Gson gson = new GsonBuilder().create();

	@Override
	public String getInjectJavascriptCode(BaseInjectedChromeClient client, String injectWay) {
		// A null client yields an empty string rather than null.
		return client != null ? client.getInjectJavascriptCode(injectWay) : "";
	}

	@Override
	public boolean handleLocalHtmlGoBack(WebView webView) {
		// Always returns false, so back navigation is left to the caller.
		return false;
	}

	@Override
	public void isReadyForPullUpResponse(boolean isReadyForPullUpResponse) {

	}

	@Override
	public void isReadyForPullDownResponse(boolean isReadyForPullUpRefresh) {

	}

	@Override
	public void executeJavascriptCallback(WebView webView,boolean isStringNotNull, Bundle jsCallBackParam) {
		boolean doneCallback = false;
		// Does nothing when no current callback is saved. Only the login case can drop callbacks
		// without running them; every other type, including unknown ones, posts.
		if (null != mJsCallback) {
			switch (mJsCallback.callbackType) {
			case JsCallbackMethod.TYPE_CALLBACK_SUCCESS_DEFAULT: {
				postJavascriptCallback(webView);
			}
				break;
			case JsCallbackMethod.TYPE_CALLBACK_SUCCESS_LOGIN: {
				// A login callback runs when isStringNotNull is true or when the bundle's
				// KEY_LOGIN_STATUS is true. A missing bundle or a false status clears all
				// callbacks instead.
				if (isStringNotNull) {
					postJavascriptCallback(webView);
				} else if (null != jsCallBackParam) {
					if (jsCallBackParam.getBoolean(WebViewCompat.KEY_LOGIN_STATUS)) {
						postJavascriptCallback(webView);
					} else {
						doneCallback = true;
					}
				} else {
					doneCallback = true;
				}
			}
				break;
			case JsCallbackMethod.TYPE_CALLBACK_SUCCESS_SELECT_ADDRESS: {
				if (null != jsCallBackParam) {
					// If the bundle lacks "user_default_address", getString returns null and the
					// callback then runs with no argument, since an empty param means "()".
					mJsCallback.callbackStringParam = jsCallBackParam.getString("user_default_address");
				}
				postJavascriptCallback(webView);
			}
				break;
			case JsCallbackMethod.TYPE_CALLBACK_SHARE:
			case JsCallbackMethod.TYPE_CALLBACK__LOGIN_WITH_FAILURE: {
				postJavascriptCallback(webView);
			}
				break;
			case JsCallbackMethod.TYPE_CALLBACK_NOMATTER_SUCCESS:
			default: {
				postJavascriptCallback(webView);
			}
				break;
			}
		}
		if (doneCallback)
			clearJavascriptCallback();
	}

	@Override
	public void success() {

	}

	@Override
	public String getDocumentId() {
		return null;
	}

	@Override
	public String getProjectId() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getIntroduction() {
		return null;
	}

	@Override
	public String getDetail() {
		return null;
	}

	@Override
	public String getDetailDescription() {
		return null;
	}

	@Override
	public String getBanner() {
		return null;
	}

	@Override
	public String getImgJson() {
		return null;
	}

	@Override
	public void setDocWidth(int docWidth) {

	}

	@Override
	public void setDocWidth(String docWidth) {

	}

	@Override
	public int checkNetWorkState() {

		return 0;
	}

	@Override
	public void logEvent(String event) {

	}

	@Override
	public void openCrowdfundingDetatil(String id) {

	}

	@Override
	public void openLoanDetail(String id, String status) {

	}

	@Override
	public String getUser(String data) {
		return null;
	}

	@Override
	public void login(String jsonString, String callback) {

	}

	@Override
	public void login(String param) {

	}

	@Override
	public void closeCurrentPushPage(String feedbackStatus) {

	}

	@Override
	public void selectAddress(String param) {

	}

	@Override
	public void getAppInfo(String param) {

	}

	@Override
	public void showRegister(String successCall) {

	}

	@Override
	public void toPageRouter(String routerName) {

	}

	@Override
	public void share(String dataJson) {

	}

	@Override
	public void to(String param) {

	}

	@Override
	public void setPageTitle(String param) {

	}

	@Override
	public void webLog(int webLogWhat) {

	}

	@Override
	public void webLog(String message) {

	}

	@Override
	public void previewImage(String imageUrl, int position) {

	}

	@Override
	public void showShareButton(String title) {

	}

	@Override
	public void hiddenShareButton() {

	}

	@Override
	public void closeCurrentPage(String param) {

	}

	@Override
	public void getSessionInfo(String param) {

	}

	@Override
	public void addCalendarEvent(String eventTitle, String eventTime) {

	}

	@Override
	public void toggleActionBarRightText(String title) {

	}

}
