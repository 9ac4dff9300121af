package cn.pedant.SafeWebViewBridge.compat;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import cn.pedant.SafeWebViewBridge.BaseInjectedChromeClient;
import cn.pedant.SafeWebViewBridge.JsCallJava;

import java.util.List;

public interface WebViewCompat {
	
	public static final String ANDROID_UA_CHARACTERISTIC = "GarvifenAppAndroid";
	
	public static final String EMPTY_STRING = "";

	public static final String KEY_LOGIN_STATUS = "key_login_status";

	public static final String JS_NAME_FENGJRAPP = "GarvifenApp";
	public static final String JS_NAME_FENGJRAPPINTERFACE = "garvifenAppInterface";

	public static final String JS_NAME_ANDROID = "android";

	public static final String JS_NAME_PROJECTDESCRIPTION_DATAS = "datas";
	public static final String JS_NAME_PROJECTDESCRIPTION_GARVIFEN = "garvifen";
	public static final String JS_NAME_PROJECTDESCRIPTION_FENGJRAPPINTERFACE = "garvifenAppInterface";
	
	/**
	 * 根据进度调整WebView。
	 * 
	 * @param webView
	 *            当前WebView。
	 * @param currentProgress
	 *            当前的网页加载进度。
	 */
	public void updateProgress(WebView webView, int currentProgress);

	/**
	 * 安全关闭 webView, 分为以下几种情况: a .容器webViewContainer和Activity的Window
	 * window均不为空，释放容器再释放WebView，释放window； b. 容器webViewContainer为空，Activity的Window
	 * window不为空，仅仅 释放window；
	 * 
	 * @param webView
	 *            当前WebView。
	 * @param webViewContainer
	 *            放置webView的容器。
	 * @param window
	 *            当前Activity的Window。
	 */
	public void safeDestroyWebView(WebView webView, ViewGroup webViewContainer, Window window);

	/**
	 * 清除javascript有bug的static变量，点击返回按钮清除;
	 */
	public void clearWebViewJavascriptBugRelativeStatic();

	/**
	 * 准备JsCallJava对象列表。
	 */
	public void prepareJsCallJavaObjectList();

	/**
	 * 保存文档内部JS回调函数。
	 * 
	 * @param callbackName
	 *            JS回调Function。
	 */
	public void saveJavascriptCallback(JsCallbackMethod callbackName);

	/**
	 * Add javascript call-back method
	 * @param jsCallbackMethod
     */
	public void addJavascriptCallBack(JsCallbackMethod jsCallbackMethod);


	/**
	 * choose mCallbackName by some condition
	 * @param isOk
     */
	public void chooseCallBackMethod(boolean isOk);

	/**
	 * 清除保存好的javascript回调函数。在跳转到其他文档时，清除之前的回调。
	 */
	public void clearJavascriptCallback();

	public JsCallbackMethod getSavedJsCallback();

	/**
	 * 是否存在待执行的JS回调。
	 * 
	 * @return true表示存在待执行的回调，false表示不存在。
	 */
	public boolean hasSavedJsCallbackToExecute();

	/**
	 * 暴露给JS使用的接口。
	 */
	public List<JsCallJava> getJsCallbackList();

	/**
	 * 异步执行JS回调。
	 * 
	 * @param webView
	 *            : 当前WebView。
	 */
	public void postJavascriptCallback(WebView webView);

	/**
	 * 设置WebChromeClient过程。
	 * 
	 * @param webView
	 *            当前WebView。
	 */
	public void configWebChromeClient(WebView webView);

	/**
	 * 配置WebView。
	 * 
	 * @param webView
	 *            待设置的WebView。
	 * @param clearSavedJsCallback
	 *            是否清除之前保存的js回调。
	 */
	public void configWebView(WebView webView, boolean clearSavedJsCallback);

	/**
	 * 移除WebView中默认注入的JavaScript接口。
	 */
	public void removeDefaultInjectedJavascriopt(WebView webView);

