/*
 * An activity that opens a payment-agreement page by POSTing form data from the launching intent
 * into a WebView, then reacts when the page reports success through a JavaScript bridge.
 * afterInject reads the "from" extra and requests the progress feature before the layout exists.
 * init builds the action bar, configures the WebView and calls response, which installs the chrome
 * client and posts. The anonymous WebViewCompat picks the bridge type and routes page success to
 * quit or successQuit depending on "from". gotoNext decides whether leaving hands off to Base's
 * handler or just finishes.
 */
package com.garvifen.mobile.act.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;
import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompatUtil;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.webview.JavascriptBinder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_payment)
public class ConfirmAgreement extends Base {

    @ViewById
    WebView webView;

    /**
     * Origin tag taken from the intent's "from" extra; gotoNext compares it against "setting",
     * "invest", "flow" and "login".
     */
    String from;

    @ViewById(R.id.web_container)
    ViewGroup webContainer;



    @Override
    protected void onDestroy() {
        // Both onDestroy and finish pass the WebView, its container and the window to the helper
        // before the superclass runs.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.onDestroy();
    }


    @Override
    public void finish() {
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.finish();
    }

    /**
     * Inflates a custom banner: the title gets res, the right-hand text is routed to onClick as
     * R.id.amount, and the left image to clickedLeft. Only the custom view is then displayed.
     */
    protected void resetActionbar(int res, String right) {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actBar = mInflater.inflate(R.layout.wt_banner, root, false);

        TextView title = (TextView) actBar.findViewById(R.id.title);
        title.setText(res);

        TextView tvRight = (TextView) actBar.findViewById(R.id.amount);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(right);
        tvRight.setOnClickListener(this);
        this.left = (ImageView) actBar.findViewById(R.id.left);
        left.setOnClickListener(this);

        ActionBar.LayoutParams p = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(actBar, p);
        actionBar.setDisplayShowCustomEnabled(true);

        //返回键前面的空隙
        Object parent = actionBar.getCustomView().getParent();
        // The cast assumes the custom view's parent is a Toolbar; any other parent throws
        // ClassCastException.
        Toolbar toolbar = (Toolbar) parent;
        toolbar.setContentInsetsAbsolute(0, 0);

        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @AfterInject
    void afterInject() {
        // requestFeature must precede setting the content view, which is why this runs in the
        // @AfterInject hook rather than after views.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
        }
    }

    @AfterViews
    void init() {
        resetActionbar(R.string.title_null, "重置支付密码");
        Base.statisticsEvent(this, "page_unionMobilePay_quickAgreement");
        // 打开webview
        if (getIntent() != null && getIntent().getBundleExtra("data") != null) {
            Bundle bundle = getIntent().getBundleExtra("data");
            // Expects a serialized HashMap<String, String> under key "data" inside the "data"
            // bundle. If the map is null, nothing is loaded.
            HashMap<String, String> data = (HashMap<String, String>) bundle.getSerializable("data");
            mGarvifenWebViewCompat.configWebView(webView, true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Drops the bridge object older WebViews register by default under this name.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    AppLog.info("ConfirmAgreement",url);
                    view.loadUrl(url);

                    return true;
                }

            });

            if (data != null) {
                response(data);
            }

