/*
 * Bridges page JavaScript to Java objects for a WebView: on the first progress update above 25, or
 * when injectJavascriptObject is called, each JsCallJava's preload script is run through loadUrl,
 * and JavaScript prompt() calls are answered by asking the objects in list order.
 * onProgressChanged, injectJavascriptObject and registerMultiJavascriptObject share the
 * mIsInjectedJS flag so scripts load once per page; progress at or below 25 clears it so the next
 * page is injected again.
 */
package cn.pedant.SafeWebViewBridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garvifen.baselayer.utils.LogHelper;

import java.util.Collections;
import java.util.List;

/**
 * WebView的Javascript Chrome client，完成初始化注入。
 * <p/>
 * 支持同时注入多个 JsCallJava 接口。
 */
public class InjectedMultiChromeClient extends WebChromeClient implements BaseInjectedChromeClient {
	// WebView的Java调用Javascript方法的代理
	private JsCallJava mJsCallJava;

	private List<JsCallJava> mJsCallJavaList;

	private final String TAG = "InjectedChromeClient";
	
	// 是否注入JS
	private boolean mIsInjectedJS;

	// 是否加载本地html页面
	private boolean mLoadLocalHtml;
	
	public InjectedMultiChromeClient(JsCallJava callJava, String classTag) {
		mJsCallJava = callJava;
		mJsCallJavaList = Collections.singletonList(mJsCallJava);
		getInjectJavascriptCode(classTag);
	}

	public InjectedMultiChromeClient(String objectName, Class<?> javaScriptObject, String classTag) {
		mJsCallJava = new JsCallJava(objectName, javaScriptObject);
		mJsCallJavaList = Collections.singletonList(mJsCallJava);
		getInjectJavascriptCode(classTag);
	}
	
	/**
	 * Multi JS注入
	 */
	public InjectedMultiChromeClient(List<JsCallJava> callJavaList, String classTag) {
		mJsCallJavaList = callJavaList;
		getInjectJavascriptCode(classTag);
	}
	
	public InjectedMultiChromeClient(List<JsCallJava> callJavaList, boolean loadLocalHtml, String classTag) {
		mJsCallJavaList = callJavaList;
		getInjectJavascriptCode(classTag);
		mLoadLocalHtml = loadLocalHtml;
	}
	
	/*
	 * 通知应用 alert
	 */
	@Override
	public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
		// Confirming and returning true marks the alert as handled, so no dialog appears and the
		// page's script goes on.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		LogHelper.d(TAG, "onProgressChanged = " + newProgress);
		// Example: progress 10 clears the flag, 30 injects and sets it, 60 is skipped, and a new
		// page reporting 10 allows injection again.
		if (newProgress <= 25) {
			mIsInjectedJS = false;
		} else if (!mIsInjectedJS) {
			registerMultiJavascriptObject(view, true);
			Log.d(TAG, " inject js interface completely on progress " + newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
	/**
	 * 向webView添加Javascript方法
	 * 
	 * @param webView
	 *            ：WebView实例
	 * @param updateInjectState
	 *            ：是否更新注入js状态。
	 */
	private synchronized void registerMultiJavascriptObject(WebView webView, boolean updateInjectState) {
		if (!mIsInjectedJS) {
			// 向webView添加Javascript方法
			if (mJsCallJavaList != null && !mJsCallJavaList.isEmpty()) {
				for (JsCallJava jsCallJava : mJsCallJavaList) {
					LogHelper.d(TAG, "InjectMultiChromeClient inject Javascript");
					webView.loadUrl(jsCallJava.getPreloadInterfaceJS());
				}
				// With false the flag stays clear and later calls load the scripts again; a null
				// or empty list also leaves it clear, so every update above 25 retries.
				if (updateInjectState) {
					mIsInjectedJS = true;
				}
			}
		}
	}
	
	@Override
	public void injectJavascriptObject(WebView webView, boolean updateInjectState) {
		LogHelper.d(TAG, "mIsInjectedJS=" + mIsInjectedJS);
		if (!mIsInjectedJS) {
			registerMultiJavascriptObject(webView, updateInjectState);
		}
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if (this.mJsCallJavaList !=null) {
			for (JsCallJava jsCallJava : mJsCallJavaList) {
				// The first non-empty result answers the prompt and later objects are not asked;
				// with none, the cancelled prompt returns null to the page.
				String prompt = jsCallJava.call(view, message);
				if (!TextUtils.isEmpty(prompt)) {
					result.confirm(prompt);
					return true;
				}
			}
		}

		result.cancel();
		return true;
	}
	
	/**
	 * 所有注册到JS的接口。
	 */
	@Override
	public String getInjectJavascriptCode(String classTag) {
		// Joins every preload script in list order, empty for a null list; the constructors call
		// it for its logging and drop the result.
		StringBuilder builder = new StringBuilder();
		if (mJsCallJavaList != null) {
			for (JsCallJava jsCallJava : mJsCallJavaList) {
				LogHelper.d(TAG, classTag + " > InjectedMultiChromeClient.getInjectJavascriptCode() : " + jsCallJava.getPreloadInterfaceJS());
				builder.append(jsCallJava.getPreloadInterfaceJS());
			}
			return builder.toString();
		}
		return builder.toString();
	}
}
