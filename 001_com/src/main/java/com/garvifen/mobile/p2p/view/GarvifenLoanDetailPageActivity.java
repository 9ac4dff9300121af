/*
 * Shows one loan or finance product's detail page and sends its taps on to other pages, web views,
 * sharing and contract viewers. onCreate binds the views, reads id and type from the intent,
 * builds a LoanDetailPresenter and a RiskAppetiteManager, and configures the title bar. onResume
 * reloads through the presenter, and this activity implements the ILoanDetailPageView callbacks
 * (loading view, onSetData, refresh complete) for it. onSetData fills the header, term, rate, both
 * lists and the protection, institution and supplement sections, then rebinds click handlers to
 * the newest data. The type value picks the term label, the share flag, the row title width, the
 * product-detail navigation and the contract source.
 */
package com.garvifen.mobile.p2p.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.common.paging.CommonAdapter;
import com.garvifen.common.paging.ViewHolder;
import com.garvifen.event.request.ViewLoanTemplateRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.home.view.MoreInfoListView;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.constant.LoanConstants;
import com.garvifen.mobile.p2p.presenter.LoanDetailPresenter;
import com.garvifen.mobile.p2p.presenter.RiskAppetiteManager;
import com.garvifen.mobile.p2p.model.DMGarvifenLoanDetailPageData;
import com.garvifen.mobile.p2p.model.DMRincFinanceShareInfo;
import com.garvifen.mobile.p2p.model.DMRiskAppetite;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.PopupTextView;
import com.garvifen.ui.widget.GarvifenDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wbtech.ums.UmsAgent;

import java.util.List;

public class GarvifenLoanDetailPageActivity extends Base implements ILoanDetailPageView {

    private Button btnBuy;
    /**
     * Label above the term value; onSetData sets its text from type.
     */
    private TextView tvTimeLimit;            // 期限

    /**
     * Holds this activity as a Context for the anonymous listeners and adapters below.
     */
    private Context ct;
    /**
     * Rebuilt from scratch by initAdapter on every data load.
     */
    private CommonAdapter adapter;

    private RiskAppetiteManager riskAppetitePresenter;

    /**
     * Created in initData with the already bound buy button, so initView must run first.
     */
    private LoanDetailPresenter presenter; // 此页面的所有操作全权交于此P来处理

    private String id;
    private String title;
    /**
     * This initializer is overwritten in initData, which falls back to TYPE_ONE again when the
     * intent carries no type or an empty one.
     */
    private String type = LoanConstants.TYPE_ONE; // 无type参数时，默认为爆款

    private LinearLayout ll_rate, ll_number;

    private LinearLayout ll_company_des;

    private MoreInfoListView lv_product_detail; // 产品详情列表

    private MoreInfoListView lv_item;

    private View detail, corporation, loan, product_detail, safety_protection, explanation;      // 产品详情、保障机构、理财期限Modle
    private View view_line;  //保障机构上面那天线

    private View safe;                      // 保障计划Modle
    private View company;                   // 保障机构Modle
    private View ly_introduction;                  // 保障机构下面布局，所有简介，logo框

    private TextView tv_name;               // 产品名称
    private TextView tv_rate;               // 日化收益率
    private TextView tv_duration_number;    // 期限数值.
    private TextView tv_safeguard_title;    // 保障计划题目
    private TextView tv_safeguard_detail;   // 保障计划描述


    private TextView tv_explain_title;      // 补充说明题目

    private TextView tv_explain_content;    // 补充说明描述

    private TextView buyTitle;
    private TextView tv_introduction;       // 保险机构：简介文字

    private TextView problemTitle;

    private TextView productTile;           // 产品详情题目

    private TextView tv_tag;                // 理财标签

    private TextView tv_more_detail;        // 查看更多
    private TextView contractTitle;

    private ImageView iv_right_more;        // 保障机构右边箭头

    private TextView tv_insurance_title;    // 保险机构题目

    private TextView tv_insurance_detail;   // 保险机构描述

    private ImageView iv_company_logo;      // 保险机构logo

    private CommonAdapter itemAdapter;

    private PullToRefreshScrollView scrollView;

    /**
     * Recomputed on each initActionBar call: true only when type is TYPE_ONE.
     */
    private boolean showShare = false;