	/**
	 * WebView Bug是否已经修复。
	 * 
	 * @return TRUE: WebView Bug已修复。 FALSE: WebView Bug未修复。
	 */
	public boolean webViewBugFixed();

	/**
	 * 加载本地H5模版。
	 * 
	 * @param encriyption
	 *            : 源字符.
	 * @param useLocalHtmlTemplet
	 *            : 是否是加载本地H5模版。
	 */
	public String base64forLocalHtmlTemplet(String encriyption, boolean useLocalHtmlTemplet);

	/**
	 * SDK系统版本号。
	 */
	public int getSystemVersionCode();

	/**
	 * SDK系统版本名字。
	 */
	public String getSystemVersionName();

	/**
	 * 获取注入WebView需要执行的字符串。
	 * 
	 * @param baseInjectedChromeClient
	 *            WebChromeClient代理。
	 * @param classTag
	 *            日志打印的，某个Activity、URL链接或者标记等等，以便知道这行日志来自哪个Activity等。
	 * @return 需要注入WebView的JS代码。
	 */
	public String getInjectJavascriptCode(BaseInjectedChromeClient baseInjectedChromeClient, String classTag);

	public boolean handleLocalHtmlGoBack(WebView webView);

	public void isReadyForPullUpResponse(boolean isFirst);

	public void isReadyForPullDownResponse(boolean isFirst);

	/**
	 * 执行Javascript回调。
	 * 
	 * @param webView
	 *            当前WebView。
	 * @param isAccountLoggedInFromUI
	 *            完成登录是从当前界面跳转过去的。
	 * @param closeLoginBundle
	 *            登录结束后返回的数据。
	 */
	public void executeJavascriptCallback(WebView webView, boolean isAccountLoggedInFromUI, Bundle closeLoginBundle);

	/**
	 * 选择地址
	 * @param jsCallback
     */
	public void selectAddress(String jsCallback);



	/**
	 * 分享
	 * @param jsonString
     */
	public void share(String jsonString);


	/**
	 * 获取用户信息
	 * @param jsonString
	 */
	public String getUser(String jsonString);


	/**
	 * 众筹详情
	 * @param crowdfundingid
     */
	public void openCrowdfundingDetatil(String crowdfundingid);

	/**
	 * 项目详情
	 * @param financingId
     * @param financingType
     */
	public void openLoanDetail(String financingId, String financingType);

	/**
	 * H5登录
	 * @param successCallback
	 * @param failCallback
     */
	public void login(String successCallback, String failCallback);


	/**
	 * 跳转
	 * @param router
     */
	public void to(String router);

	/**
	 * close present page which move in
	 * @param jsonExt
     */
	public void closeCurrentPushPage(String jsonExt);

	/**
	 * login
     */
	public void login(String callback);

	/**
	 * load app info
	 * @param callback
     */
	public void getAppInfo(String callback);

	/**
	 * show register page
	 * @param callback
     */
	public void showRegister(String callback);

	/**
	 * pageRouter ( AppDialog and shortLine)
	 * @param jsonString
     */
	public void toPageRouter(String jsonString);


	/**
	 * set page title
	 * @param title
     */
	public void setPageTitle(String title);

	/**
	 * log event for app
	 * @param event
     */
	public void logEvent(String event);

	/**
	 * success  to base layer
	 */
	public void success();

	/**
	 * App Description 开始
     */
	public String getDocumentId();

	public String getProjectId();

	public String getTitle();

	public String getIntroduction();

	public String getDetail();

	public String getDetailDescription();

	public String getBanner();

	public String getImgJson();

	public void setDocWidth(int width);

	public void setDocWidth(String str);

	/*
	 * App Description 结束
     */


	/**
	 * 判断当前网络是WiFi或者移动网络
	 * @return 网络状态
     */
	int checkNetWorkState();

	public void webLog(int msg);

	public void webLog(String msg);


	public void previewImage(String jsonImg, int position);


	public void showShareButton(String shareParams);


	public void hiddenShareButton();


	public void closeCurrentPage(String jsonPopData);


	public void getSessionInfo(String callback);

	public void addCalendarEvent(String calendarParams,String callback);



}
