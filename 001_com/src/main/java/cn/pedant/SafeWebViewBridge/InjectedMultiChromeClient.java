package cn.pedant.SafeWebViewBridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Collections;
import java.util.List;

public class InjectedMultiChromeClient extends WebChromeClient implements BaseInjectedChromeClient {


    private final String TAG = "InjectedChromeClient";
    private List<JsCallJava> mJsCallJavaList;
    private JsCallJava mJsCallJava;
    private boolean mLoadLocalHtml;
    private boolean mIsInjectedJS;

    /**
     * @param injectedName the Js Object name.
     * @param requiredType the Interface class which implement the Java function.
     */
    public InjectedMultiChromeClient(String injectedName, Class requiredType, String dummyCode) {
        mJsCallJava = new JsCallJava(injectedName, requiredType);
        mJsCallJavaList = Collections.singletonList(mJsCallJava);
        getInjectJavascriptCode(dummyCode);
    }

    public InjectedMultiChromeClient(JsCallJava jsCallJava, String dummyCode) {
        mJsCallJava = jsCallJava;
        mJsCallJavaList = Collections.singletonList(mJsCallJava);
        getInjectJavascriptCode(dummyCode);
    }

    /**
     * @param jsCallJavaList JsCallJava List
     * @param dummyCode the dummy code will be injected to webview
     */
    public InjectedMultiChromeClient(List<JsCallJava> jsCallJavaList, String dummyCode) {
        mJsCallJavaList = jsCallJavaList;
        getInjectJavascriptCode(dummyCode);
    }

    /**
     * @param mJsCallJavaList JsCallJava List
     * @param loadLocalHtml If you test a local html code, you can set this param to true.
     * @param dummyCode the dummy code will be injected to webview
     */
    public InjectedMultiChromeClient(List<JsCallJava> mJsCallJavaList, boolean loadLocalHtml, String dummyCode) {
        this.mJsCallJavaList = mJsCallJavaList;
        getInjectJavascriptCode(dummyCode);
        mLoadLocalHtml = loadLocalHtml;
    }


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        if (mJsCallJavaList != null){
            for (JsCallJava mJsCallJava :
                    mJsCallJavaList) {
                String callbackValue = mJsCallJava.call(view, message);
                if (!TextUtils.isEmpty(callbackValue)) {
                    result.confirm(callbackValue);
                    return true;
                }
            }
        }
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            mIsInjectedJS = false;
        } else if (!mIsInjectedJS) {
            registerMultiJavascriptObject(view, true);
            Log.d(TAG, " inject js interface completely on progress " + newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Loads the preload interface JS of every JsCallJava into the WebView, unless already injected.
     * @param webView WebView
     * @param isInjectedFromPageFinish true to mark the interfaces as injected
     */
    @Override
    public void injectJavascriptObject(WebView webView, boolean isInjectedFromPageFinish) {
        if (!mIsInjectedJS) {
            registerMultiJavascriptObject(webView, isInjectedFromPageFinish);
       }
    }

    private synchronized void registerMultiJavascriptObject(WebView webView, boolean isInjectedFromPageFinish) {
        if (!mIsInjectedJS && (mJsCallJavaList != null && !mJsCallJavaList.isEmpty())) {
            for (JsCallJava mJsCallJava :mJsCallJavaList) {
                webView.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            }
            if (isInjectedFromPageFinish) {
                mIsInjectedJS = true;
            }
        }

    }

    @Override
    public String getInjectJavascriptCode(String dummyCode) {
        StringBuilder dummyJs = new StringBuilder();
        if (mJsCallJavaList != null) {
            for (JsCallJava mJsCallJava : mJsCallJavaList) {
                dummyJs.append(mJsCallJava.getPreloadInterfaceJS());
            }
        }
        return dummyJs.toString();
    }
}
