/*
 * Shows a banner article in a WebView, using either a Banner passed in the intent or one looked up
 * by cms_id. A lookup searches the secondary and then the primary banner list held by
 * BannerManager. If neither list has the id, requestCmsDataIfNecessary posts at most one
 * MediaNewsRequest and one PublicationRequest per instance over EventBus, and their responses
 * store the lists and retry the lookup. A found banner is copied into mInfo and the local
 * webinfo.html asset is loaded; the page can read title and detail back through the JavaScript
 * object named datas. Otherwise a server page is built from the base URL, cms/p/ and cmsId, and
 * the anonymous compat object configures the WebView, the bridge and the progress bar.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;
import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompatUtil;

import com.garvifen.event.HostConfig;
import com.garvifen.event.request.MediaNewsRequest;
import com.garvifen.event.request.PublicationRequest;
import com.garvifen.event.response.MediaNewsResponse;
import com.garvifen.event.response.PublicationResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.webview.JavascriptBinder;
import com.garvifen.mobile.util.GarvifenWebViewClient;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.BannerManager;
import com.garvifen.model.Banner;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_project_description)
public class PublicationInfo extends Base {

    static final String TAG = PublicationInfo.class.getSimpleName();
    /**
     * Path segment used both for the remote URL built in initViewData(String, boolean) and for the
     * URL test in WrapWebClient.shouldOverrideUrlLoading.
     */
    public static final String PATH_DESC = "cms/p/";

    /**
     * Assigned only when configWebChromeClient takes the InjectedChromeClient path; it stays null
     * when the platform bridge is used.
     */
    private InjectedChromeClient mInjectedChromeClient;

    @ViewById(R.id.webview)
    android.webkit.WebView mWebview;
    @ViewById(R.id.web_container)
    FrameLayout webContainer;
    @ViewById
    ProgressBar progressBar;
    @ViewById(R.id.loading)
    View loadingView;

    /**
     * Holds the title and content of the banner being shown. It is created in initView, and the
     * compat getters read it back when the page asks for data.
     */
    BannerInfo mInfo;

    /**
     * Empty header map that goes with the loadUrl calls in the initViewData methods.
     */
    private Map<String, String> requestHeader = new HashMap<String, String>();

    /**
     * Stays empty unless the intent carries a non-empty cms_id. requestCmsDataIfNecessary closes
     * the page when it is empty or blank.
     */
    private String cmsId = "";//cms_id
    /**
     * This is a field; each lookup in initViewData(String) sets it again.
     */
    String type = "public";

    /**
     * These flags keep each banner list from being requested more than once per activity instance,
     * even when a response is empty or fails. onNewIntent reuses the instance and does not reset
     * them.
     */
    private boolean primaryRequested = false;
    private boolean secondaryRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.debug(TAG, "oncreate()");
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void initView() {
        AppLog.debug(TAG, "afterViews");
        // mInfo must exist before configWebView runs, because the platform bridge path binds mInfo
        // under the name datas during that call.
        mInfo = new BannerInfo(this.mGarvifenWebViewCompat);
        mGarvifenWebViewCompat.configWebView(mWebview, true);
        Intent intent = this.getIntent();
        if (null != intent) {
            // A passed Banner takes priority over cms_id. Its type extra may be null, which
            // selects the publication title.
            Banner banner = (Banner) intent.getSerializableExtra("banner");
            if (null != banner) {
                initViewData(banner, intent.getStringExtra("type"));
            } else {
                if (!TextUtils.isEmpty(intent.getStringExtra("cms_id"))) {
                    cmsId = intent.getStringExtra("cms_id");
                    AppLog.debug(TAG, "get cms_id from intent = " + cmsId);
                    initViewData(cmsId);
                } else {
                    // Neither a banner nor a usable cms_id was supplied, so there is nothing to
                    // show and the activity closes.
                    finish();
                }
            }
        } else {
            finish();
        }
        AppLog.debug("route", "cmsId: " + cmsId);
    }

    private void initViewData(String id) {
        AppLog.debug(TAG, "requestCmsDataIfNecessary cmsId = " + cmsId);

        // The secondary list is searched first and a hit is tagged public; a miss falls back to
        // the primary list and is tagged media. For example, an id found only in the primary list
        // gives type media and the media title. After a miss in both lists, type stays media, and
        // requestCmsDataIfNecessary later passes that value on.
        Banner b = BannerManager.findBannerById(BannerManager.getSecondaryBanners(), id);
        type = "public";
        if (null == b) {
            b = BannerManager.findBannerById(BannerManager.getPrimaryBanners(), id);
            type = "media";
        }

        if (null == b) {
            requestCmsDataIfNecessary();
        } else {
            initViewData(b, type);
        }
    }

    private void initViewData(Banner cms, String type) {
        AppLog.debug(TAG, "initViewData(Banner banner, String type) cmsId = " + cmsId);

        if (cms == null) {
            finish();
        } else {
            loadingView.setVisibility(View.GONE);
            mInfo.title = cms.title;
            mInfo.content = cms.content;
            // Non-breaking space entities are removed before the page reads the content through
            // getDetail.
            mInfo.content = mInfo.content.replace("&nbsp;", "");
            if ("media".equals(type)) {
                resetActionbar(R.string.title_nav_media);
            } else {
                resetActionbar(R.string.title_nav_publication);
            }
            // mInfo is filled before this load, so the bridge getters return this banner's title
            // and content when the page calls them.
            mWebview.loadUrl("file:///android_asset/webinfo.html", requestHeader);
        }

    }

    private void initViewData(String type, boolean loadLocalHtml) {
        AppLog.debug(TAG, "initViewData(String type,boolean loadLocalHtml) = " + loadLocalHtml);
        loadingView.setVisibility(View.GONE);
        if ("media".equals(type)) {
            resetActionbar(R.string.title_nav_media);
        } else {
            resetActionbar(R.string.title_nav_publication);
        }
        if (loadLocalHtml) {
            mWebview.loadUrl("file:///android_asset/webinfo.html", requestHeader);
        } else {
            // The page URL is the backend base plus cms/p/ plus the id; for example, cmsId 42
            // gives the base URL followed by cms/p/42.
            String targetUrl = HostConfig.getInstance(this).getBackEndBaseUrl() + PATH_DESC + cmsId;
            AppLog.debug(TAG, "loadUrl = " + targetUrl);
            mWebview.loadUrl(targetUrl, requestHeader);
        }
    }

    private void requestCmsDataIfNecessary() {
        AppLog.debug(TAG, "requestCmsDataIfNecessary cmsId = " + cmsId);
        // The checks run in order: fetch the primary list if it is empty and not yet requested,
        // else the secondary list, else close on a blank id, else load the server page. For
        // example, with both lists empty and an unknown id, the first call requests the primary
        // list. Its response retries the lookup and lands here to request the secondary list, and
        // the next response leads to the remote page.
        if (BannerManager.getPrimaryBanners().size() == 0 && !primaryRequested) {
            primaryRequested = true;
            loadingView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MediaNewsRequest(getApplicationContext()));

        } else if (BannerManager.getSecondaryBanners().size() == 0 && !secondaryRequested) {
            secondaryRequested = true;
            loadingView.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new PublicationRequest(getApplicationContext()));
        } else if (TextUtils.isEmpty(cmsId) || TextUtils.isEmpty(cmsId.trim())) {
            // With both lists known and no id, nothing can be loaded. handleback may route to the
            // main screen before finishing.
            handleback();
            finish();
        } else {
            initViewData(type, false);
        }
    }

    public void onEventMainThread(PublicationResponse event) {
        // Continues only when handleError returns true. A null list stores nothing and does not
        // retry the lookup.
        if (handleError(event)) {
            List<Banner> banners = (List<Banner>) event.result.data;
            if (banners != null) {
                BannerManager.setSecondaryBanners(banners);
                AppLog.debug(TAG, "onEventMainThread PublicationsResponse = " + cmsId);
                initViewData(cmsId);
            }
        }
    }

    public void onEventMainThread(MediaNewsResponse event) {
        if (handleError(event)) {
            List<Banner> banners = (List<Banner>) event.result.data;
            if (banners != null) {
                BannerManager.setPrimaryBanners(banners);
                AppLog.debug(TAG, "onEventMainThread MediaNewsResponse = " + cmsId);
                initViewData(cmsId);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.debug(TAG, "onNewIntent()");
        setIntent(intent);
        initView();
    }

    private void handleback() {
        AppLog.debug("back", "PublicationInfo handleBack(),from: "
                + getIntent().getIntExtra("from", -1));
        // A from extra of 5 starts the main activity as a fresh task on page index 0 before this
        // one finishes. A missing extra reads as -1, and any value other than 5 just finishes.
        if (5 == getIntent().getIntExtra("from", -1)) {
            AppLog.debug("route", "PublicationInfo ,push route here");
            Intent intent = new Intent(this, Main_.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", 5);
            intent.putExtra("pageIndex", 0);
            startActivity(intent);

        }
        finish();
    }

    @Override
    protected void clickedLeft() {
        handleback();
    }

    @Override
    public void onBackPressed() {
        // handleback always calls finish(), so it runs only when the WebView has no history.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            handleback();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The same teardown runs in finish(), so it happens both when the activity finishes itself
        // and when it is destroyed.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, mWebview, webContainer,
                getWindow());
        super.onDestroy();
    }

    @Override
    public void finish() {
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, mWebview, webContainer,
                getWindow());
        super.finish();
    }

    /**
     * Static JavaScript bridge used through InjectedChromeClient.
     */
    public static class BannerInfoCompat extends Banner {
        /**
         * Kept static because InjectedChromeClient receives the class, not an instance. It is set
         * in configWebChromeClient and cleared in clearWebViewJavascriptBugRelativeStatic, and
         * while it is null the getters return empty strings and the log calls do nothing.
         */
        public static WebViewCompat webViewCompat;

        /**
         * The leading WebView parameter is not used; the value comes from the shared static compat
         * object.
         */
        @JavascriptInterface
        public static String getTitle(WebView webView) {
            if (null != webViewCompat) {
                return webViewCompat.getTitle();
            }
            return "";
        }

        @JavascriptInterface
        public static String getDetail(WebView webView) {
            if (null != webViewCompat) {
                return webViewCompat.getDetail();
            }
            return "";
        }

        @JavascriptInterface
        public static void weblog(WebView webView, String string) {
            if (null != webViewCompat) {
                webViewCompat.webLog(string);
            }
        }

        @JavascriptInterface
        public static void weblog(WebView webView, int code) {
            if (null != webViewCompat) {
                webViewCompat.webLog(code);
            }
        }
    }

    public class BannerInfo extends Banner {
        /**
         * The getters delegate to the compat object, and its getTitle and getDetail read mInfo.
         * For the mInfo instance, that means they return its own title and content.
         */
        public WebViewCompat webViewCompat;

        public BannerInfo(WebViewCompat webViewCompat) {
            this.webViewCompat = webViewCompat;
        }

        @JavascriptInterface
        public String getTitle() {
            if (null != webViewCompat) {
                return webViewCompat.getTitle();
            }
            return "";
        }

        @JavascriptInterface
        public String getDetail() {
            if (null != webViewCompat) {
                return webViewCompat.getDetail();
            }
            return "";
        }

        @JavascriptInterface
        public void weblog(String string) {
            if (null != webViewCompat) {
                webViewCompat.webLog(string);
            }
        }

        @JavascriptInterface
        public void weblog(int code) {
            if (null != webViewCompat) {
                webViewCompat.webLog(code);
            }
        }
    }

    /**
     * Initialised as a field, so it exists before initView calls configWebView on it.
     */
    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {
        @Override
        public void configWebView(WebView webView, boolean settingsNeedChange) {
            super.configWebView(webView, settingsNeedChange);
            if (null != webView) {
                // The settings below are applied to mWebview. initView passes mWebview, so the
                // argument and the field are the same view.
                WrapWebClient webClient = new WrapWebClient(PublicationInfo.this);
                mWebview.getSettings().setAppCacheEnabled(false);
                mWebview.getSettings().setSupportZoom(true);// 缩放
                mWebview.getSettings().setUseWideViewPort(true);
                mWebview.getSettings().setJavaScriptEnabled(true);
                mWebview.getSettings().setDomStorageEnabled(true);
                mWebview.getSettings().setSupportMultipleWindows(false);
                mWebview.getSettings().setBlockNetworkLoads(false);
                mWebview.setHorizontalScrollBarEnabled(false);
                mWebview.setVerticalScrollBarEnabled(true);
                mWebview.setWebViewClient(webClient);
                mGarvifenWebViewCompat.configWebChromeClient(mWebview);
                // Removes the searchBoxJavaBridge_ interface the platform WebView may add, so that
                // object is not exposed to the page.
                mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        }

        @Override
        public void configWebChromeClient(WebView webView) {
            super.configWebChromeClient(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // webViewBugFixed picks the bridge. When it is true, mInfo is bound with the platform
            // mechanism; when it is false, calls go through the static BannerInfoCompat by way of
            // InjectedChromeClient. Both paths use the name datas and forward progress to
            // updateProgress.
            if (webViewBugFixed()) {
                AppLog.debug(TAG, "use android addJavascriptInterface");
                JavascriptBinder.addJavascriptInterface(webView, mInfo, "datas");
                mWebview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }
                });
            } else {
                AppLog.debug(TAG, "use 3rd safeWebViewBridge");
                // Must be set before the page calls the bridge, or the static getters return empty
                // strings.
                BannerInfoCompat.webViewCompat = this;
                mInjectedChromeClient = new InjectedChromeClient("datas",
                        BannerInfoCompat.class, TAG) {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(view, newProgress);
                    }
                };
                webView.setWebChromeClient(mInjectedChromeClient);
            }
        }

        @Override
        public void updateProgress(WebView view, int newProgress) {
            super.updateProgress(view, newProgress);
            progressBar.setProgress(newProgress);
            // At 100 the bar hides; any lower value shows it again if it was hidden. For example,
            // 40 shows the bar at 40, and a later 100 hides it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void clearWebViewJavascriptBugRelativeStatic() {
            super.clearWebViewJavascriptBugRelativeStatic();
            // Releases the static reference, so BannerInfoCompat no longer points at this
            // activity's compat object.
            BannerInfoCompat.webViewCompat = null;
        }

        @Override
        public String getTitle() {
            // Set by initViewData(Banner, String); it is null until a banner has been shown.
            return mInfo.title;
        }

        @Override
        public String getDetail() {
            try {
                mInfo.content = new String(mInfo.content.getBytes(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return mInfo.content;
        }

        @Override
        public void webLog(String string) {
            AppLog.debug("weblog", string);
        }

        @Override
        public void webLog(int code) {
            super.webLog(code);
            AppLog.debug("weblog", "" + code);
        }
    };

    /**
     * Keeps cms/p/ pages inside this WebView and hides the progress bar when a page finishes.
     */
    class WrapWebClient extends GarvifenWebViewClient {
        public WrapWebClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AppLog.debug(TAG, "onPageStarted");
            if (null != mInjectedChromeClient) {
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs containing "cms/p/" load in this WebView; all others go to GarvifenWebViewClient.
            if (url.contains(PATH_DESC)) {
                view.loadUrl(url);
                return false;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AppLog.error(TAG, "onPageFinished");
            super.onPageFinished(view, url);
            // Hides the bar on page finish even if progress never reported 100.
            progressBar.setVisibility(View.GONE);
        }

    }

}
