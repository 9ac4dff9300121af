/*
 * Shows the detail page of one product, named by a key in the launching Intent: its rate, a buy
 * button whose label follows the product status, and a striped list of key/value rows. init runs
 * once the views exist; it sets up the title bar, pull-to-refresh and click handling, then
 * loadFromIntent reads the extras and hides the content behind a loading dialog. onResume,
 * pull-to-refresh and the empty-state hint all call loadDetail, whose callbacks either bind the
 * result or show the empty hint. The loaded product is kept in the detail field, which the buy,
 * intro, FAQ, contract and share handlers read, so those actions depend on a finished load.
 */
package com.garvifen.mobile.inscurrent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.inscurrent.datamodel.DMRinsCurrentDetail;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetail;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;
import com.garvifen.mobile.inscurrent.datamodel.DMshareInfo;
import com.garvifen.mobile.inscurrent.manager.InsCurrentDetailManager;
import com.garvifen.mobile.inscurrent.request.RPinsCurrentDetail;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_ins_current_detail)
public class InsCurrentDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener {
    private static final String logTag = "InsCurrentDetailActivity";
    /**
     * Extra keys read in loadFromIntent: a string product key and an int step amount that defaults
     * to 0 when absent.
     */
    public final static String INTENT_KEY = "PRODUCT_DATA_KEY";
    public final static String STEP_AMOUNT = "STEP_AMOUNT";
    @ViewById(R.id.historyInterestRate)
    TextView rateText;

    @ViewById(R.id.renGou)
    TextView buyButton;

    @ViewById(R.id.refreshView)
    PullToRefreshScrollView refreshView;
    @ViewById(R.id.productDes)
    RelativeLayout productDesLayout;
    @ViewById(R.id.faq)
    RelativeLayout faqLayout;
    @ViewById(R.id.agreement)
    RelativeLayout agreementLayout;

    @ViewById(R.id.produciInfoView)
    LinearLayout infoContainer;

    InsCurrentDetailManager helper;

    @ViewById(R.id.empty_data_hint)
    View emptyDataHint;

    @ViewById(R.id.layout_content)
    View contentLayout;

    @ViewById(R.id.loading)
    GarvifenLoadingView loadingView;

    private String productKey;
    /**
     * Starts as the Intent extra and is replaced by the product's minimum amount once bindDetail
     * runs; it is passed on to the purchase screen.
     */
    private int stepAmount;
    private boolean dataLoaded = false;

    /**
     * The step order matters: the listeners and refresh setup come before loadFromIntent, which
     * already touches buyButton and contentLayout. The title set here is generic, and bindDetail
     * later replaces it with the product name.
     */
    @AfterViews
    public void init() {
        StatisticsManager.recordEvent(this, "page_hqlc_detail");

        TitleBarConfig config = TitleBarConfig.create();
        config.titleResId(R.string.insurance_current_detail_title).showDivider(false)
                .titleColorResId(R.color.common_bg_white).showLeftImage(true).showRightImage(true)
                .rightImageResId(R.drawable.ic_share_white_selector)
                .leftImageResId(R.drawable.ic_back_white_selector);

        resetActionbar(config).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        setupRefresh();
        bindClickListeners();
        loadFromIntent();

        AppLog.debug(logTag, "init after oncreate");

    }

    /**
     * setIntent is needed so that loadFromIntent and the login redirect in onClick read the new
     * extras. No request is sent here; the onResume that follows onNewIntent reloads the data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        loadFromIntent();

        AppLog.debug(logTag, "init after onNewIntent");
    }

    private void loadFromIntent() {
        Intent intent = getIntent();
        // With a null Intent, the previous productKey and stepAmount are kept.
        if (intent != null) {
            productKey = intent.getStringExtra(INTENT_KEY);
            stepAmount = intent.getIntExtra(STEP_AMOUNT, 0);
        }

        if (helper == null) {
            helper = new InsCurrentDetailManager();
        }

        // The button is disabled when a login token exists and enabled when none does. bindDetail
        // later sets it again from the product status.
        if (ClientInfo.getInstance().hasToken()) {
            buyButton.setEnabled(false);
        } else {
            buyButton.setEnabled(true);
        }

        // INVISIBLE keeps the layout space. The content only returns when the success callback
        // calls showEmptyState(false).
        contentLayout.setVisibility(View.INVISIBLE);
        showLoadingDialog(0);
    }

    /**
     * Switches between the empty hint and the content. It also toggles the action-bar right layer
     * and the buy button, looking the layer up by id on each call.
     */
    private void showEmptyState(boolean showEmpty) {
        if (showEmpty) {
            emptyDataHint.setVisibility(View.VISIBLE);
            findViewById(R.id.right_layer).setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);

        } else {
            emptyDataHint.setVisibility(View.GONE);
            findViewById(R.id.right_layer).setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No request is sent when productKey is null or empty. Each call, whether from resume, pull or
     * retry, sends a fresh request.
     */
    private void loadDetail() {
        if (!TextUtils.isEmpty(productKey)) {
            FundManager.getInstance().sendRequest(new RPinsCurrentDetail(this, productKey), new AopResponseListener<DMRinsCurrentDetail>() {
                        @Override
                        public void onSuccess(DMRinsCurrentDetail dmRinsCurrentDetail, boolean errorDetected) {
                            onDetailLoaded(dmRinsCurrentDetail, errorDetected);
                        }

                        // The base handler runs first. Then the page leaves the empty/loading
                        // state, stores the payload in detail and binds it. Finally the pull
                        // indicator is stopped. bindDetail copes with a null payload by disabling
                        // the buy button.
                        public void onDetailLoaded(DMRinsCurrentDetail data, boolean errorDetected) {
                            super.onSuccess(data, errorDetected);
                            showEmptyState(false);
                            hideLoadingDialog();

                            detail = data.getData();
                            bindDetail(detail);

                            refreshView.onRefreshComplete();
                        }

                        @Override
                        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorResponse) {
                            hideLoadingDialog();
                            showEmptyState(true);

                            refreshView.onRefreshComplete();
                            return super.onFailure(errorResponse);
                        }


                    }
            );
        }
    }

