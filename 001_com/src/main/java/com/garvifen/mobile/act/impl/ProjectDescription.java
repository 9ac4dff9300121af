/*
 * Shows a funding project's description by loading a bundled HTML page into a WebView and
 * answering the page's calls through a JavaScript bridge. initView takes the project from the
 * intent. Given only an id, it posts a ProjectRequest and waits for the matching ProjectResponse.
 * Either way, initWebView then configures the WebView and loads the page. The anonymous
 * WebViewCompat holds the shared state: both bridge objects forward page calls to it, and it reads
 * mFundingProjectExt, tracks mPicWidth and drives the progress bar. The project must be set before
 * initWebView, because the getters dereference it directly.
 */
package com.garvifen.mobile.act.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.pedant.SafeWebViewBridge.InjectedChromeClient;
import cn.pedant.SafeWebViewBridge.compat.GarvifenWebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompat;
import cn.pedant.SafeWebViewBridge.compat.WebViewCompatUtil;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.response.ProjectResponse;
import com.garvifen.event.request.ProjectRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.LoanCache;
import com.garvifen.mobile.p2p.view.GarvifenLoanDetailPageActivity;
import com.garvifen.mobile.util.PageRouteParser;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.webview.JavascriptBinder;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Activity that shows a project's description in a WebView. It loads a bundled HTML page, which
 * reads the project fields back through a JavaScript bridge named "GarvifenApp".
 */
@EActivity(R.layout.act_project_description)
public class ProjectDescription extends Base {

    /**
     * Also the log tag of the bridge and web client classes.
     */
    static final String TAG = ProjectDescription.class.getSimpleName();

    @ViewById(R.id.webview)
    WebView mWebview;
    @ViewById(R.id.web_container)
    ViewGroup webContainer;
    @ViewById
    ProgressBar progressBar;

    /**
     * Id from the "projectid" extra; only set when no project object came with the intent, and
     * used to match the response.
     */
    String projectId;

    FundingProjectExt mFundingProjectExt;
    /**
     * Set only on the static-bridge route of configWebChromeClient; stays null when the platform
     * interface is used.
     */
    InjectedChromeClient mInjectedChromeClient;

    /**
     * Page width less 30, as a string; "360" until setDocWidth reports a width and again after a
     * reset.
     */
    String mPicWidth = "360";

    /**
     * One object serves both bridge routes and the exit helpers, so page calls, progress and
     * cleanup all share the same state.
     */
    private WebViewCompat mGarvifenWebViewCompat = new GarvifenWebViewCompat() {
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void configWebChromeClient(WebView view) {
            super.configWebChromeClient(view);
            // JavaScript must be on before either bridge is attached, or the page cannot call
            // GarvifenApp.
            mWebview.getSettings().setJavaScriptEnabled(true);
            // Chooses the bridge route: an instance bridge through JavascriptBinder, or the static
            // bridge class through an injected chrome client; both chrome clients pass progress to
            // updateProgress.
            if (webViewBugFixed()) {
                Logger2.debug(TAG, "use android addJavascriptInterface");
                JavascriptBinder.addJavascriptInterface(mWebview, new ProjectDescription$GarvifenApp(ProjectDescription.this, this, mFundingProjectExt), "GarvifenApp");
                mWebview.setWebChromeClient(new android.webkit.WebChromeClient() {
                    @Override
                    public void onProgressChanged(android.webkit.WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        updateProgress(view, progress);
                    }
                });
            } else {
                // expose the static bridge through the injected chrome client instead
                Logger2.debug(TAG, "use 3rd safeWebViewBridge");
                // Must be assigned before the page calls in, or every forwarding static method
                // sees null and does nothing or returns an empty string.
                ProjectDescription$GarvifenAppCompat.webViewCompat = this;
                mInjectedChromeClient = new InjectedChromeClient("GarvifenApp", ProjectDescription$GarvifenAppCompat.class, TAG) {
                    @Override
                    public void onProgressChanged(android.webkit.WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        updateProgress(view, progress);
                    }
                };
                mWebview.setWebChromeClient(mInjectedChromeClient);
            }
        }

        @Override
        public void updateProgress(WebView view, int progress) {
            super.updateProgress(view, progress);
            progressBar.setProgress(progress);
            // At 100 the bar hides; below that it is shown again if hidden, e.g. progress 40 after
            // a finished load makes it visible at 40.
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(progress);
            }
        }

        @Override
        public void clearWebViewJavascriptBugRelativeStatic() {
            super.clearWebViewJavascriptBugRelativeStatic();
            // Drops the project and restores the default width, the same values the fields start
            // with.
            mFundingProjectExt = null;
            mPicWidth = "360";
        }

