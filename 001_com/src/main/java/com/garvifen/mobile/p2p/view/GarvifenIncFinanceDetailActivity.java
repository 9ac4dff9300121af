/*
 * Shows the detail page of one financing product, reading its id and type from the launching
 * intent and drawing the loan summary, product detail rows, guarantor section and bottom link
 * list. IncFinanceDetailPresenter loads the data on every resume or pull-to-refresh and calls back
 * into onSetData, which fills the views, rebuilds both list adapters and rewires the click
 * listeners so they use the newest data. The buy button and the share icon go through onClick. A
 * risk-appetite check, with a guard flag against stacked dialogs, comes before the presenter opens
 * the buy page.
 */
package com.garvifen.mobile.p2p.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.event.request.ViewTransferTemplateRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.model.DMGarvifenLoanDetailPageData;
import com.garvifen.mobile.p2p.model.DMRincFinanceShareInfo;
import com.garvifen.mobile.p2p.model.DMRiskAppetite;
import com.garvifen.mobile.p2p.model.DMincFinanceShareInfo;
import com.garvifen.mobile.p2p.presenter.IncFinanceDetailPresenter;
import com.garvifen.mobile.p2p.presenter.RiskAppetiteManager;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.PopupTextView;
import com.garvifen.ui.widget.GarvifenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wbtech.ums.UmsAgent;

import java.util.List;

/**
 * Acts as the view for IncFinanceDetailPresenter and is its single click listener for the buy
 * button and the action bar buttons.
 */
public class GarvifenIncFinanceDetailActivity extends Base implements ILoanDetailPageView {

    /**
     * Holds this activity as a Context so the anonymous listeners and adapters can start pages and
     * log events.
     */
    private Context ct;
    private TextView tv_name, tv_rate, tv_duration_number, tvRiseAmount, tvLeftAmount, tvRate, tv_tag, tv_introduction, tv_insurance_title,
            buyTitle, productTile, contractTitle, problemTitle, tv_insurance_detail, tv_more_detail;
    private RiskAppetiteManager riskAppetitePresenter;
    private Button btnBuy;
    ProgressBar mProgress;
    private ImageView iv_company_logo, iv_right_more;
    private LinearLayout ll_company_des;
    private PullToRefreshScrollView scrollView;
    private IncFinanceDetailPresenter presenter;
    private String id, title;
    private MoreInfoListView lv_item, lv_product_detail;
    private CommonAdapter adapter, itemAdapter;
    private RelativeLayout ll_left, ll_rate, ll_number, ll_min;
    private String type;
    /**
     * Key of a product info row whose content is drawn as a star rating instead of as text.
     */
    private final String LEVEL = "level";
    /**
     * Section roots from the layout; the child views above are looked up inside them, so they must
     * be found first.
     */
    private View product_detail, loan, corporation, detail, view_line, company;

    /**
     * Order matters: initView must run before initData, because the presenter is given btnBuy, and
     * initData must run before initActionBar, because the share border depends on type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_inc_finance_detail);
        ct = this;
        initView();
        initData();
        initActionBar();
    }

    /**
     * True only for products of TYPE_ONE; set again every time the action bar is built.
     */
    private boolean showShare = false;

    /**
     * Builds the title bar from scratch each time, so calling it again on resume reapplies the
     * share border for the current type.
     */
    private void initActionBar() {
        if (LoanConstants.TYPE_ONE.equals(type)) {
            showShare = true;
        } else {
            showShare = false;
        }
        TitleBarConfig actionbar = TitleBarConfig.create();
        actionbar.setTitleRes(R.string.title_loan_detail)
                .setShowDivider(false)
                .setBackgroundColor(R.color.common_bg_white)
                .setShowShadow(true)
                .setShowBorder(showShare)
                .setArrowIcon(R.drawable.ic_share_white_selector)
                .setBackIcon(R.drawable.ic_back_white_selector);
        // The title bar background and shadow are configured on top of the config built above.
        resetActionbar(actionbar).configActionBar(R.color.fund_search_bg0).setShowActionbarShadow(false);
    }