    private DMGarvifenLoanDetailPageData.CorporationBean corporationBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because every findViewById there reads this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garvifen_loan_detail);
        ct = this;
        // initView, then initData, then initActionBar: the presenter needs btnBuy from initView,
        // and the title bar needs the type that initData reads.
        initView();
        initData();
        initActionBar();
        // Runs after initData so the product id is already set.
        UmsAgent.setParameter(id);
    }

    private void initActionBar () {

        // Only TYPE_ONE sets the flag; it is passed to setShowBorder in the config below.
        if (LoanConstants.TYPE_ONE.equals(type)) {
            showShare = true;
        } else {
            showShare = false;
        }
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        // Builds the config by chained setters: the title string, a white background with shadow,
        // the share-style arrow icon and a white back icon.
        titleBarConfig.setTitleRes(R.string.title_loan_detail).setShowDivider(false).setBackgroundColor(R.color.common_bg_white).setShowShadow(true).setShowBorder(showShare).setArrowIcon(R.drawable.ic_share_white_selector).setBackIcon(R.drawable.ic_back_white_selector);
        // Applies the config, then sets the action bar's colour and turns its separate shadow off.
        resetActionbar(titleBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

    }

    @Override
    protected void onResume () {
        super.onResume();
        // Reloads the detail on every resume, including the first one after onCreate, with the
        // progress dialog shown.
        request(true);
        // Runs again on resume, so the title bar is rebuilt from the current type.
        initActionBar();
        UmsAgent.setParameter(id);
        // Drops the "position" key from the app's shared prefs each time the page comes back.
        App.getInstance().prefs.remove("position");
    }

    @Override
    protected void onPause () {
        super.onPause();
        // Stops the presenter's countdown while the page is off screen.
        presenter.stopCountDown();
    }

    private void initData () {
        // The id is used for loading, sharing, statistics and the contract download.
        id = getIntent().getStringExtra(LoanConstants.LOAN_ID_KEY);
        title = getIntent().getStringExtra("credit_title");
        type = getIntent().getStringExtra(LoanConstants.LOAN_TYPE_KEY);
        if (TextUtils.isEmpty(type)) {
            type = LoanConstants.TYPE_ONE;
        }
        // The presenter gets the buy button together with the id and type it will load.
        presenter = new LoanDetailPresenter(this, btnBuy, id, type);
        riskAppetitePresenter = new RiskAppetiteManager();

    }

    /**
     * Pull-to-refresh passes false, so no progress dialog covers the pull animation; onResume
     * passes true.
     */
    private void request (boolean isShowProgress) {
        // The first argument is always false from this activity; id and type are the intent
        // values.
        presenter.loadDetail(false, id, type, isShowProgress);
    }

    private void setClick (final DMGarvifenLoanDetailPageData pageData) {
        // Called from onSetData after its own null check, so this guard only matters for other
        // callers.
        if (pageData == null) {
            return;
        }
        // The buy button's enabled state follows the loan's isEnabled flag on each load.
        if (pageData.getLoan().isEnabled()) { // 是否售罄
            btnBuy.setEnabled(true);
        } else {
            btnBuy.setEnabled(false);
        }
        // Routes buy taps to this activity's onClick, which handles them under btn_purchase.
        btnBuy.setOnClickListener(this);

        // Each load replaces the listeners, so every handler below reads the newest pageData.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh (PullToRefreshBase<ScrollView> refreshView) {
                request(false);
            }
        });

        detail.setOnClickListener(new View.OnClickListener() {  // 产品详情
            @Override
            public void onClick (View view) {
                String appUrl;
                // The app URL wins when it is non-empty; otherwise the web URL is used.
                if (!TextUtils.isEmpty(pageData.getProductDetail().getAppUrl())) {
                    appUrl = pageData.getProductDetail().getAppUrl();
                } else {
                    appUrl = pageData.getProductDetail().getUrl();
                }

                // For TYPE_TWO the last path segment of the URL becomes a product id. Example:
                // "a/b/123" splits into three parts and opens this page with id "123". A URL with
                // no "/" gives a single part, so nothing opens, though the statistic below is
                // still recorded.
                if (LoanConstants.TYPE_TWO.equals(type)) { // 只要url地址的最后一部分
                    // String.split drops trailing empty strings, so "x/123/" still yields "123" as
                    // the last part.
                    String[] part = appUrl.split("/");
                    if (part.length > 1) {
                        Intent it = new Intent(ct, GarvifenLoanDetailPageActivity.class);
                        it.putExtra(LoanConstants.LOAN_ID_KEY, part[part.length - 1]);
                        // Starts a new instance of this same activity for the underlying product.
                        it.putExtra(LoanConstants.LOAN_TYPE_KEY, 1);
                        it.putExtra("credit_title", "原产品详情");
                        startActivity(it);
                    }
                } else if (LoanConstants.WD_CREDIT_KEY.equals(type)) { // 只要url地址的最后一部分
                    String[] part = appUrl.split("/");
                    if (part.length > 1) {
                        Intent it = new Intent(ct, GarvifenIncFinanceDetailActivity.class);
                        it.putExtra(LoanConstants.LOAN_ID_KEY, part[part.length - 1]);
                        it.putExtra(LoanConstants.LOAN_TYPE_KEY, "1");
                        it.putExtra("credit_title", "原产品详情");
                        startActivity(it);
                    }
                } else {
                    // Any other type opens the chosen URL in a web page, using the product-detail
                    // title.
                    AppNavigator.openWebPage(ct, appUrl, pageData.getProductDetail().getTitle());
                }
                // Logs the title, product id and the URL actually used, with a value of 0.
                StatisticsManager.recordEventWithLabel(ct, "lc_product_more_click", "title: " + pageData.getProductDetail().getTitle() + "&productId:" + id + "&url:" + appUrl, 0);
            }
        });

        safe.setOnClickListener(new View.OnClickListener() {    // 保障计划
            @Override
            public void onClick (View view) {
                // Opens the protection plan's web URL; this section has no app-URL fallback.
                AppNavigator.openWebPage(ct, pageData.getSafetyProtection().getUrl(), pageData.getSafetyProtection().getTitle());
                StatisticsManager.recordEventWithLabel(ct, "lc_product_more_click", "title: " + pageData.getSafetyProtection().getTitle() + "&productId:" + id + "&url:" + pageData.getSafetyProtection().getUrl(), 0);
            }
        });

        // onSetData enables this view only when the institution has a non-empty subtitle, so taps
        // do nothing otherwise.
        company.setOnClickListener(new View.OnClickListener() { // 保障机构
            @Override
            public void onClick (View view) {

                // Prefers the app URL and falls back to the web URL when it is empty; the page
                // title is the fixed string "保障机构".
                String appUrl = pageData.getCorporation().getAppUrl();
                if (TextUtils.isEmpty(appUrl)) {
                    appUrl = pageData.getCorporation().getUrl();
                }
                AppNavigator.openWebPage(ct, appUrl, "保障机构");

                StatisticsManager.recordEventWithLabel(ct, "lc_product_more_click", "title: " + pageData.getCorporation().getTitle() + "&productId:" + id + "&url:" + appUrl, 0);
            }
        });
    }

    private void initView () {

        // Every section below is a sub-layout; its child views are found inside that section,
        // because several sections reuse the same ids such as tv_title and tv_more_detail.
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);

        lv_item = (MoreInfoListView) findViewById(R.id.lv_item);

        product_detail = findViewById(R.id.product_detail);     // 产品详情

        safety_protection = findViewById(R.id.safety_protection);   // 保障计划

        corporation = findViewById(R.id.corporation);           // 保障机构

        loan = findViewById(R.id.loan);                         // 借款（理财）期限

        view_line = findViewById(R.id.view_line);

        // Name, rate, tag, term label and term value all live inside the loan section.
        tv_name = ((TextView) loan.findViewById(R.id.tv_name));

        tv_rate = ((TextView) loan.findViewById(R.id.tv_rate));

        tvTimeLimit = ((TextView) loan.findViewById(R.id.tv_time_limit)); // 期限

        ll_rate = (LinearLayout) loan.findViewById(R.id.ll_rate);

        ll_number = (LinearLayout) loan.findViewById(R.id.ll_number);

        tv_duration_number = (TextView) loan.findViewById(R.id.tv_duration_number); //期限数值

        // Inside safety_protection, tv_title is the plan's title and tv_more_detail is its
        // description.
        tv_safeguard_title = ((TextView) safety_protection.findViewById(R.id.tv_title));

        tv_safeguard_detail = ((TextView) safety_protection.findViewById(R.id.tv_more_detail));

        safe = safety_protection.findViewById(R.id.safe);

        productTile = ((TextView) product_detail.findViewById(R.id.tv_title));

        tv_tag = ((TextView) loan.findViewById(R.id.tv_tag));

        // Here tv_more_detail belongs to product_detail, a different view from the one with the
        // same id in the other sections.
        tv_more_detail = ((TextView) product_detail.findViewById(R.id.tv_more_detail));

        detail = product_detail.findViewById(R.id.detail);

        lv_product_detail = (MoreInfoListView) product_detail.findViewById(R.id.lv_product_detail);

        // All institution views, including the tappable company row and the logo, come from the
        // corporation section.
        ll_company_des = (LinearLayout) corporation.findViewById(R.id.ll_company_des);

        tv_insurance_title = ((TextView) corporation.findViewById(R.id.tv_title));

        tv_insurance_detail = ((TextView) corporation.findViewById(R.id.tv_more_detail));

        iv_right_more = (ImageView) corporation.findViewById(R.id.rightIcon);

        tv_introduction = ((TextView) corporation.findViewById(R.id.tv_introduction));

        iv_company_logo = (ImageView) corporation.findViewById(R.id.iv_company_logo);

        ly_introduction = corporation.findViewById(R.id.ly_introduction);

        company = corporation.findViewById(R.id.company);

        // The supplement title, content and container are looked up from the whole layout, not
        // from a section.
        tv_explain_title = (TextView) findViewById(R.id.tv_explain_title);

        tv_explain_content = (TextView) findViewById(R.id.tv_explain_content);

        explanation = findViewById(R.id.explanation);

        btnBuy = (Button) findViewById(R.id.btn_purchase);

    }

    @Override
    public void onClick (View v) {
        // R.id.left and R.id.right reach this switch through the title bar; btn_purchase is wired
        // in setClick.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:  // 分享
                // Fetches share content from the server first; the share UI opens only if that
                // request succeeds.
                requestLoanShareInfo();
                StatisticsManager.recordEvent(this, "lc_product_share_click");
                break;
            case R.id.btn_purchase: // 购买
                StatisticsManager.recordEvent(this, "lc_product_buy_click");
                // A buy tap is handed to the presenter's refresh; this activity does not open the
                // buy page itself here.
                presenter.refresh();
                break;
        }
    }

    @Override
    public void showLoadingView () {
        // Shows the base class loading dialog with argument 0 and true.
        showLoadingDialog(0, true);
    }

    @Override
    public void hideLoadingView () {
        hideLoadingDialog();
    }

    @Override
    public void onSetData (DMGarvifenLoanDetailPageData data) {
        // A null result leaves whatever the page already shows unchanged.
        if (data == null) {
            return;
        }

        // Kept on each load; the enabled check below reads data again directly.
        corporationBean = data.getCorporation();

        if (data.getCorporation() != null && !TextUtils.isEmpty(data.getCorporation().getSubTitle())) {
            company.setEnabled(true);
        } else {
            company.setEnabled(false);
        }

        // Listeners must be bound before the views are filled, and are rebound on every load with
        // the new data.
        setClick(data);

        // Both lists get brand-new adapters, so a refresh replaces rows instead of appending to
        // them.
        initAdapter(data.getProductDetail().getProductInfo());

        initItemAdapter(data.getBottomList(), data);

        String timeLimitTitle;

        // TYPE_ONE shows "产品期限"; every other type shows "剩余期限".
        if (LoanConstants.TYPE_ONE.equals(type)) {
            timeLimitTitle = "产品期限";
            tvTimeLimit.setText(timeLimitTitle);
        } else {
            timeLimitTitle = "剩余期限";
            tvTimeLimit.setText(timeLimitTitle);
        }

        // An empty tag hides the tag view so it takes no space.
        if (!TextUtils.isEmpty(data.getLoan().getTag())) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(data.getLoan().getTag());
        } else {
            tv_tag.setVisibility(View.GONE);
        }

        // An empty name keeps the previous or layout-default text.
        if (!TextUtils.isEmpty(data.getLoan().getName())) {
            tv_name.setText(data.getLoan().getName());
        }

        // Both columns are made visible before their layout params are reset.
        ll_number.setVisibility(View.VISIBLE);
        ll_rate.setVisibility(View.VISIBLE);

        // A rate without "或" gives both columns width 0 and weight 1, so they share the row
        // equally with 12dp gaps on their inner sides. A rate with "或" makes both wrap their
        // content with 12dp on each side.
        if (!data.getLoan().getRateString().contains("或")) {

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            lp.setMargins(0, AppUtil.dip2px(ct, 28.0f), AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 20.0f));
            lp2.setMargins(AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 28.0f), 0, AppUtil.dip2px(ct, 20.0f));
            ll_number.setLayoutParams(lp);
            ll_rate.setLayoutParams(lp2);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f);
            lp.setMargins(AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 28.0f), AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 20.0f));
            lp2.setMargins(AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 28.0f), AppUtil.dip2px(ct, 12.0f), AppUtil.dip2px(ct, 20.0f));
            ll_number.setLayoutParams(lp2);
            ll_rate.setLayoutParams(lp);
        }

        // The text is the duration number followed by its small unit text.
        SpannableString ss = new SpannableString(String.valueOf(data.getLoan().getDurationNumber()) + data.getLoan().getDurationSmallDisplay());

        // The size span starts right after the digits. Example: number 30 with a one-character
        // unit gives a 3-character string, and the span covers index 2 to 3, so only the unit is
        // drawn at 20dp.
        ss.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20.0f)), String.valueOf(data.getLoan().getDurationNumber()).length(), ss.length(), 33);             // 期限数值

        tv_duration_number.setText(ss);

        SpannableString rate = new SpannableString(data.getLoan().getRateString());

        // rate.length() - (rate.length() - 3) always equals 3, so with "或" every character from
        // index 3 to the end gets the 20dp size. Example: a 10-character string spans 3 to 10.
        if (data.getLoan().getRateString().contains("或")) {
            rate.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20.0f)), rate.length() - (rate.length() - 3), rate.length(), 33);
        } else {
            // Without "或" only the last character is resized. Example: "8.5%" spans 3 to 4,
            // covering just "%".
            rate.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(App.getInstance(), 20.0f)), rate.length() - 1, rate.length(), 33);
        }

        tv_rate.setText(rate);

        // Empty product subtitle or title keeps the earlier text instead of clearing it.
        if (!TextUtils.isEmpty(data.getProductDetail().getSubTitle())) {
            tv_more_detail.setText(data.getProductDetail().getSubTitle());
        }

        if (!TextUtils.isEmpty(data.getProductDetail().getTitle())) {
            productTile.setText(data.getProductDetail().getTitle());
        }

        // 保障计划
        if (data.getSafetyProtection() != null && !TextUtils.isEmpty(data.getSafetyProtection().getTitle())) {

            // The whole protection section shows only when it exists and has a non-empty title.
            safety_protection.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getSafetyProtection().getSubTitle())) {
                tv_safeguard_detail.setText(data.getSafetyProtection().getSubTitle());
            }
            tv_safeguard_title.setText(data.getSafetyProtection().getTitle());
        } else {
            safety_protection.setVisibility(View.GONE);
        }

        // 保障机构
        if (data.getCorporation() != null && !TextUtils.isEmpty(data.getCorporation().getTitle())) {
            // The institution section needs a non-null corporation with a non-empty title;
            // otherwise it is hidden.
            corporation.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getCorporation().getSubTitle())) {

                // Only TYPE_TWO and WD_CREDIT_KEY change the description box here; its final
                // visibility is set after the introduction is built.
                if (LoanConstants.TYPE_TWO.equals(type) || LoanConstants.WD_CREDIT_KEY.equals(type)) {
                    ll_company_des.setVisibility(View.VISIBLE);
                }

                // The arrow and the subtitle appear together with the company row being enabled,
                // since all three depend on a non-empty subtitle.
                iv_right_more.setVisibility(View.VISIBLE);
                tv_insurance_detail.setText(data.getCorporation().getSubTitle());
                tv_insurance_detail.setVisibility(View.VISIBLE);
            } else {

                if (LoanConstants.TYPE_TWO.equals(type) || LoanConstants.WD_CREDIT_KEY.equals(type)) {
                    ll_company_des.setVisibility(View.GONE);
                }

                iv_right_more.setVisibility(View.GONE);
                tv_insurance_detail.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getCorporation().getTitle())) {
                tv_insurance_title.setText(data.getCorporation().getTitle());
            }

            String imgUrl = data.getCorporation().getCompanyLogo();

            // Only a null logo URL hides the logo; any other value is handed to ImageLoader.
            if (imgUrl == null) {
                iv_company_logo.setVisibility(View.GONE);
            } else {

                iv_company_logo.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.getCorporation().getCompanyLogo(), iv_company_logo);
            }

            List<String> introduction = data.getCorporation().getIntroduction();

            String str = "";

            // A single entry is shown as is. Several entries are numbered, one per line. Example:
            // ["A","B"] becomes "1.A\n2.B\n". An empty list gives "".
            if (introduction.size() == 1) {
                str = introduction.get(0);
            } else {
                for (int i = 0; i < introduction.size(); i++) {
                    str = str + (i + 1) + "." + introduction.get(i) + "\n";
                }
            }
            tv_introduction.setText(str);

            // This runs for every type after the branches above: the description box shows unless
            // the list is empty and the logo URL is null.
            if (introduction.size() == 0 && imgUrl == null) {
                ll_company_des.setVisibility(View.GONE);
            } else {
                ll_company_des.setVisibility(View.VISIBLE);
            }


        } else {
            corporation.setVisibility(View.GONE);
        }

        // The supplement section shows only with a non-empty title; an empty content keeps the
        // earlier text.
        if (!TextUtils.isEmpty(data.getSupplementDesc().getTitle())) {
            explanation.setVisibility(View.VISIBLE);
            tv_explain_title.setText(data.getSupplementDesc().getTitle());
            if (!TextUtils.isEmpty(data.getSupplementDesc().getContent())) {
                tv_explain_content.setText(data.getSupplementDesc().getContent());
            }
        } else {
            explanation.setVisibility(View.GONE);
        }
    }

    private void initItemAdapter (final List<DMGarvifenLoanDetailPageData.BottomListBean> data, final DMGarvifenLoanDetailPageData pageData) {
        // The adapter starts with a null list, and the rows are added through addMoreData below.
        itemAdapter = new CommonAdapter<DMGarvifenLoanDetailPageData.BottomListBean>(App.getInstance(), null, R.layout.loan_detail_common_title) {
            @Override
            public void convert (ViewHolder holder, final DMGarvifenLoanDetailPageData.BottomListBean item, int pos) {

                final String title = item.getTitle();

                // Rows with an empty title get neither text nor a click handler.
                if (!TextUtils.isEmpty(title)) {

                    holder.setText(R.id.tv_title, item.getTitle());

                    holder.setOnClick(R.id.ll_item, new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            String appUrl = item.getAppUrl();

                            // Each row prefers its app URL and falls back to the web URL.
                            if (TextUtils.isEmpty(appUrl)) {
                                appUrl = item.getUrl();
                            }
                            // Titles are matched in order: exactly "购买记录", then any title
                            // containing "合同", then exactly "还款计划", and anything else opens as a
                            // plain web page.
                            if (title.equals("购买记录")) {
                                buyRecord(appUrl);
                            } else if (title.contains("合同")) {
                                productContract(pageData, appUrl);
                            } else if (title.equals("还款计划")) {
                                PageRouter.routePage(ct, appUrl, false);
                            } else {
                                commonProblem(appUrl, title);
                            }

                            // Logs every row tap with its title, the product id and the resolved
                            // URL.
                            StatisticsManager.recordEventWithLabel(ct, "lc_product_list_click", "title: " + title + "&productId:" + id + "&url:" + appUrl, 0);
                        }
                    });

                }

            }
        };

        itemAdapter.addMoreData(data);
        lv_item.setAdapter(itemAdapter);
        // Notifies after setAdapter so the list draws the rows just added.
        itemAdapter.notifyDataSetChanged();

    }


    private void initAdapter (final List<DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean> data) {

        adapter = new CommonAdapter<DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean>(App.getInstance(),
                null, R.layout.loan_detail_list_item) {
            @Override
            public void convert (ViewHolder holder, final DMGarvifenLoanDetailPageData.ProductDetailBean.ProductInfoBean item, int pos) {

                // The tip icon shows only when the item asks for it; other rows hide the tip area.
                if (item.showTip()) {
                    holder.setVisibility(R.id.linearTip, View.VISIBLE);

                    holder.setOnClick(R.id.linearTip, new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            // 小弹窗
                            int location[] = new int[2];
                            View view = v.findViewById(R.id.iv_tip);
                            // Screen coordinates of the tip icon become the popup's anchor; a null
                            // key shows no popup.
                            view.getLocationOnScreen(location);
                            if (item.getKey() != null) {
                                showLoanTipView(location[0], location[1], item.getKey());
                            }
                        }
                    });
                } else {
                    holder.setVisibility(R.id.linearTip, View.GONE);
                }

                // For TYPE_TWO and WD_CREDIT_KEY the row title gets a fixed 90dp width; other
                // types let it wrap its text. Both use a 14dp left margin.
                if (LoanConstants.TYPE_TWO.equals(type) || LoanConstants.WD_CREDIT_KEY.equals(type)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtil.dip2px(ct, 90.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(AppUtil.dip2px(ct, 14.0f), 0, 0, 0);
                    holder.getRootView().findViewById(R.id.tv_productinfo_title).setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(AppUtil.dip2px(ct, 14.0f), 0, 0, 0);
                    holder.getRootView().findViewById(R.id.tv_productinfo_title).setLayoutParams(layoutParams);
                }

                holder.setText(R.id.tv_productinfo_title, item.getTitle());
                holder.setText(R.id.tv_productinfo_content, item.getContent());

            }
        };
        // New rows are added to the adapter that was just built, so they are never mixed with an
        // older list.
        adapter.addMoreData(data);
        lv_product_detail.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示小的提示窗口
     */
    private void showLoanTipView (int locationX, int locationY, String text) {
        PopupTextView popupTipView = new PopupTextView(this);
        // false places the popup above the anchor line, so the up and down Y anchors are both the
        // icon's top.
        popupTipView.setShowDown(false);  //是否要在线的下面
        popupTipView.setPadding(30, 30, 30, 30);
        // Shifts the arrow 20px right of the icon's left edge.
        popupTipView.setAnchorX(locationX + 20);
        popupTipView.setAnchorYDown(locationY);
        popupTipView.setAnchorYUp(locationY);
        popupTipView.setmBorderColor(Color.parseColor("#dddddd"));
        popupTipView.setMBgColor(Color.parseColor("#fffbe4"));
        popupTipView.setText(text);
        popupTipView.setTextColor(Color.parseColor("#333333"));
        popupTipView.show();
    }

    private void requestLoanShareInfo () {

        // Asks for share data for this product id, with an empty second argument.
        FundManager.getInstance().getIncFinanceShare(new AopResponseListener<DMRincFinanceShareInfo>() {
            @Override
            public void onSuccess (DMRincFinanceShareInfo response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);

                // The share screen opens only when both the response and its data are non-null.
                if (response != null && response.getData() != null) {
                    // Fills the SnsInfo from getInstance with every share field by chained setters
                    // before handing it to shareSnsInfo.
                    SnsInfo sinfo = SnsInfo.getInstance();
                    sinfo.setTitle(response.getData().getTitle())
                            .setWebPageUrl(response.getData().getLink())
                            .setThumbnailUrl(response.getData().getImgUrl())
                            .setDescription(response.getData().getDesc())
                            .setActivityId(response.getData().getActivityId())
                            .setShareCategory(response.getData().getShareCategory())
                            .setCategory(response.getData().getCategory())
                            .setActivityName(response.getData().getActivityName());
                    AppNavigator.shareSnsInfo(GarvifenLoanDetailPageActivity.this, sinfo);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure (ObjectErrorDetectableModel response) {
                // On failure it only delegates to the listener's default handling, and no share
                // opens.
                return super.onFailure(response);
            }
        }, id, "");
    }

    private void commonProblem (String url, String title) {

        // Used for any bottom-list row that matches none of the named titles.
        AppNavigator.openWebPage(ct, url, title);
    }

    private void productContract (DMGarvifenLoanDetailPageData pageData, String url) {
        // 爆款通过借款请求id查看合同，其他类型通过url查看合同
        if (LoanConstants.TYPE_ONE.equals(type)) {
            viewPdfOnLineOrDownload(new ViewLoanTemplateRequest(ct, pageData.getLoan().getLoanRequestId(), ".pdf").ext(user()).api, PDF_LOAN_TYPE, false, pageData.getLoan().getLoanRequestId(), new DownloadManager.DownloadCallback() {
                @Override
                public void downloadSuccess (String result) {
                    // Both callbacks hide the loading dialog, then open the local file on success
                    // or show a toast on failure.
                    hideLoadingDialog();
                    viewLocalPdfFile(result);
                }

                @Override
                public void downloadFailed () {
                    ToastUtils.showToast(getString(R.string.download_faied));
                    hideLoadingDialog();
                }
            });
            statisticsEvent(ct, "llc_detail_contract", id, 0);
        } else if (!TextUtils.isEmpty(url)) {

            viewPdfOnLineOrDownload(url, PDF_TRANSFER_TYPE, true, id, new DownloadManager.DownloadCallback() {
                @Override
                public void downloadSuccess (String result) {
                    hideLoadingDialog();
                    viewLocalPdfFile(result);
                }

                @Override
                public void downloadFailed () {
                    ToastUtils.showToast(getString(R.string.download_faied));
                    hideLoadingDialog();
                }
            });
            statisticsEvent(ct, "transfer_detail_agreement", id, 0);
        }
    }

    /**
     * 购买记录
     */
    private void buyRecord (String url) {
        // Routes the purchase record URL through PageRouter with false, the same way as the
        // repayment plan row.
        PageRouter.routePage(ct, url, false);
    }

    @Override
    public void onRefresDataComplete () {
        // Ends the pull-to-refresh animation.
        scrollView.onRefreshComplete();
    }

    public void getUserRiskAppetite () {
        // A user whose risk check has been started goes straight to the buy page through the
        // presenter.
        riskAppetitePresenter.checkRiskAppetite(new RiskAppetiteManager.RiskStateListener() {
            @Override
            public void hasStartRisk () {
                presenter.openBuyPage();
            }

            @Override
            public void noStartRisk (final DMRiskAppetite response) {
                // riskDlgShowing stops a second dialog from stacking while one is still open.
                if (!riskDlgShowing) {
                    riskAppetitePresenter.showDialog(GarvifenLoanDetailPageActivity.this, new GarvifenDialog.ButtonClickListener() {
                        @Override
                        public void onOKButtonClick (GarvifenDialog dialog) {
                            // Confirm opens the buy page and applies the default risk setting;
                            // both buttons dismiss the dialog, which clears the flag.
                            presenter.openBuyPage();
                            riskAppetitePresenter.setDefaultRisk();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelButtonClick (GarvifenDialog dialog) {
                            // Cancel opens the risk assessment page: the H5 base URL plus the path
                            // from the response.
                            AppNavigator.openWebInfoUrl(GarvifenLoanDetailPageActivity.this, H5Urls.getInstance().getBaseUrl() + response.getData().getRiskAssessUrl());
                            dialog.dismiss();
                        }
                    }, response.getData().getPopupLeft(), response.getData().getPopupRight(), response.getData().getPopupContent()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss (DialogInterface dialog) {
                            // Each dismissal clears the flag, so a later check can show the dialog
                            // again.
                            riskDlgShowing = false;
                        }
                    });
                    // Set right after showDialog returns, so it is already true before any
                    // dismissal can clear it.
                    riskDlgShowing = true;
                }
            }
        });
    }

    /**
     * Package-private; it starts false and only getUserRiskAppetite's dialog code changes it.
     */
    boolean riskDlgShowing = false;

}