    /**
     * True only after a load that returned a product with a non-empty id. It guards the buy and
     * intro clicks.
     */
    private boolean isDetailReady() {
        return detail != null && !TextUtils.isEmpty(detail.getId());
    }

    private DMinsCurrentDetail detail;

    /**
     * Rebuilds the title bar with the product name as its title, and with icons that differ from
     * those set in init.
     */
    private void bindDetail(DMinsCurrentDetail data) {
        if (data != null) {
            TitleBarConfig config = TitleBarConfig.create();
            config.titleResId(R.string.insurance_current_detail_title)
                    .title(data.getName())
                    .showDivider(false)
                    .titleColorResId(R.color.common_bg_white).showLeftImage(true).showRightImage(true)
                    .rightImageResId(R.drawable.ic_white_share)
                    .leftImageResId(R.drawable.ic_white_back);

            resetActionbar(config).configActionBar(R.color.common_dark_orange)
                    .setShowActionbarShadow(false);

            rateText.setText(data.getRateString());

            // Replacing stepAmount here means the Intent value only matters until the first
            // successful load.
            stepAmount = data.getMinAmount();

            // The checks run in priority order: open, then finished, then unshelved, then any
            // other status, which falls back to the sold-out label. Only an open product enables
            // the button.
            if (data.isOpen()) {
                buyButton.setEnabled(true);
                buyButton.setText(R.string.insurance_buy);
            } else if (data.isFinished()) {
                buyButton.setText(R.string.sold_out);
                buyButton.setEnabled(false);
            } else if (data.isUnshelve()) {
                buyButton.setText(R.string.sold_down);
                buyButton.setEnabled(false);
            } else {
                buyButton.setText(R.string.sold_out);
                buyButton.setEnabled(false);
            }

            if (data.getInfos() != null) {
                // reuse existing rows, inflate only the missing ones
                for (int i = 0; i < data.getInfos().size(); i++) {
                    DMinsCurrentDetailInfo des = data.getInfos().get(i);
                    boolean isNewView = false;
                    View rootView = null;
                    if (infoContainer.getChildCount() > i) {
                        rootView = infoContainer.getChildAt(i);
                    } else {
                        isNewView = true;
                        // Inflated with a null parent, so its layout params are set explicitly
                        // below before the row is added.
                        rootView = LayoutInflater.from(this).inflate(R.layout.wt_ins_current_detail_item, null);
                    }

                    TextView keyTextView = (TextView) rootView.findViewById(R.id.title);
                    TextView valueTextView = (TextView) rootView.findViewById(R.id.content);

                    keyTextView.setText(des.getKey());
                    valueTextView.setText(des.getValue());

                    // A weight of 1 only takes effect because the container is a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 1;

                    rootView.setLayoutParams(params);

                    // Rows alternate in colour: even indexes are white and odd ones gray, so row 0
                    // is white.
                    if (i % 2 == 0) {
                        rootView.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        rootView.setBackgroundColor(getResources().getColor(R.color.inscurrent_detail_desc_item_gray));
                    }

                    if (isNewView) {
                        infoContainer.addView(rootView);
                    }
                }

            }
        } else {
            buyButton.setEnabled(false);
        }

    }


    /**
     * The activity itself is the listener for all five views, and onClick dispatches on the view
     * id.
     */
    private void bindClickListeners() {
        productDesLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        emptyDataHint.setOnClickListener(this);
    }