            if (getIntent() != null) {
                from = getIntent().getStringExtra("from");
            }

        }


    }

    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {
        @Override
        public void configWebChromeClient(WebView webView) {
            super.configWebChromeClient(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // When webViewBugFixed is true, an instance of ComfirmAgreementJavascript is bound
            // natively. Otherwise InjectedChromeClient injects the static
            // ComfirmAgreementJavascriptCompat class under the same "android" name.
            if(webViewBugFixed()){
                AppLog.debug(ConfirmAgreement.this.TAG,"use android addJavascriptInterface");
                JavascriptBinder.addJavascriptInterface(webView,new ComfirmAgreementJavascript(),
                        "android");
                webView.setWebChromeClient(new WebChromeClient() {

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        updateProgress(view, newProgress);
                    }

                });
            }else{
                AppLog.debug(ConfirmAgreement.this.TAG,"use 3rd safeWebViewBridge");
                // The static class has no instance, so this field is its only route back to this
                // compat object.
                ComfirmAgreementJavascriptCompat.webViewCompat = this;
                webView.setWebChromeClient(new InjectedChromeClient("android",
                        ComfirmAgreementJavascriptCompat.class,ConfirmAgreement.this.TAG) {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        updateProgress(view, newProgress);
                    }

                });
            }
        }

        @Override
        public void success() {
            super.success();
            String from = getIntent().getStringExtra("from");

            // A "flow" origin goes to quit, and since gotoNext is false for "flow", the activity
            // finishes. Any other origin gets the successQuit dialog and the registration event.
            // The quickAgreement event is logged either way.
            if (!TextUtils.isEmpty(from) && from.equals("flow")) {
                ConfirmAgreement.this.quit();
            } else {
                ConfirmAgreement.this.successQuit();
                Base.statisticsEvent(ConfirmAgreement.this.getBaseContext(), "event_registerupayment_success");

            }
            Base.statisticsEvent(ConfirmAgreement.this.getBaseContext(), "UMP_quickAgreement_success");

        }

        @Override
        public void updateProgress(WebView webView, int newProgress) {
            super.updateProgress(webView, newProgress);
            ConfirmAgreement.this.setTitle("正在加载...");
            // WebView progress runs 0–100 while the window progress bar uses 0–10000, so 45
            // becomes 4500.
            ConfirmAgreement.this.setProgress(newProgress * 100);
            // The loading title stays until progress reaches 100, then it is cleared.
            if (newProgress == 100) {
                ConfirmAgreement.this.setTitle("");

            }
        }

        @Override
        public void clearWebViewJavascriptBugRelativeStatic() {
            super.clearWebViewJavascriptBugRelativeStatic();
            // Nulls the static reference so the static class stops holding this compat and,
            // through it, the activity.
            ComfirmAgreementJavascriptCompat.webViewCompat = null;
        }


        @Override
        public void safeDestroyWebView(WebView webView, ViewGroup webContainer, Window window) {
            super.safeDestroyWebView(webView, webContainer, window);
            clearWebViewJavascriptBugRelativeStatic();
        }


    };

    public class ComfirmAgreementJavascript {

        // The page calls it on the web view's bridge thread, so success runs on the UI thread.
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

    /**
     * Static bridge used by InjectedChromeClient; a call does nothing when webViewCompat has been
     * cleared or was never set.
     */
    public static class ComfirmAgreementJavascriptCompat {
        public static WebViewCompat webViewCompat;
        @JavascriptInterface
        public static void success(WebView webView) {
            if(webViewCompat!= null){
                webViewCompat.success();
            }
        }
    }





    /**
     * Builds an application/x-www-form-urlencoded body in which only values are encoded, e.g.
     * {a="1 2"} gives "a=1+2". Pairs follow HashMap iteration order. On
     * UnsupportedEncodingException nothing is posted.
     */
    public void response(HashMap<String, String> data) {

        String url = getString(R.string.api_ump);

        try {
            StringBuffer params = new StringBuffer();
            int i = 0;
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String param;
                param = entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "utf-8");

                // The counter only keeps the first pair from getting a leading "&".
                if (i == 0) {
                    params.append(param);

                } else {
                    params.append("&").append(param);

                }

                i++;

            }
            // The chrome client and bridge are installed before the post so the loaded page can
            // call success.
            mGarvifenWebViewCompat.configWebChromeClient(webView);
            webView.postUrl(url, params.toString().getBytes());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    protected void clickedLeft() {
        quit();
    }


    public void successQuit() {

        // On confirm: if gotoNext is false, a "flow" origin resumes the card flow with that tag
        // and the activity finishes. Otherwise message 3 goes to Base's handler instead of
        // finishing here.
        showNormalTipsDlg("温馨提示", "投资之前请先到个人中心进行充值。", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            hideNormalTipsDialog();

                if (!gotoNext()) {
                    String from = ConfirmAgreement.this.getIntent().getStringExtra("from");
                    if (!TextUtils.isEmpty(from) && from.equals("flow")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", from);
                        CardFlowManager.getInstance(ConfirmAgreement.this).proceed(bundle);
                    }
                    ConfirmAgreement.this.finish();
                } else{
                    handler.sendEmptyMessage(3);

                }




            }
        });
    }

    public void quit() {

        // Same branch as the dialog, without the card-flow step.
        if(!gotoNext()) {
            finish();

        } else{
            handler.sendEmptyMessage(3);

        }



    }

    public boolean gotoNext(){

        // True only for a non-empty "from" outside the four listed values; a null or empty "from"
        // gives false.
        if(getIntent() != null && !TextUtils.isEmpty(from)
                && !from.equals("setting") && !from.equals("invest") && !from.equals("flow") && !from.equals("login")){

            return  true;
        }


        return  false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.amount:
                // Starts the password-reset screen with the user's mobile number and the source
                // "upay".
                String mobile = user().user.mobile;
                Intent intent = new Intent(this,ResetUpayPasswd_.class);
                intent.putExtra("mobile",mobile);
                intent.putExtra("source","upay");
                startActivity(intent);
                break;



            case R.id.left:
                clickedLeft();
                break;

            default:
                break;
        }
    }

}
