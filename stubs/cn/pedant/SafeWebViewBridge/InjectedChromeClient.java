// Stand-in for the core of the Safe Java-JS WebView Bridge (cn.pedant.SafeWebViewBridge.InjectedChromeClient): a
// WebChromeClient that exposes one class's static methods to the page (see JsCallJava). It defines the JS object once
// the page has loaded a quarter of the way (and again on injectJavascriptObject), answers the bridge's prompt() calls
// and confirms alerts.
package cn.pedant.SafeWebViewBridge;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class InjectedChromeClient extends WebChromeClient implements BaseInjectedChromeClient {
    private final JsCallJava mJsCallJava;
    private boolean mIsInjectedJS;

    public InjectedChromeClient(String injectedName, Class injectedCls, String classTag) {
        mJsCallJava = new JsCallJava(injectedName, injectedCls);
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
            view.loadUrl(mJsCallJava.getPreloadInterfaceJS());
            mIsInjectedJS = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        String answer = mJsCallJava.call(view, message);
        if (answer == null) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        result.confirm(answer);
        return true;
    }

    @Override
    public void injectJavascriptObject(WebView webView, boolean updateInjectState) {
        webView.loadUrl(mJsCallJava.getPreloadInterfaceJS());
        if (updateInjectState) {
            mIsInjectedJS = true;
        }
    }

    @Override
    public String getInjectJavascriptCode(String classTag) {
        return mJsCallJava.getPreloadInterfaceJS();
    }
}
