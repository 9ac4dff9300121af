/*
 * Shows a bank payment agreement page in a WebView and reacts when the page reports success. init
 * reads the intent's "data" bundle: "from" picks the action bar title and the success route. If
 * "type" is "url", the page posts to a given url; otherwise response form-encodes a serialized map
 * and posts it to api_ump. The page calls success through a JavaScript bridge named android, which
 * is either the platform interface or a static injected class, chosen by webViewBugFixed. success
 * sets isSuccess, and while the activity is resumed, successQuit broadcasts, moves CardFlowManager
 * on and finishes. Back and the left button broadcast only when isSuccess holds, then go back in
 * the card flow.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Build;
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
import android.webkit.WebSettings;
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
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.webview.JavascriptBinder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_payment)
public class UpayAgreementActivity extends Base {

    @ViewById
  WebView webView;
    @ViewById(R.id.web_container)
    ViewGroup webContainer;
    /**
     * onResume sets this and onPause clears it. success quits only while the screen is in front.
     */
    boolean isResume = false;
    /**
     * Set once the page reports success and never cleared. Back and left-button handling use it to
     * decide whether to broadcast.
     */
    boolean isSuccess = false;


    /**
     * Holds the bridge setup and the success callback. Both JavaScript paths end in this object's
     * success.
     */
    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {
        @Override
        public void configWebChromeClient(WebView webView) {
            super.configWebChromeClient(webView);

            webView.getSettings().setJavaScriptEnabled(true);

            // 使用，android本身的addJavascriptInterface
            if (this.webViewBugFixed()) {
                AppLog.debug(UpayAgreementActivity.this.TAG, "use android addJavascriptInterface");

                // The bridge object keeps a reference to this compat, so a page call reaches the
                // success override below.
                JavascriptBinder.addJavascriptInterface(webView, new UpayAgreementJs(this), "android");

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // Both bridge branches feed page progress into updateProgress.
                        updateProgress(view, newProgress);
                    }
                });


            } else {

                //使用 安全WebView
                AppLog.debug(UpayAgreementActivity.this.TAG, "use 3rd safeWebViewBridge");
                // The injected client calls a static method, so the compat is published through a
                // static field. Each call to configWebChromeClient replaces it.
                UpayAgreementJsCompat.webViewCompat = this;
                webView.setWebChromeClient(new InjectedChromeClient("android", UpayAgreementJsCompat.class, UpayAgreementActivity.this.TAG) {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // Only a non-null view is passed on to super and updateProgress.
                        if (view != null) {
                            super.onProgressChanged(view, newProgress);
                            updateProgress(view, newProgress);
                        }

                    }
                });
            }
        }

        @Override
        public void updateProgress(WebView view, int progress) {
            super.updateProgress(view, progress);

            // The loading title is set on every update and cleared only when progress reaches 100.
            UpayAgreementActivity.this.setTitle("正在加载...");
            // Activity progress runs from 0 to 10000. Page progress 45 becomes 4500, and 100
            // becomes 10000, which ends the bar.
            UpayAgreementActivity.this.setProgress(progress * 100);

            if (progress == 100) {
                UpayAgreementActivity.this.setTitle("");
            }
        }

        @Override
        public void clearWebViewJavascriptBugRelativeStatic() {
            super.clearWebViewJavascriptBugRelativeStatic();
        }

        @Override
        public void success() {
            isSuccess = true;
            // If the page reports success while paused, only isSuccess is recorded and nothing
            // quits here. Back or the left button then take the success route.
            if (isResume) {
                String from = getIntent().getStringExtra("from");
                AppLog.debug("recharge", "UpayAgreement.recharge h5 success()");
                if (!TextUtils.isEmpty(from)) {
                    successQuit();
                } else {
                    successQuit();
                }
            }
        }
    };

    /**
     * Instance bridge for the platform-interface path. webViewCompat is the outer compat handed in
     * at setup.
     */
    class UpayAgreementJs {
        public WebViewCompat webViewCompat;

        public UpayAgreementJs(WebViewCompat webViewCompat){
            this.webViewCompat = webViewCompat;
        }
        // The page calls it on the web view's bridge thread, so success runs on the UI thread.
        @JavascriptInterface
        public void success() {
            if(webViewCompat!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webViewCompat.success();
                    }
                });
            }
        }
    }

    /**
     * Static bridge for the injected chrome client. success does nothing until
     * configWebChromeClient has set webViewCompat.
     */
    public static class UpayAgreementJsCompat{
        public static WebViewCompat webViewCompat;

        @JavascriptInterface
        public static void success(WebView wv) {
            if(webViewCompat!=null){
                webViewCompat.success();
            }
        }
    }



    /**
     * Replaces the action bar with the wt_banner view. titleId becomes the title and title is
     * shown on the amount view. Both amount and left send their clicks to onClick.
     */
    protected void resetActionbar(int titleId, String title) {
        ActionBar ab = getSupportActionBar();
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.wt_banner, root, false);

        TextView t = (TextView) v.findViewById(R.id.title);
        t.setText(titleId);

        //Button liner, forget password
        TextView amount = (TextView) v.findViewById(R.id.amount);
        amount.setVisibility(View.VISIBLE);
        amount.setText(title);
        amount.setOnClickListener(this);

        left = (ImageView) v.findViewById(R.id.left);
        left.setOnClickListener(this);

        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        ab.setCustomView(v, layout);
        ab.setDisplayShowCustomEnabled(true);

        //Don't know why ( maybe toolbar ), get the custom view's parent, toolbar; Then set content shift 0
        Toolbar parent = (Toolbar) ab.getCustomView().getParent();
        parent.setContentInsetsAbsolute(0, 0);

        // Leaves only custom display turned on, which drops the default title and home items.
        ab.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @AfterInject
    void afterInject() {
        // requestFeature must run before any content is set, which is why this runs after
        // injection rather than in init.
        final Window window = getWindow();
        window.requestFeature(Window.FEATURE_PROGRESS);
        window.setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
    }

    @AfterViews
    void init() {
        // The "data" bundle is optional. With no bundle, from stays empty and the title_null title
        // is used.
        Bundle data = getIntent().getBundleExtra("data");
        String from = "";
        if (data != null) {
            from = data.getString("from");
        }

        // withdraw, recharge and bind each get their own title; any other value gets title_null.
        // Only the recharge call passes no reset-password text.
        if (!TextUtils.isEmpty(from)) {
            if (from.equals("withdraw")) {
                resetActionbar(R.string.title_withdraw, getString(R.string.reset_pay_password));
            } else if (from.equals("recharge")) {
                resetActionbar(R.string.title_recharge);
            } else if (from.equals("bind")) {
                resetActionbar(R.string.title_bind_card, getString(R.string.reset_pay_password));
            } else {
                resetActionbar(R.string.title_null, getString(R.string.reset_pay_password));
            }
        }else{
            resetActionbar(R.string.title_null, getString(R.string.reset_pay_password));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        mGarvifenWebViewCompat.configWebView(webView,true);

        // remove the JavaScript interface injected by the system WebView
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        supportUpperSDK21();

        // load every link inside this WebView
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                AppLog.info("UpayAgreementActivity", url);
                return true;
            }
        });

        String type = null;
        HashMap<String, String> map = null;


        if (data != null) type = data.getString("type");
        // A type of "url" posts to the bundle's url with no body. Any other type expects a
        // serializable map under the key "data" inside that same bundle.
        if (!TextUtils.isEmpty(type) && type.equals("url")) {
            Bundle bundle = getIntent().getBundleExtra("data");
            String url = bundle.getString("url");
            webView.postUrl(url, null);
        } else {
            if (data != null) map = (HashMap) data.getSerializable("data");
            // Without a map the activity finishes and loads nothing. finish also tears down the
            // WebView.
            if (map == null) finish();
            if (map != null) response(map);
        }
        // 统计事件
        if (!TextUtils.isEmpty(from) && from.equals("recharge")) {
            statisticsEvent(this, "page_unionMobilePay_recharge");
        } else if (!TextUtils.isEmpty(from) && from.equals("withdraw")) {
            statisticsEvent(this, "page_unionMobilePay_withdraw");
        }
    }

    // allow passive mixed content (such as images) on Lollipop and above
    private void supportUpperSDK21() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Builds a form body from the map: keys are appended as they are and values are URL-encoded as
     * UTF-8. Pairs are joined with & in the map's iteration order, so {name=a b, id=7} can give
     * name=a+b&id=7. The chrome client carrying the bridge is configured just before the post, so
     * the page's success call has somewhere to land.
     */
    public void response(HashMap<String, String> map) {
        try {
            StringBuffer sb = new StringBuffer();
            Set<Map.Entry<String, String>> es = map.entrySet();
            Iterator<Map.Entry<String, String>> it = es.iterator();
            int i = 0;
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                // A null value makes URLEncoder throw NullPointerException, which the catch below
                // does not handle.
                String value = URLEncoder.encode(entry.getValue(), "utf-8");
                // The counter marks the first pair, so only later pairs get a leading &.
                if (i != 0) key = "&" + key;
                sb.append(key + "=" + value);
                i++;
            }
            mGarvifenWebViewCompat.configWebChromeClient(webView);
            webView.postUrl(getString(R.string.api_ump), sb.toString().getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The package-named broadcast is sent only after success. The card flow goes back either
        // way.
        if (isSuccess) {
            // The action is the package name, so receivers filter on it. Unlike successQuit, no
            // success extra is added.
            Intent intent = new Intent(getPackageName());
            sendBroadcast(intent);
            CardFlowManager.getInstance(this).goBack();
        } else {
            CardFlowManager.getInstance(this).goBack();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tear-down runs from both onDestroy and finish, so the WebView is released whichever path
        // ends the activity.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.onDestroy();
    }

    @Override
    public void finish() {
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, webView, webContainer, getWindow());
        super.finish();
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        // Same success-dependent broadcast and card-flow step as back.
        if (isSuccess) {
            Intent intent = new Intent(getPackageName());
            sendBroadcast(intent);
            CardFlowManager.getInstance(this).goBack();
        } else {
            CardFlowManager.getInstance(this).goBack();
        }

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Routes on from: bind, recharge, withdraw, change, instant_change, instant_change_next,
     * instant, or a default. Most branches broadcast the package-named intent, some with
     * success=true or type=toast, and several pass a result bundle to CardFlowManager.proceed.
     * Every branch then reaches goBack and finish.
     */
    public void successQuit() {
        hideNormalTipsDialog();
        Bundle data = getIntent().getBundleExtra("data");
        // The data bundle is read without a null check, so it must be present when success fires.
        String from = data.getString("from");
        if (!TextUtils.isEmpty(from) && from.equals("bind")) {
            Bundle resultData = new Bundle();
            resultData.putString("from", from);
            Intent intent = new Intent(getPackageName());
            intent.putExtra("success",true);
            sendBroadcast(intent);
            CardFlowManager.getInstance(this).proceed(resultData);
            // 根据统计资料增加事件
            statisticsEvent(this, "event_bindcard_success");
            statisticsEvent(this, "bindCard_success");
        } else if (!TextUtils.isEmpty(from) && from.equals("recharge")) {
            Intent intent = new Intent(getPackageName());
            // amount is parsed as a double and cast to int, which truncates toward zero: "99.9"
            // gives 99. A missing or non-numeric amount throws.
            statisticsEvent(this, "event_recharge_success", "", (int) Double.parseDouble(getIntent().getBundleExtra("data").getString("amount")));
            intent.putExtra("success", true);
            sendBroadcast(intent);
            AppLog.debug("recharge", "UpayAgreement.successQuit() send broadcast intent");
        } else if (!TextUtils.isEmpty(from) && from.equals("withdraw")) {
            Intent intent = new Intent(getPackageName());
            intent.putExtra("success",true);
            sendBroadcast(intent);
            statisticsEvent(this, "event_withdraw_success", "", (int) Double.parseDouble(getIntent().getBundleExtra("data").getString("amount")));
        } else if (!TextUtils.isEmpty(from) && from.equals("change")) {
            Bundle resultData = new Bundle();
            // For change, the flow receives change_finish along with the bank and card number from
            // the intent.
            resultData.putString("from", "change_finish");
            resultData.putString("bank", getIntent().getBundleExtra("data").getString("bank"));
            resultData.putString("cardNum", getIntent().getBundleExtra("data").getString("cardNum"));
            CardFlowManager.getInstance(this).proceed(resultData);
            // 根据统计资料增加事件
            statisticsEvent(this, "event_changecard_success");
        } else if (!TextUtils.isEmpty(from) && from.equals("instant_change")) {
            Bundle resultData = new Bundle();
            resultData.putString("from", from);
            CardFlowManager.getInstance(this).proceed(resultData);
            Intent intent = new Intent(getPackageName());
            sendBroadcast(intent);
        } else if (!TextUtils.isEmpty(from) && from.equals("instant_change_next")) {
            Bundle resultData = new Bundle();
            // instant_change_next reports instant_change_finish, with the same bank and card
            // number fields as change.
            resultData.putString("from", "instant_change_finish");
            resultData.putString("bank", getIntent().getBundleExtra("data").getString("bank"));
            resultData.putString("cardNum", getIntent().getBundleExtra("data").getString("cardNum"));
            CardFlowManager.getInstance(this).proceed(resultData);
            // 根据统计资料增加事件
            statisticsEvent(this, "event_changecard_success");
        } else if (!TextUtils.isEmpty(from) && from.equals("instant")) {
            Intent intent = new Intent(getPackageName());
            // instant marks the broadcast as a toast request rather than a success.
            intent.putExtra("type", "toast");
            sendBroadcast(intent);
            CardFlowManager.getInstance(this).goBack();
        } else {
            sendBroadcast(new Intent(getPackageName()));
            CardFlowManager.getInstance(this).proceed(new Bundle());

        }
        CardFlowManager.getInstance(this).goBack();
        finish();
    }

    /**
     * Only finishes, without broadcasting or moving the card flow.
     */
    public void quit() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left: {
                clickedLeft();
                break;
            }
            case R.id.amount: {
                // The amount view shows the reset-password text. Tapping it opens the reset screen
                // with the user's mobile and source "upay", then records the event.
                String mobile = user().user.mobile;
                Intent intent = new Intent(this, ResetUpayPasswd_.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("source", "upay");
                startActivity(intent);
                StatisticsManager.recordEvent(this, "pw_reset_upay_password");
                break;
            }
        }
    }
}
