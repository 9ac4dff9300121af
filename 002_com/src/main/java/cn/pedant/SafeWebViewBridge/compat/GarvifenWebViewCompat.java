/*
 * Default WebViewCompat: stores JavaScript callbacks and later runs them as javascript: URLs,
 * picks the native WebView or a third-party bridge, and tears a WebView down. Callbacks come in
 * through saveJavascriptCallback or addJavascriptCallBack, may be narrowed by
 * chooseCallBackMethod, and leave through executeJavascriptCallback or postJavascriptCallback,
 * which posts them to the WebView and then clears them all. Callback state belongs to each
 * instance, while the two static strategy flags are shared by all instances and by
 * isUse3rdSafeWebViewBridge.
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

import com.garvifen.baselayer.utils.LogHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GarvifenWebViewCompat implements WebViewCompat {
	private static final String TAG = "GarvifenWebViewCompat";
	
	/**
	 * Current callback; both saveJavascriptCallback and addJavascriptCallBack set it, so the
	 * latest call of either wins.
	 */
	private JsCallbackMethod mJsCallback;

	/**
	 * getJsCallbackList hands out this live list; nothing in this class adds to it.
	 */
	private List<JsCallJava> jsCallJavaList = new LinkedList<JsCallJava>(); // JS 回调列表。
	
	// 是否强制使用第三方库修复WebView BUG
	private static boolean mForeFixWebViewBy3rdLibrary = false;

	// 是否强制使用原生WebView
	private static boolean mForeNativeWebView = false;
	
	public Gson gson;
	
	/**
	 * Callbacks added through addJavascriptCallBack, run in insertion order after mJsCallback;
	 * saveJavascriptCallback does not add here.
	 */
	private List<JsCallbackMethod> mListJsCallBack = new ArrayList<JsCallbackMethod>();

	public GarvifenWebViewCompat() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gson = gsonBuilder.create();
	}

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

	@Override
	public void updateProgress(WebView webView, int newProgress) {
		// Strips the default bridge on every progress update; a null WebView is ignored.
		if (webView != null) {
			removeDefaultInjectedJavascriopt(webView);
		}
	}

	@Override
	public void safeDestroyWebView(WebView webView, ViewGroup webViewContainer, Window window) {
		if (webView != null) {
			// Steps run in order: hide, drop child views, detach from the container, empty the
			// window's decor view, then load about:blank. An exception at any step is logged and
			// skips the steps after it.
			try {
				webView.setVisibility(View.GONE);
				webView.removeAllViews();

				if (webViewContainer != null) {
					// 将容器移除主窗口
					webViewContainer.removeView(webView);
				}

				if (window != null) {
					// Removing all children of the decor view clears the whole window's content,
					// not only the WebView.
					ViewGroup vGroup = (ViewGroup) window.getDecorView();
					vGroup.removeAllViews();
				}

				if (webView != null) {
					LogHelper.d(TAG, "GarvifenWebViewCompat begin to destroy webView -- normal");
					clearBackgroundMusic(webView);
				}

			} catch (Exception e) {
				e.printStackTrace();
				LogHelper.d(TAG, e.getMessage() == null ? " safeDestroyWebView happend exception, exception message is null."
						: e.getMessage());
			}
			
		}
	}

	@SuppressWarnings("deprecation")
	public void removeCookie(Context context) {
		// createInstance must come before CookieSyncManager.getInstance(), which fails otherwise;
		// the sync pushes the removal of every cookie to storage.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}	
	
	/**
	 * 停止背景音乐
	 * @param webView
	 */
	private void clearBackgroundMusic(WebView webView) {
		try {
			// Replacing the page with a blank one stops audio or scripts it was running; a failure
			// is only logged.
			webView.loadUrl("about:blank");
		} catch (Exception e) {
			LogHelper.e(TAG, "Set webView blank fail");
		}
	}

	@Override
	public void clearWebViewJavascriptBugRelativeStatic() {
	}

	@Override
	public void prepareJsCallJavaObjectList() {
	}

	@Override
	public void saveJavascriptCallback(JsCallbackMethod jsCallbackMethod) {
		// Replaces the current callback without touching the list, so callbacks added earlier
		// still run on the next post.
		mJsCallback = jsCallbackMethod;
	}
	
	@Override
	public void addJavascriptCallBack(JsCallbackMethod jsCallbackMethod) {
		mJsCallback = jsCallbackMethod;
		mListJsCallBack.add(jsCallbackMethod);
	}

	@Override
	public void chooseCallBackMethod(boolean isOk) {
		if (mJsCallback == null || TextUtils.isEmpty(mJsCallback.callbackName)) {
		} else {
			// The name is expected as two comma-separated choices. Example: "onOk,onFail" with
			// isOk false becomes "onFail"; a second call finds one part and leaves it unchanged,
			// as with any name that does not split into exactly two parts. Because the name is
			// overwritten, the choice must be made once and before execution.
			String[] calls = mJsCallback.callbackName.split(",");
			if (calls != null && calls.length == 2) {
				if (isOk) {
					mJsCallback.callbackName = calls[0];
				} else {
					mJsCallback.callbackName = calls[1];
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
		// True when the current callback has a usable name or the list holds anything, even
		// entries whose names are empty.
		return ((mJsCallback != null && mJsCallback.isValid())||(mListJsCallBack != null && mListJsCallBack.size() > 0));
	}

	@Override
	public List<JsCallJava> getJsCallbackList() {
		return jsCallJavaList;
	}

	private void executeJsCallBackMethod(WebView webView, JsCallbackMethod jsCallbackMethod) {
		if (jsCallbackMethod != null && jsCallbackMethod.isValid()) {
			// callbackStringParam is pasted raw between the parentheses, so it must already be
			// valid JavaScript and a string needs its own quotes. Example: name cb and param 'x'
			// give javascript:window.cb('x').
			if (TextUtils.isEmpty(jsCallbackMethod.callbackStringParam)) {
				LogHelper.d(TAG, "loadUrl(javascript:window." + jsCallbackMethod.callbackName + "()");
				webView.loadUrl("javascript:window." + jsCallbackMethod.callbackName + "()");
			} else {
				LogHelper.d(TAG, "loadUrl(javascript:window." + jsCallbackMethod.callbackName + "(" + jsCallbackMethod.callbackStringParam
						+ ")");
				webView.loadUrl("javascript:window." + jsCallbackMethod.callbackName + "(" + jsCallbackMethod.callbackStringParam + ")");
			}
		}
	}
	
	@Override
	public void postJavascriptCallback(WebView webView) {
		boolean clearJsCallbackImmediately = false;
		if (webView != null) {
			// The Runnable runs later on the WebView's thread and reads the fields only then, so
			// callbacks saved between this call and the run are the ones executed, and the
			// clearJavascriptCallback inside it removes them all.
			webView.post(new Runnable() {
				@Override
				public void run() {
					executeJsCallBackMethod(webView, mJsCallback);
					for (int i = 0; i < mListJsCallBack.size(); i ++) {
						JsCallbackMethod jsCallbackMethod = mListJsCallBack.get(i);
						// Skips the list entry that is also the current callback, since
						// addJavascriptCallBack stores it in both places and it has already run.
						if (jsCallbackMethod != null && jsCallbackMethod != mJsCallback) {
							executeJsCallBackMethod(webView, jsCallbackMethod);
						}
					}
					clearJavascriptCallback();
				}
			});
		} else {
			clearJsCallbackImmediately = true;
		}
		
		// 如果webView为null，立即清理掉所有回调
		if (clearJsCallbackImmediately) {
			clearJavascriptCallback();
		}
	}

	@Override
	public void configWebChromeClient(WebView webView) {
		removeDefaultInjectedJavascriopt(webView);
	}
	
	@Override
	public void configWebView(WebView webview, boolean clearJavascriptCallback) {
		if (webview != null) {
			// Order: old callbacks are dropped first, then the object list is prepared, then the
			// default bridge is removed.
			if (clearJavascriptCallback) {// 配置WebView前，需要清理之前的JS回调。为了避免有特殊情况的回调。
				clearJavascriptCallback();
			}

			prepareJsCallJavaObjectList();
			removeDefaultInjectedJavascriopt(webview);
		}
	}
	
	@Override
	public void removeDefaultInjectedJavascriopt(WebView webView) {
		// 清除WebView默认注入的接口 searchBoxJavaBridge_
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
	}
	
    /**
     * 是否使用第三方jar包的SafeWebViewBridge
     * 
     * @return 是否使用第三方jar包的SafeWebViewBridge
     */
    public static boolean isUse3rdSafeWebViewBridge() {
        boolean append;
        // Priority: forcing the third-party library wins, then forcing the native WebView, then
        // the API level. Example: no flags on API 17 gives true, on API 18 false; both flags set
        // gives true.
        if (mForeFixWebViewBy3rdLibrary) {
            append = true;
            LogHelper.d(TAG, "WebView BugFix Strategy : mForeFixWebViewBy3rdLibrary");
        } else {
            if (mForeNativeWebView) {
                append = false;
                LogHelper.d(TAG, "WebView BugFix Strategy : mForeNativeWebView");
            } else {
                if (Build.VERSION.SDK_INT > 17) {
                    append = false;
                    LogHelper.d(TAG, "WebView BugFix Strategy : SDK_INT > 17 use android native WebView");
                } else {
                    append = true;
                    LogHelper.d(TAG, "WebView BugFix Strategy : SDK_INT <= 17 use 3rdLibrary");
                }
            }
        }

        return append;
    }
	
	@Override
	public boolean webViewBugFixed() {
		// Always the negation of isUse3rdSafeWebViewBridge, following the same priority of flags
		// and API level.
		boolean result = false;
        
        if (mForeFixWebViewBy3rdLibrary) {
            result = false;
            LogHelper.d(TAG, "WebView BugFix Strategy : mForeFixWebViewBy3rdLibrary");
        } else {
            if (mForeNativeWebView) {
                result = true;
                LogHelper.d(TAG, "WebView BugFix Strategy : mForeNativeWebView");
            } else {
                if (Build.VERSION.SDK_INT > 17) {
                    result = true;
                    LogHelper.d(TAG, "WebView BugFix Strategy : SDK_INT > 17 use android native WebView");
                } else {
                    result = false;
                    LogHelper.d(TAG, "WebView BugFix Strategy : SDK_INT <= 17 use 3rdLibrary");
                }
            }
        }

        return result;
	}

	@Override
	public String base64forLocalHtmlTemplet(String encriyption, boolean useLocalHtmlTemplet) {
		// Example: on API 19 with no flags and no template requested the text is returned
		// unchanged; on API 17, or whenever a template is requested, it goes through
		// WebViewCompatUtil.base64EncodeAndReplaceBlanksToEmptyString.
		if (! webViewBugFixed() || useLocalHtmlTemplet) {
			return WebViewCompatUtil.base64EncodeAndReplaceBlanksToEmptyString(encriyption);
		}
		return encriyption;
	}
	
	@Override
	public int getSystemVersionCode() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public String getSystemVersionName() {
		// Build.VERSION.SDK is the API level as a string.
		return Build.VERSION.SDK;
	}

	@Override
	public String getInjectJavascriptCode(BaseInjectedChromeClient baseInjectedChromeClient, String classTag) {
		// A null client yields EMPTY_STRING instead of null.
		String injectedJavascriptCode = EMPTY_STRING;
		if (baseInjectedChromeClient != null) {
			injectedJavascriptCode = baseInjectedChromeClient.getInjectJavascriptCode(classTag);
		}
		return injectedJavascriptCode;
	}

	@Override
	public boolean handleLocalHtmlGoBack(WebView webView) {
		return false;
	}

	@Override
	public void isReadyForPullUpResponse(boolean isFirst) {

	}

	@Override
	public void isReadyForPullDownResponse(boolean isFirst) {

	}

	@Override
	public void executeJavascriptCallback(WebView webView, boolean isLoginFromUI, Bundle loginBundle) {
		boolean clearJsCallbackImmediately = false;
		// Only mJsCallback decides anything here: when it is null, nothing runs and callbacks in
		// the list stay stored.
		if (mJsCallback != null) {
			switch (mJsCallback.callbackType) {
			case JsCallbackMethod.TYPE_CALLBACK__LOGIN_WITH_FAILURE:
				postJavascriptCallback(webView);
				break;
			// A login started from this screen runs the callback directly; otherwise
			// KEY_LOGIN_STATUS in the bundle decides, and a missing key reads as false. Each path
			// that does not run the callback clears all callbacks, so a stale one cannot fire
			// later.
			case JsCallbackMethod.TYPE_CALLBACK_SUCCESS_LOGIN:
				// 如果是H5 通知原生处理登陆。完成登陆之后直接回调。
				if (isLoginFromUI) {
					postJavascriptCallback(webView);
				} else if (loginBundle != null) {
					if (loginBundle.getBoolean(KEY_LOGIN_STATUS)) {// 成功登陆，
						postJavascriptCallback(webView);
					} else {
						clearJsCallbackImmediately = true;
					}
				} else {
					clearJsCallbackImmediately = true;
				}
				break;
			case JsCallbackMethod.TYPE_CALLBACK_SUCCESS_SELECT_ADDRESS:
				if (loginBundle != null) {
					// The address replaces the argument; if the bundle lacks it the parameter
					// becomes null and the function is called with no argument.
					mJsCallback.callbackStringParam = loginBundle.getString("user_default_address");
				}
				postJavascriptCallback(webView);
				break;
			default:
				postJavascriptCallback(webView);
				break;
			}
		}
		
		// 回调未执行时立即清理，防止回调方法混乱
		if (clearJsCallbackImmediately) {
			clearJavascriptCallback();
		}
	}

	@Override
	public void selectAddress(String jsCallback) {

	}

	@Override
	public void share(String jsonString) {

	}

	@Override
	public String getUser(String jsonString) {
		return null;
	}

	@Override
	public void openCrowdfundingDetatil(String crowdfundingid) {
	}

	@Override
	public void openLoanDetail(String financingId, String financingType) {
	}

	@Override
	public void login(String successCallback, String failCallback) {
	}

	@Override
	public void to(String router) {
	}

	@Override
	public void closeCurrentPushPage(String jsonExt) {
	}

	@Override
	public void login(String callback) {
	}

	@Override
	public void getAppInfo(String callback) {
	}

	@Override
	public void showRegister(String callback) {
	}

	@Override
	public void toPageRouter(String jsonString) {
	}

	@Override
	public void setPageTitle(String title) {
	}

	@Override
	public void logEvent(String event) {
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
	public void setDocWidth(int i) {
	}

	@Override
	public void setDocWidth(String str) {
	}

	@Override
	public int checkNetWorkState() {
		return 0;
	}

	@Override
	public void webLog(int msg) {
		
	}

	@Override
	public void webLog(String msg) {
		
	}

	@Override
	public void previewImage(String imgSrc, int position) {
		
	}

	@Override
	public void showShareButton(String jsonString) {
		
	}

	@Override
	public void hiddenShareButton() {
		
	}

	@Override
	public void closeCurrentPage(String jsonString) {
		
	}

	@Override
	public void getSessionInfo(String jsonString) {
		
	}

	@Override
	public void addCalendarEvent(String jsonString, String callBack) {
		
	}


}
