/*
 * Holds one pending JavaScript callback: a type code that picks the branch in
 * executeJavascriptCallback, the window function name to call, and an optional raw argument
 * string.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.text.TextUtils;

public class JsCallbackMethod {
	public static final int TYPE_CALLBACK_NOMATTER_SUCCESS = 1;
	public static final int TYPE_CALLBACK_SUCCESS_DEFAULT = 2;
	public static final int TYPE_CALLBACK_SUCCESS_LOGIN = 3;
	public static final int TYPE_CALLBACK_SUCCESS_SELECT_ADDRESS = 4;
	public static final int TYPE_CALLBACK_SHARE = 5;
	public static final int TYPE_CALLBACK__LOGIN_WITH_FAILURE = 6;

	/**
	 * Codes 7 and 8 have no case in executeJavascriptCallback, so they fall to its default branch
	 * and post.
	 */
	public static final int TYPE_GET_APPINFO = 7;// 获取appinfo
	public static final int TYPE_ADD_CALENDAR_EVENT = 8;
	public static final String KEY_BUNDLE_GET_APP_INFO="KEY_GET_APP_INFO";

	public int callbackType;

	public String callbackName;

	public String callbackStringParam;

	public JsCallbackMethod(int callbackType, String callbackName, String callbackStringParam) {
		this.callbackType = callbackType;
		this.callbackName = callbackName;
		this.callbackStringParam = callbackStringParam;
	}

	public static JsCallbackMethod newInstance(int callbackType, String callbackName, String callbackStringParam) {
		return new JsCallbackMethod(callbackType, callbackName, callbackStringParam);
	}

	public boolean isValid() {
		// A name needs at least one non-whitespace character: "  " fails. A null name fails before
		// trim is reached.
		return !TextUtils.isEmpty(callbackName) && !TextUtils.isEmpty(callbackName.trim());
	}
}