    private void setupRefresh() {
        refreshView.setOnRefreshListener(this);
        // Only a pull from the top triggers onRefresh.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Reloads on every resume, so returning from login or purchase shows current data. The buy
     * button is made visible again even if an earlier failure hid it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        buyButton.setVisibility(View.VISIBLE);
        loadDetail();

        StatisticsManager.recordEvent(this, "hqlc_detail");
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                //分享
                StatisticsManager.recordEvent(this, "hqlc_detail_share_click");
                share();
                break;
            case R.id.agreement:
                openContract();
                StatisticsManager.recordEvent(this, "hqlc_detail_contract_click");
                break;
            case R.id.renGou:
                StatisticsManager.recordEvent(this, "hqlc_detail_buy_click");
                // When logged in with a loaded product, opens the purchase screen with its id and
                // stepAmount. Otherwise it sends the launching Intent as the login target, with
                // request code 1024.
                if (ClientInfo.getInstance().hasToken()) {
                    if (isDetailReady()) {
                        AppNavigator.openCurrentBuyWithId(this, detail.getId(), stepAmount);
                    } else {
                        AppLog.debug(logTag, "data not ready");
                    }
                } else {
                    Intent intent = getIntent();
                    // With CLEAR_TOP, relaunching this Intent after login closes the activities
                    // above an existing instance and delivers the Intent to it through
                    // onNewIntent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AppNavigator.startLoginForTarget(this, intent, 1024);
                }

                break;
            case R.id.empty_data_hint:
                // Retrying from the empty hint has no pull indicator, so the loading dialog is
                // shown instead.
                showLoadingDialog(0);
                loadDetail();
                break;
            case R.id.productDes:

                if (isDetailReady()) {
                    StatisticsManager.recordEvent(this, "hqlc_detail_intro_click");
                    H5Urls.openWebPage(
                            this,
                            H5Urls.getInstance().getInsuranceCurrentIntroUrl(detail.getId()),
                            "产品介绍");

                } else {
                    AppLog.debug(logTag, "data not ready");
                }
                break;
            case R.id.faq:
                // Reads the FAQ link straight from detail, without the readiness check the intro
                // click uses.
                H5Urls.openWebPage(
                        this,
                        detail.getFaqLink(),
                        "常见问题");
                StatisticsManager.recordEvent(this, "hqlc_detail_QA_click");
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing unless a product is loaded and has a contract URL. On success the downloaded
     * file is opened with viewLocalPdfFile. Both callbacks hide the loading dialog.
     */
    private void openContract() {
        if (detail != null && !TextUtils.isEmpty(detail.getContractUrl())) {
            viewPdfOnLineOrDownload(detail.getContractUrl(), PDF_INS_CURRENT_TYPE, true, "InsCurrentDetail", new DownloadManager.DownloadCallback() {
                @Override
                public void downloadSuccess(String path) {
                    hideLoadingDialog();
                    viewLocalPdfFile(path);
                }

                @Override
                public void downloadFailed() {
                    ToastUtils.showToast(getString(R.string.download_faied));
                    hideLoadingDialog();
                }
            });


        }
    }

    /**
     * Does nothing until detail is loaded. Title and description start from string resources and
     * are overridden by non-empty shareInfo fields. The thumbnail falls back to a fixed image when
     * shareInfo or its image URL is missing, and a drawable is set as a further default.
     */
    private void share() {
        Intent intent = new Intent(this, ShareActivity_.class);
        SnsInfo snsInfo = SnsInfo.getInstance(ShareType.INSCURRENT);
        if (detail != null) {
            String title = getResources().getString(R.string.share_title_insurance_current);
            String desc = getString(R.string.share_des_insurance_current);
            String webUrl = UrlUtil.getInsuranceCurrentShareUrl(detail.getId());
            String thumbUrl = "";
            DMshareInfo shareInfo = detail.getShareInfo();
            if (shareInfo != null) {
                if (!TextUtils.isEmpty(shareInfo.getTitle())) {
                    title = shareInfo.getTitle();
                }
                if (!TextUtils.isEmpty(shareInfo.getDesc())) {
                    desc = shareInfo.getDesc();
                }
                if (!TextUtils.isEmpty(shareInfo.getImgUrl())) {
                    thumbUrl = shareInfo.getImgUrl();
                } else {
                    thumbUrl = "http://cdn.example/public/dist/mobile-web/img/insurance/share-logo.jpg";
                }
            } else {
                thumbUrl = "http://cdn.example/public/dist/mobile-web/img/insurance/share-logo.jpg";
            }
            snsInfo
                    .setTitle(title)
                    .setThumbnailUrl(thumbUrl)
                    .setDefaultThumbnailResId(com.garvifen.mobile.R.drawable.ic_share_insurance_current_detail)
                    .setDescription(desc)
                    .setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(webUrl);

            // ShareActivity_ receives the SnsInfo under the key "key_sns_info".
            intent.putExtra("key_sns_info", snsInfo);

            // The start is wrapped in Base's animation override calls so that it uses the
            // overridden transition.
            openOverrideAnimationTranscation();
            startActivity(intent);
            closeOverrideAnimationTransaction();
        }
    }


}