        @Override
        public void openCrowdfundingDetatil(String projectID) {
            // Empty or null ids are ignored; otherwise ProjectSummary_ opens with the id under
            // "projectid".
            if (!TextUtils.isEmpty(projectID)) {
                Intent intent = new Intent(getBaseContext(), ProjectSummary_.class);
                intent.putExtra("projectid", projectID);
                // Attaches the cached project when LoanCache has one; otherwise only the id is
                // passed.
                FundingProjectExt ext = LoanCache.getInstance().findProjectById(projectID);
                if (ext != null) {
                    intent.putExtra("project", ext);
                }
                startActivity(intent);
            }
        }

        @Override
        public void openLoanDetail(String loanID, String productType) {
            if (!TextUtils.isEmpty(loanID)) {
                Intent intent = new Intent(getApplicationContext(), GarvifenLoanDetailPageActivity.class);
                // The "type" extra is true only for the exact product type "FENG_CX"; any other
                // value, including null, gives false.
                if ("FENG_CX".equals(productType)) {
                    intent.putExtra("type", true);
                } else {
                    intent.putExtra("type", false);
                }
                intent.putExtra("loanid", loanID);
                startActivity(intent);
            } else {
                // Shown when loanID is null or empty; no screen opens.
                Toast.makeText(getBaseContext(), "loanid empty", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void previewImage(String imageURL, int imageIndex) {
            // The target link is the project's website field; an empty value makes the tap do
            // nothing.
            String imageLinks = mFundingProjectExt.project.website;
            if (!TextUtils.isEmpty(imageLinks)) {
                String suffix = Uri.parse(imageLinks).getLastPathSegment();
                // A numeric last path segment names the one image index that opens the link. For
                // example, website ".../topic/3" reacts only to imageIndex 3, which strips "/3"
                // and routes ".../topic"; other indexes do nothing. A digit run beyond int range
                // makes parseInt throw.
                if (!TextUtils.isEmpty(suffix) && TextUtils.isDigitsOnly(suffix)) {
                    if (imageIndex == Integer.parseInt(suffix)) {
                        imageLinks = imageLinks.substring(0, imageLinks.lastIndexOf("/"));
                        PageRouteParser.RouteInfo parsedUrl = PageRouteParser.parseRoute(imageLinks);
                        // Special-topic links open their "realUrl" parameter in WebInfo_. Other
                        // links try the page router first, then open as a link.
                        if (PageRouteParser.PageType.SPECIAL_TOPIC == parsedUrl.getPageType()) {
                            String url_s = parsedUrl.getExternalInfoValue("realUrl");
                            Map<String, String> params = new HashMap<String, String>();
                            if (isLogin() && !TextUtils.isEmpty(App.getInstance().user().access_token)) {
                                params.put("token", App.getInstance().user().access_token);

                            }
                            Intent intent = new Intent(ProjectDescription.this, WebInfo_.class);
                            intent.putExtra("webview_inofo_url", url_s);
                            startActivity(intent);
                        } else if (!PageRouter.routePageOrUrl(ProjectDescription.this, imageLinks, false)) {
                            PageRouter.openLink(ProjectDescription.this, imageLinks);
                        }
                    }
                } else {
                    // With no numeric last segment, every preview tap routes the whole link,
                    // falling back to openLink when the router declines it.
                    if (!PageRouter.routePageOrUrl(ProjectDescription.this, imageLinks, false)) {
                        PageRouter.openLink(ProjectDescription.this, imageLinks);
                    }
                }
            }
        }

        @Override
        public String getDocumentId() {
            // Document id and project id are the same value for this page.
            return getProjectId();
        }

        @Override
        public String getProjectId() {
            // These getters read mFundingProjectExt directly, so they depend on it being set
            // before the page loads.
            return mFundingProjectExt.project.id;
        }

        @Override
        public String getTitle() {
            return mFundingProjectExt.project.title;
        }

        @Override
        public String getIntroduction() {
            return mFundingProjectExt.project.introduction;
        }

        @Override
        public String getDetail() {
            return mFundingProjectExt.project.detail;
        }

        @Override
        public String getDetailDescription() {
            return mFundingProjectExt.project.detailDescription;
        }

        @Override
        public String getImgJson() {
            List<String> projectImage = mFundingProjectExt.images.projectImage;
            ArrayList<String> projectImages = new ArrayList<String>();
            for (String imageUrl : projectImage) {
                if (imageUrl.contains("https")) {
                    imageUrl = imageUrl.replace("https", "http");
                }
                projectImages.add(imageUrl);
            }
            return new Gson().toJson(projectImages);
        }

        @Override
        public void setDocWidth(String docWidth) {
            super.setDocWidth(docWidth);
            Logger2.info(TAG, "width: " + docWidth);
            // The page width less 30, e.g. "390" gives "360"; a non-numeric string makes
            // Integer.parseInt throw NumberFormatException.
            mPicWidth = String.valueOf((Integer.parseInt(docWidth) - 30));
        }

        @Override
        public void setDocWidth(int docWidth) {
            super.setDocWidth(docWidth);
            // Same margin for the int form: 390 gives "360".
            mPicWidth = String.valueOf((docWidth - 30));
        }

        @Override
        public void safeDestroyWebView(WebView mWebView, ViewGroup webContainer, Window window) {
            super.safeDestroyWebView(mWebView, webContainer, window);
            // Clears the activity's project and width after the base teardown, so the exit path
            // ends with reset state.
            clearWebViewJavascriptBugRelativeStatic();
        }

        @Override
        public void webLog(int intm) {
            super.webLog(intm);
            // Both webLog forms write at debug level under this activity's tag after the base
            // handling.
            Logger2.debug(TAG, "" + intm);
        }

        @Override
        public void webLog(String str) {
            super.webLog(str);
            Logger2.debug(TAG, "" + str);

        }
    };

    @Override
    protected void onDestroy() {
        // Runs the compat's exit routine before the base class finishes destroying the activity.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, mWebview, webContainer, getWindow());
        super.onDestroy();
    }

    @Override
    public void finish() {
        // finish runs the same exit routine, so teardown happens whichever of finish or onDestroy
        // comes first.
        WebViewCompatUtil.safeExitWebView(mGarvifenWebViewCompat, mWebview, webContainer, getWindow());
        super.finish();
    }

    /**
     * Runs once the views are bound; ProjectDescription_.onViewChanged calls it after
     * setContentView.
     */
    @AfterViews
    void initView() {
        resetActionbar(R.string.title_nav_project_detail);

        mGarvifenWebViewCompat.configWebView(mWebview, true);

        Intent intent = getIntent();
        if (intent != null) {
            // A serialized project under "project" lets the page load at once without a network
            // request.
            mFundingProjectExt = (FundingProjectExt) intent.getSerializableExtra("project");
        }
        if (mFundingProjectExt == null) {
            // With no project, the id is read from the intent and a request is posted; if there is
            // no id either, the page is never loaded.
            projectId = intent.getStringExtra("projectid");
            if (projectId != null) {
                ProjectRequest request = new ProjectRequest(this, projectId);
                EventBus.getDefault().post(request);
            }
        } else {
            initWebView();
        }
    }

    /**
     * EventBus delivers the response on the main thread. hideUncancelableDialog runs first. The
     * page loads only when handleError(event) returns true and the result's project id equals
     * projectId, so responses for other projects are ignored.
     */
    public void onEventMainThread(ProjectResponse event) {
        hideUncancelableDialog();
        if (handleError(event)) {
            FundingProjectDetail fundingProjectDetail = (FundingProjectDetail) event.result.data;
            if (fundingProjectDetail != null && fundingProjectDetail.ext.project.id.equals(projectId)) {
                mFundingProjectExt = fundingProjectDetail.ext;
                initWebView();
            }
        }
    }

    /**
     * Creates a new client on each call; onBackPressed calls it again to reload the page when
     * history runs out.
     */
    void initWebView() {
        ProjectDescription$WrapWebClient wrapWebClient = new ProjectDescription$WrapWebClient(this, this);
        mWebview.getSettings().setAppCacheEnabled(false);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setSupportMultipleWindows(false);
        mWebview.getSettings().setBlockNetworkLoads(false);
        mWebview.getSettings().setBuiltInZoomControls(true);
        mWebview.setHorizontalScrollBarEnabled(false);
        mWebview.setVerticalScrollBarEnabled(true);
        // Set after JavaScript is enabled above and before the page loads, so the bridge exists
        // when detail.html first calls it.
        mGarvifenWebViewCompat.configWebChromeClient(mWebview);
        mWebview.setWebViewClient(wrapWebClient);
        // Removes the "searchBoxJavaBridge_" interface name so that name is not exposed to the
        // page.
        mWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebview.loadUrl("file:///android_asset/detail.html");
        setEnableDetectRightGesture(false);
    }


    @Override
    public void onBackPressed() {

        // Steps back through WebView history; if that empties the history, initWebView reloads
        // detail.html from scratch, otherwise the activity's own back handling runs.
        if (mWebview != null && mWebview.canGoBack()) {
            Logger2.debug(TAG, "before goBack mWebview.getOriginalUrl()= " + mWebview.getOriginalUrl());
            Logger2.debug(TAG, "before goBack mWebview.getUrl() = " + mWebview.getUrl());
            mWebview.goBack();
            if (!mWebview.canGoBack()) {
                initWebView();
            }
            Logger2.debug(TAG, "before goBack mWebview.getOriginalUrl() = " + mWebview.getOriginalUrl());
            Logger2.debug(TAG, "before goBack mWebview.getUrl() = " + mWebview.getUrl());
        } else {
            super.onBackPressed();
        }
    }
}