    /**
     * Reloads the detail on every resume, with the loading dialog, so sold progress and remaining
     * amount stay current after returning from the buy page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request(true);
        initActionBar();
        UmsAgent.setParameter(id);
        App.getInstance().prefs.getString("position");
    }

    /**
     * Stops the presenter's countdown so it does not keep ticking while the page is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        presenter.stopCountDown();
    }

    /**
     * Reads the product id, the title and the product type from the intent; "wd" is the fixed
     * channel value also passed to the detail load and the share request.
     */
    private void initData() {
        id = getIntent().getStringExtra(LoanConstants.LOAN_ID_KEY);
        title = getIntent().getStringExtra("credit_title");
        type = getIntent().getStringExtra(LoanConstants.LOAN_TYPE_KEY);
        presenter = new IncFinanceDetailPresenter(this, btnBuy, id, "wd");
        riskAppetitePresenter = new RiskAppetiteManager();
    }

    /**
     * show = true shows the loading dialog (resume); false is used by pull-to-refresh, which has
     * its own indicator.
     */
    private void request(boolean show) {
        presenter.loadDetail(false, id, "wd", show);
    }

    /**
     * Called on every data load, so each listener set here replaces the previous one and captures
     * the latest page data.
     */
    private void setClick(final DMGarvifenLoanDetailPageData data) {

        // The buy button follows the loan's enabled flag on every load, so a product that sells
        // out is disabled after a refresh.
        if (data.getLoan().isEnabled()) {
            btnBuy.setEnabled(true);
        } else {
            btnBuy.setEnabled(false);
        }
        // Clicks reach onClick, which asks the presenter to refresh for the btn_purchase case.
        btnBuy.setOnClickListener(this);

        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app URL is preferred; the plain URL is used only when the app URL is null or
                // empty.
                String url = "";
                if (!TextUtils.isEmpty(data.getProductDetail().getAppUrl())) {
                    url = data.getProductDetail().getAppUrl();
                } else {
                    url = data.getProductDetail().getUrl();
                }

                // For TYPE_TWO the link does not open a web page: the last path segment is taken
                // as a product id and this activity is opened again for it as type "1".
                if (LoanConstants.TYPE_TWO.equals(type)) {
                    // the last path segment of the url is the id of the original product
                    String[] strings = url.split("/");
                    if (strings.length > 1) {
                        Intent intent = new Intent(ct, GarvifenIncFinanceDetailActivity.class);
                        intent.putExtra(LoanConstants.LOAN_ID_KEY, strings[strings.length - 1]);
                        intent.putExtra(LoanConstants.LOAN_TYPE_KEY, "1");
                        intent.putExtra("credit_title", "原产品详情");
                        startActivity(intent);
                    }
                } else {
                    AppNavigator.openWebPage(ct, url, data.getProductDetail().getTitle());
                }
                // Logged for both branches, with the URL that was chosen above.
                StatisticsManager.onEvent(ct, "lc_product_more_click", "title: " + data.getProductDetail().getTitle() + "&productId:" + id + "&url:" + url, 0);
            }
        });
        // Enabled in onSetData only when the guarantor has a subtitle, so clicks arrive only in
        // that case.
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = data.getCorporation().getAppUrl();
                if (TextUtils.isEmpty(url)) {
                    url = data.getCorporation().getUrl();
                }
                AppNavigator.openWebPage(ct, url, "保障机构");
                StatisticsManager.onEvent(ct, "lc_product_more_click", "title: " + data.getCorporation().getTitle() + "&productId:" + id + "&url:" + url, 0);
            }
        });
    }

    /**
     * The loan, product_detail and corporation sections reuse ids such as tv_title and
     * tv_more_detail, so each lookup is scoped to its own section root.
     */
    private void initView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        lv_item = (MoreInfoListView) findViewById(R.id.lv_item);
        product_detail = findViewById(R.id.product_detail);
        corporation = findViewById(R.id.corporation);
        loan = findViewById(R.id.loan);
        view_line = findViewById(R.id.view_line);

        tv_name = (TextView) loan.findViewById(R.id.txt_loan_name);
        tv_rate = (TextView) loan.findViewById(R.id.txt_loan_rate);

        tvRiseAmount = (TextView) loan.findViewById(R.id.txt_loan_rise_amount);
        tvLeftAmount = (TextView) loan.findViewById(R.id.txt_loan_left_amount);
        mProgress = (ProgressBar) loan.findViewById(R.id.progressbar_rate);
        tvRate = (TextView) loan.findViewById(R.id.txt_rate_des);

        ll_min = (RelativeLayout) loan.findViewById(R.id.ll_min);
        ll_left = (RelativeLayout) loan.findViewById(R.id.ll_left);
        ll_rate = (RelativeLayout) loan.findViewById(R.id.ll_rate);
        ll_number = (RelativeLayout) loan.findViewById(R.id.ll_number);
        tv_duration_number = (TextView) loan.findViewById(R.id.txt_loan_deadline);
        productTile = (TextView) product_detail.findViewById(R.id.tv_title);
        tv_tag = (TextView) loan.findViewById(R.id.tv_tag);
        tv_more_detail = (TextView) product_detail.findViewById(R.id.tv_more_detail);
        detail = product_detail.findViewById(R.id.detail);
        lv_product_detail = (MoreInfoListView) product_detail.findViewById(R.id.lv_product_detail);

        ll_company_des = (LinearLayout) corporation.findViewById(R.id.ll_company_des);
        tv_insurance_title = (TextView) corporation.findViewById(R.id.tv_title);
        tv_insurance_detail = (TextView) corporation.findViewById(R.id.tv_more_detail);
        iv_right_more = (ImageView) corporation.findViewById(R.id.rightIcon);
        tv_introduction = (TextView) corporation.findViewById(R.id.tv_introduction);
        iv_company_logo = (ImageView) corporation.findViewById(R.id.iv_company_logo);
        company = corporation.findViewById(R.id.company);

        btnBuy = (Button) findViewById(R.id.btn_purchase);

        // Pull-to-refresh reloads without the loading dialog; onRefresDataComplete ends the
        // refresh indicator.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                request(false);
            }
        });
    }


    /**
     * left and right are the action bar buttons: left closes the page, right, shown with the share
     * icon, fetches share info.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:

                requestLoanShareInfo();
                break;
            case R.id.btn_purchase:
                presenter.refresh();
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoadingView() {
        showLoadingDialog(0, true);
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }


    /**
     * A null page data leaves the screen as it was. Loan and product detail are read without null
     * checks and must be present; the corporation part may be null and then hides its section.
     */
    @Override
    public void onSetData(DMGarvifenLoanDetailPageData pageData) {
        if (pageData != null) {


            // Keeps the guarantor row clickable only when it has a subtitle to lead somewhere.
            if (pageData.getCorporation() != null && !TextUtils.isEmpty(pageData.getCorporation().getSubTitle())) {
                company.setEnabled(true);
            } else {
                company.setEnabled(false);
            }

            // Listeners and both adapters are rebuilt before the views are filled, on every load.
            setClick(pageData);
            initAdapter(pageData.getProductDetail().getProductInfo());
            initItemAdapter(pageData.getBottomList(), pageData);
            if (!TextUtils.isEmpty(pageData.getLoan().getTag())) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(pageData.getLoan().getTag());
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(pageData.getLoan().getName())) {
                tv_name.setText(pageData.getLoan().getName());
            }
            ll_number.setVisibility(View.VISIBLE);
            ll_rate.setVisibility(View.VISIBLE);

            if (pageData.getLoan().getRateString().contains("或")) {

            } else {

            }
            // Number and unit are joined and only the unit gets the 20dp size. Example: number 12
            // and unit "月" give "12月"; the span runs from index 2 to 3.
            SpannableString durationNumStr = new SpannableString(String.valueOf(pageData.getLoan().getDurationNumber()) + pageData.getLoan().getDuration());
            durationNumStr.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20)), String.valueOf(pageData.getLoan().getDurationNumber()).length(), durationNumStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_duration_number.setText(durationNumStr);
            // Rate strings that hold "或" get the 20dp span from index 3 to the end, since length -
            // (length - 3) is 3; "8.0%或9%" (length 7) spans indexes 3 to 7. Other strings size
            // only the last character, so "8.5%" spans 3 to 4, and the string must not be empty.
            SpannableString rateStr = new SpannableString(pageData.getLoan().getRateString());
            if (pageData.getLoan().getRateString().contains("或")) {
                rateStr.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20)), rateStr.length() - (rateStr.length() - 3), rateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                rateStr.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20)), rateStr.length() - 1, rateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv_rate.setText(rateStr);
            // Minimum amount uses the integer format and the remaining amount uses the amount
            // format.
            tvRiseAmount.setText(Formatter.getIntegerFormat().format(pageData.getLoan().getMinAmount()));
            tvLeftAmount.setText(Formatter.getAmountFormat().format(pageData.getLoan().getRemains()));
            // The process value must be a whole-number string such as "45"; it drives both the
            // progress bar and the sold-percent label.
            mProgress.setProgress(Integer.parseInt(pageData.getLoan().getProcess()));
            tvRate.setText("已售" + pageData.getLoan().getProcess() + "%");

            if (!TextUtils.isEmpty(pageData.getProductDetail().getSubTitle())) {
                tv_more_detail.setText(pageData.getProductDetail().getSubTitle());
            }
            if (!TextUtils.isEmpty(pageData.getProductDetail().getTitle())) {
                productTile.setText(pageData.getProductDetail().getTitle());
            }
            // The whole guarantor section is shown only when the corporation exists and has a
            // title.
            if (pageData.getCorporation() != null && !TextUtils.isEmpty(pageData.getCorporation().getTitle())) {
                corporation.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(pageData.getCorporation().getSubTitle())) {
                    iv_right_more.setVisibility(View.VISIBLE);
                    tv_insurance_detail.setVisibility(View.VISIBLE);
                    tv_insurance_detail.setText(pageData.getCorporation().getSubTitle());
                } else {
                    iv_right_more.setVisibility(View.GONE);
                    tv_insurance_detail.setVisibility(View.GONE);
                }

                // The description block is hidden only when there is neither a logo nor any
                // introduction line.
                if (TextUtils.isEmpty(pageData.getCorporation().getCompanyLogo()) && (pageData.getCorporation().getIntroduction() == null
                        || pageData.getCorporation().getIntroduction().size() == 0)) {
                    ll_company_des.setVisibility(View.GONE);
                } else {
                    ll_company_des.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(pageData.getCorporation().getTitle())) {
                    tv_insurance_title.setText(pageData.getCorporation().getTitle());
                }
                if (!TextUtils.isEmpty(pageData.getCorporation().getCompanyLogo())) {
                    iv_company_logo.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(pageData.getCorporation().getCompanyLogo(), iv_company_logo);
                } else {
                    iv_company_logo.setVisibility(View.GONE);
                }

                // Each pass replaces the text, so the last pass decides it: one line is shown as
                // is, two or three are numbered. With four or more, the passes past index 2 do
                // nothing and the first three numbered lines remain.
                List<String> introdution = pageData.getCorporation().getIntroduction();
                if (introdution != null && introdution.size() > 0) {
                    for (int i = 0; i < introdution.size(); i++) {
                        switch (i) {
                            case 0:
                                tv_introduction.setText(introdution.get(0));
                                break;
                            case 1:
                                tv_introduction.setText("1." + introdution.get(0) + "\n" + "2." + introdution.get(1));
                                break;
                            case 2:
                                tv_introduction.setText("1." + introdution.get(0) + "\n" + "2." + introdution.get(1)
                                        + "\n" + "3." + introdution.get(2));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else {
                corporation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows of the bottom list. A click is routed by title, checked in this order: exactly "购买记录"
     * is routed through PageRouter, any title containing "合同" is downloaded as a PDF, exactly
     * "还款计划" is routed through PageRouter, and any other title opens as a web page.
     */
    private void initItemAdapter(List<DMGarvifenLoanDetailPageData.BottomListBean> listdata, final DMGarvifenLoanDetailPageData pageData) {
        // A new adapter starting from no data is built on each load, so refreshes replace the rows
        // rather than append to them.
        itemAdapter = new CommonAdapter<DMGarvifenLoanDetailPageData.BottomListBean>(App.getInstance(), null, R.layout.loan_detail_common_title) {
            @Override
            public void convert(ViewHolder holder, final DMGarvifenLoanDetailPageData.BottomListBean item, int position) {
                final String title = item.getTitle();
                // Rows with an empty title get neither text nor a click handler.
                if (!TextUtils.isEmpty(title)) {
                    holder.setText(R.id.tv_title, item.getTitle());

                    holder.setOnClick(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = item.getAppUrl();
                            if (TextUtils.isEmpty(url)) {
                                url = item.getUrl();
                            }
                            if (title.equals("购买记录")) {
                                buyRecord(url);
                            } else if (title.contains("合同")) {
                                // The PDF is fetched for the loan's request id; both callbacks
                                // close the loading dialog, and only success opens the local file.
                                viewPdfOnLineOrDownload(url, "", false, pageData.getLoan().getLoanRequestId(), new DownloadManager.DownloadCallback() {
                                    @Override
                                    public void downloadSuccess(String file) {
                                        hideLoadingDialog();
                                        viewLocalPdfFile(file);
                                    }

                                    @Override
                                    public void downloadFailed() {
                                        ToastUtils.showToast(getString(R.string.download_faied));
                                        hideLoadingDialog();
                                    }
                                });
                            } else if (title.equals("还款计划")) {
                                PageRouter.routePage(ct, url, false);
                            } else {
                                commonProblem(url, title);
                            }
                            // Logged after any of the branches, with the URL that was chosen.
                            StatisticsManager.onEvent(ct, "lc_product_list_click", "title: " + title + "&productId:" + id + "&url:" + url, 0);

                        }
                    });
                }
            }
        };

        itemAdapter.addMoreData(listdata);
        lv_item.setAdapter(itemAdapter);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Rows of product info; each row may show a tip icon, and a row whose key equals LEVEL shows a
     * rating instead of text.
     */
    private void initAdapter(List<DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean> item) {
        adapter = new CommonAdapter<DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean>(App.getInstance(), null, R.layout.loan_detail_list_item) {
            @Override
            public void convert(ViewHolder holder, final DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean item, int position) {
                if (item.showTip()) {
                    holder.setVisibility(R.id.linearTip, View.VISIBLE);
                    holder.setOnClick(R.id.linearTip, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tip icon's screen position is used as the popup anchor; the
                            // popup text is the row key, and rows with a null key show no popup.
                            int[] location = new int[2];
                            v.findViewById(R.id.iv_tip).getLocationOnScreen(location);
                            if (item.getKey() != null) {
                                showLoanTipView(location[0], location[1], item.getKey());
                            }
                        }
                    });
                } else {
                    holder.setVisibility(R.id.linearTip, View.GONE);
                }
                // TYPE_TWO lets the title size to its text; other types fix the title to 90dp so
                // the content column lines up. Both use a 14dp left margin.
                if (LoanConstants.TYPE_TWO.equals(type)) {
                    RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    tvLayoutParams.setMargins(AppUtil.dip2px(ct, 14), 0, 0, 0);
                    holder.getRootView().findViewById(R.id.tv_productinfo_title).setLayoutParams(tvLayoutParams);
                } else {
                    RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(AppUtil.dip2px(ct, 90), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    tvLayoutParams.setMargins(AppUtil.dip2px(ct, 14), 0, 0, 0);
                    holder.getRootView().findViewById(R.id.tv_productinfo_title).setLayoutParams(tvLayoutParams);

                }
                if (LEVEL.equals(item.getKey())) {
                    holder.setVisibility(R.id.ly_level, View.VISIBLE);
                    holder.setVisibility(R.id.tv_productinfo_content, View.GONE);
                    RatingBar rb = (RatingBar) holder.getView(R.id.rating);
                    // The content of the LEVEL row must parse as a float, for example "4.5" for
                    // four and a half stars.
                    rb.setRating(Float.parseFloat(item.getContent()));
                } else {
                    holder.setVisibility(R.id.ly_level, View.GONE);
                    holder.setVisibility(R.id.tv_productinfo_content, View.VISIBLE);
                    holder.setText(R.id.tv_productinfo_content, item.getContent());
                }
                holder.setText(R.id.tv_productinfo_title, item.getTitle());
            }
        };
        // The list is added after construction because the adapter is created with no data.
        adapter.addMoreData(item);
        lv_product_detail.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The popup opens upward from a point 20px right of the icon's left edge; both vertical
     * anchors are the icon's top, so it sits at the same spot either way.
     */
    private void showLoanTipView(int xValue, int yValue, String key) {
        PopupTextView ptv = new PopupTextView(this);
        ptv.setShowDown(false);
        ptv.setPadding(30, 30, 30, 30);
        ptv.setAnchorX(xValue + 20);
        ptv.setAnchorYDown(yValue);
        ptv.setAnchorYUp(yValue);
        ptv.setmBorderColor(Color.parseColor("#dddddd"));
        ptv.setMBgColor(Color.parseColor("#fffbe4"));
        ptv.setText(key);
        ptv.setTextColor(Color.parseColor("#333333"));
        ptv.show();
    }

    /**
     * Requests share content for this product id and, when data is returned, fills the shared
     * SnsInfo instance and opens the share sheet. Data that is null opens nothing.
     */
    private void requestLoanShareInfo() {
        FundManager.getInstance().getIncFinanceShare(new AopResponseListener<DMRincFinanceShareInfo>() {
            @Override
            public void onSuccess(DMRincFinanceShareInfo o, boolean errorDetected) {
                super.onSuccess(o, errorDetected);
                SnsInfo info = SnsInfo.getInstance();
                DMincFinanceShareInfo data = o.getData();
                if (data != null) {
                    info.setTitle(data.getTitle())
                            .setWebPageUrl(data.getLink())
                            .setThumbnailUrl(data.getImgUrl())
                            .setDescription(data.getDesc())
                            .setActivityId(data.getActivityId())
                            .setShareCategory(data.getShareCategory())
                            .setCategory(data.getCategory())
                            .setActivityName(data.getActivityName());
                    AppNavigator.shareSnsInfo(GarvifenIncFinanceDetailActivity.this, info);
                }

            }

            // Failures go to the base listener's handling only.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel e) {
                return super.onFailure(e);
            }
        }, id, "wd");
    }

    /**
     * Opens the given URL as a web page, with the row title as the page title.
     */
    private void commonProblem(String url, String title) {
        AppNavigator.openWebPage(ct, url, title);
    }

    /**
     * TYPE_ONE products download the loan contract from the product detail's app URL by loan
     * request id. Other types build a transfer-template URL from the product id and the current
     * user, and log a statistics event.
     */
    private void productContract(final DMGarvifenLoanDetailPageData data) {
        if (LoanConstants.TYPE_ONE.equals(type)) {
            viewPdfOnLineOrDownload(data.getProductDetail().getAppUrl(), PDF_LOAN_TYPE, false, data.getLoan().getLoanRequestId(), new DownloadManager.DownloadCallback() {
                @Override
                public void downloadSuccess(String file) {
                    hideLoadingDialog();
                    viewLocalPdfFile(file);
                }

                @Override
                public void downloadFailed() {
                    ToastUtils.showToast(getString(R.string.download_faied));
                    hideLoadingDialog();
                }
            });
        } else {
            viewPdfOnLineOrDownload(new ViewTransferTemplateRequest(ct, id, ".pdf").ext(user()).api, PDF_TRANSFER_TYPE, true, id, new DownloadManager.DownloadCallback() {
                @Override
                public void downloadSuccess(String file) {
                    hideLoadingDialog();
                    viewLocalPdfFile(file);
                }

                @Override
                public void downloadFailed() {
                    ToastUtils.showToast(getString(R.string.download_faied));
                    hideLoadingDialog();
                }
            });
            statisticsEvent(ct, "transfer_detail_agreement", id, 0);
        }
    }

    /**
     * The purchase record is opened through PageRouter, which decides how the URL is shown.
     */
    private void buyRecord(String url) {
        PageRouter.routePage(ct, url, false);
    }

    /**
     * Called by the presenter after a load so the pull-to-refresh spinner stops.
     */
    @Override
    public void onRefresDataComplete() {
        scrollView.onRefreshComplete();
    }

    /**
     * If the user already has a risk assessment, the buy page opens directly. Otherwise a dialog
     * offers either a default risk level and then the buy page, or the assessment web page.
     */
    public void getUserRiskAppetite() {

        riskAppetitePresenter.checkRiskAppetite(new RiskAppetiteManager.RiskStateListener() {
            @Override
            public void hasStartRisk() {
                presenter.openBuyPage();
            }

            @Override
            public void noStartRisk(final DMRiskAppetite response) {
                // The flag blocks a second dialog while one is open, for example after repeated
                // buy taps.
                if (!riskDlgShowing) {
                    GarvifenDialog garvifenDialog = riskAppetitePresenter.showDialog(GarvifenIncFinanceDetailActivity.this, new GarvifenDialog.ButtonClickListener() {
                        @Override
                        public void onOKButtonClick(GarvifenDialog garvifenDialog) {
                            riskAppetitePresenter.setDefaultRisk();
                            presenter.openBuyPage();
                            garvifenDialog.dismiss();
                        }

                        @Override
                        public void onCancelButtonClick(GarvifenDialog garvifenDialog) {
                            // The assessment URL is the H5 base URL followed by the path from the
                            // response.
                            AppNavigator.openWebInfoUrl(GarvifenIncFinanceDetailActivity.this, H5Urls.getInstance().getBaseUrl() + response.getData().getRiskAssessUrl());
                            garvifenDialog.dismiss();
                        }
                    }, response.getData().getPopupLeft(), response.getData().getPopupRight(), response.getData().getPopupContent());
                    // Clearing the flag on dismiss, for either button or a back press, lets a
                    // later check show the dialog again.
                    garvifenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface mdialog) {
                            riskDlgShowing = false;
                        }
                    });

                    // Set only after the dialog and its dismiss listener exist.
                    riskDlgShowing = true;
                }
            }
        });

    }

    /**
     * True while the risk dialog is on screen; written only by getUserRiskAppetite and its dismiss
     * listener.
     */
    boolean riskDlgShowing = false;
}
