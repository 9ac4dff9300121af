/*
 * Mutable record of one JavaScript callback: a type code that executeJavascriptCallback switches
 * on, the window function's name and a raw argument string. isValid accepts a name only if it
 * still has text after trimming.
 */
package cn.pedant.SafeWebViewBridge.compat;

import android.text.TextUtils;

/**
 * H5 JS回调。
 */
public class JsCallbackMethod {
	public static final int TYPE_CALLBACK_NOMATTER_SUCCESS = 1;
	public static final int TYPE_CALLBACK_SUCCESS_DEFAULT = 2;
	public static final int TYPE_CALLBACK_SUCCESS_LOGIN = 3;
	public static final int TYPE_CALLBACK_SUCCESS_SELECT_ADDRESS = 4;//h5引导选择地址
	public static final int TYPE_CALLBACK_SHARE = 5;	// JS回调类型是分享
	public static final int TYPE_CALLBACK__LOGIN_WITH_FAILURE = 6;	// JS回调类型，需要等到登录的情况下执行。
	
	public static final int TYPE_GET_APPINFO = 7;	// 获取App信息的回调

	public static final int TYPE_ADD_CALENDAR_EVENT = 8;	// 插入日历事件


	public static final String KEY_BUNDLE_GET_APP_INFO = "KEY_GET_APP_INFO";

	/**
	 * Compared against the TYPE_ constants; values matching none of the switch cases take the
	 * default branch and are simply posted.
	 */
	public int callbackType;
	// JS回调方法名
	public String callbackName;

	// JS回调方法参数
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
		// Example: null, "" and "  " are invalid, while " cb " is valid.
		if (TextUtils.isEmpty(callbackName) || TextUtils.isEmpty(callbackName.trim())) {
			return false;
		} else {
			return true;
		}
	}
}
