/*
 * Runs a web payment in a WebView for one of three flows chosen by the intent's "flag" extra:
 * binding a card, bidding on a loan, or bidding on a project. After the views are bound, init
 * configures the WebView and posts the matching request on the default EventBus. The matching
 * onEventMainThread handler takes the returned field map, turns it into a form body and posts it
 * to the api_ump URL. The page reports completion by calling success on a JavaScript object named
 * "android". The shared mGarvifenWebViewCompat handles progress display, success handling and
 * teardown.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;
import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompatUtil;

import com.garvifen.event.request.BindCardRequest;
import com.garvifen.event.request.ProjectUpaymentRequest;
import com.garvifen.event.request.UpaymentRequest;
import com.garvifen.event.response.ProjectUpaymentResponse;
import com.garvifen.event.response.UpaymentResponse;
import com.garvifen.event.response.BindCardResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.webview.JavascriptBinder;
import com.google.gson.internal.LinkedTreeMap;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_payment)
public class Payment extends Base {

    public static final String TAG = "Payment";

    /**
     * 绑卡
     */
    public static final int BIND_CARD = 1;

    /**
     * 投标
     */
    public static final int BID = 2;

    /**
     * 项目投标
     */
    public static final int BID_PROJECT = 3;

    @ViewById
    WebView webView;

    @ViewById(R.id.web_container)
    ViewGroup webContainer;

    /**
     * Set by the first success callback. Later callbacks see true and do nothing, so a page that
     * reports success repeatedly starts Main_ only once.
     */
    boolean success = false;

    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {
        public void configWebChromeClient(WebView webView) {
            super.configWebChromeClient(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // There are two bridge paths. When webViewBugFixed() is true, a PaymentJavascript
            // instance is bound directly. Otherwise this compat is stored in a static field, and
            // InjectedChromeClient exposes the static PaymentJavascriptCompat under the same name.
            // Either way, the chrome client forwards progress to updateProgress.
            if (webViewBugFixed()) {
                AppLog.debug(Payment.TAG, "use android addJavascriptInterface");
                JavascriptBinder.addJavascriptInterface(webView, new PaymentJavascript(), "android");
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }
                });
            } else {
                AppLog.debug(Payment.TAG, "use 3rd safeWebViewBridge");
                PaymentJavascriptCompat.webViewCompat = this;
                webView.setWebChromeClient(new InjectedChromeClient("android", PaymentJavascriptCompat.class, "Payment") {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }
                });
            }
        }

        public void updateProgress(WebView view, int newProgress) {
            super.updateProgress(view, newProgress);
            setTitle("正在加载...");
            // Window progress runs from 0 to 10000, so the 0 to 100 page progress is scaled by
            // 100; for example, 45 becomes 4500. At 100 the loading title is cleared.
            setProgress(100 * newProgress);
            if (newProgress == 100) {
                setTitle("");
            }
        }

        public void success() {
            super.success();
            if (!Payment.this.success) { //多次支付结果成功均以第一次为准
                Payment.this.success = true;
                AppLog.error("", "payment success");
                Intent intent = new Intent(Payment.this, Main_.class);
                // A missing or unknown flag (-1) matches no case, so nothing happens beyond
                // marking success. For BIND_CARD the activity just finishes. For both bid flags,
                // Main_ is started with the same flag value and the back stack is cleared through
                // startActivityAndClear.
                switch (getIntent().getIntExtra("flag", -1)) {
                    case BIND_CARD:
                        finish();
                        break;
                    case BID:
                        intent.putExtra("flag", getIntent().getIntExtra("flag", BID));
                        startActivityAndClear(intent);
                        break;
                    case BID_PROJECT:
                        intent.putExtra("flag", getIntent().getIntExtra("flag", BID_PROJECT));
                        startActivityAndClear(intent);
                        break;
                }
            }
        }

        public void clearWebViewJavascriptBugRelativeStatic() {
            // Drops the static reference set in configWebChromeClient, after which
            // PaymentJavascriptCompat.success does nothing.
            PaymentJavascriptCompat.webViewCompat = null;
        }
    };

    @Override
    protected void onDestroy() {
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.onDestroy();
    }

    //比onDestroy()先执行
    @Override
    public void finish() {
        // Tears down the WebView before the activity finishes. onDestroy calls it too, which
        // covers an activity destroyed without finish().
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.finish();
    }

    /**
     * Runs from init_ before the parent onCreate and before any layout is set. requestFeature
     * needs this order, because a window feature can only be requested before content is added.
     */
    @AfterInject
    void afterInject() {
        //设置支付控件能支持进度条
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                Window.PROGRESS_VISIBILITY_ON);//设置支付加载控件能显示进度条
    }

    @AfterViews
    void init() {
        mGarvifenWebViewCompat.clearJavascriptCallback();

        final String loanId = getIntent().getStringExtra("loanId"); // if flag == BID
        // amount defaults to 0 when absent and is truncated to an int for the bid request, so 99.9
        // is sent as 99.
        final double amount = getIntent().getDoubleExtra("amount", 0d); // if flag == BID

        webView.getSettings().setJavaScriptEnabled(true);
        mGarvifenWebViewCompat.configWebView(webView, true);
        // searchBoxJavaBridge_ is an interface that older Android WebViews add on their own;
        // removing it keeps the page from reaching it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation, including redirects from the payment page, loads in this same
                // WebView rather than in an outside browser.
                view.loadUrl(url);
                return true;
            }
        });

        final Intent intent = getIntent();

        // Only the request is posted here. Nothing is loaded until the matching response arrives
        // in onEventMainThread.
        switch (intent.getIntExtra("flag", -1)) {
            case BIND_CARD:
                final String no = intent.getStringExtra("no");
                EventBus.getDefault().post(new BindCardRequest(this, no).ext(user()));
                break;
            case BID:
                EventBus.getDefault().post(new UpaymentRequest(this, loanId, (int) amount)
                        .ext(user()));
                break;
            case BID_PROJECT:
                final String projectId = getIntent().getStringExtra("projectId");
                final String invest = getIntent().getStringExtra("invest");
                final String rewardId = getIntent().getStringExtra("rewardId");
                EventBus.getDefault().post(new ProjectUpaymentRequest(this, projectId, invest)
                        .add("rewardId", rewardId)
                        .ext(user()));
                break;

        }
    }

    public void onEventMainThread(BindCardResponse event) {
        // When handleError returns true, the response data is treated as a string-to-string map
        // and handed to response.
        if (handleError(event)) {
            response((LinkedTreeMap<String, String>) event.result.data);
        }
    }

    public void onEventMainThread(UpaymentResponse event) {
        if (handleError(event)) {
            response((LinkedTreeMap<String, String>) event.result.data);
        }
    }

    public void onEventMainThread(ProjectUpaymentResponse event) {
        if (handleError(event)) {
            response((LinkedTreeMap<String, String>) event.result.data);
        }
    }

    public void response(LinkedTreeMap<String, String> data) {
        try {
            // Builds a form-encoded body in the map's iteration order. Keys are used as they are,
            // values are UTF-8 URL-encoded, and every pair after the first is prefixed with &. For
            // example, {orderId: "7", note: "a b"} gives orderId=7&note=a+b.
            StringBuffer postData = new StringBuffer();
            int i = 0;
            Map<String, String> result = data;
            for (Map.Entry<String, String> entry : result.entrySet()) {
                String item = entry.getKey()
                        + "="
                        + URLEncoder.encode(
                        entry.getValue(), "utf-8");
                if (i != 0) {
                    item = "&" + item;
                }
                postData.append(item);
                i++;
            }

            // The chrome client, and with it the JavaScript bridge, is set up only now, just
            // before the form is posted.
            mGarvifenWebViewCompat.configWebChromeClient(webView);
            webView.postUrl(getString(R.string.api_ump),
                    postData.toString().getBytes());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound as "android" only on the direct addJavascriptInterface path. The page calls it on the
     * web view's bridge thread, so success runs on the UI thread.
     */
    public class PaymentJavascript {
        @JavascriptInterface
        public void success() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mGarvifenWebViewCompat.success();
                }
            });
        }
    }

    public static class PaymentJavascriptCompat {
        /**
         * Static slot holding the live compat on the injected-bridge path. It is null before
         * configWebChromeClient takes that path and again after it is cleared.
         */
        public static WebViewCompat webViewCompat;

        @JavascriptInterface
        public static void success(WebView webView) {
            if (webViewCompat != null) {
                webViewCompat.success();
            }
        }
    }
}
