/*
 * Shows one fund strategy's detail page: its header figures, the funds it invests in, its
 * description sections, a net-value trend chart and buy buttons. onCreate reads the strategy code
 * and an optional origin marker from the intent, binds the views and starts the first chart
 * request for the since-establishment period. Every onResume reloads the strategy detail through
 * the manager, stores it in vm and rebinds the page, and the click handlers read vm at click time,
 * so they do nothing while it is still null. Picking a period in the radio group fetches that
 * period's trend from FundManager, converts it to chart data and draws it, or falls back to an
 * empty chart. When the origin marker is "fenhong", leaving the page also opens the main screen on
 * its money tab.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.chart.LineChartHelper2;
import com.garvifen.mobile.chart.config.ChartConfig;
import com.garvifen.mobile.chart.model.ChartData;
import com.garvifen.mobile.chart.model.ChartEntry;
import com.garvifen.mobile.chart.preset.BarChartPresets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.datamodel.DMRfundTrand;
import com.garvifen.mobile.fund.datamodel.DMfundTrend;
import com.garvifen.mobile.fund.datamodel.DMfundTrendLine;
import com.garvifen.mobile.fund.datamodel.DMinvestFund;
import com.garvifen.mobile.fund.manager.FundStrategyDetailManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.order.FundIndexType;
import com.garvifen.mobile.fund.order.FundPeriodType;
import com.garvifen.mobile.fund.viewmodel.VMfundStrategyDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.AutoSlipTextView;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FundStrategyDetailActivity extends FundDetailBase {
    /**
     * Intent extra holding the strategy code; the code is also added to the share URL and sent
     * with every trend and detail request.
     */
    public static final String KEY_FUND_STRATEGY_CODE = "key_fund_strategy_code";

    /**
     * Detail from the last successful load; null until the first load succeeds, and replaced on
     * each reload from onResume.
     */
    private VMfundStrategyDetail vm;
    private FundStrategyDetailManager manager;
    private View mParent, mFundTipView;
    private TextView mFundTipTextView;
    private TextView mFundName;
    private TextView mLeftTitle, mLeftContent, mLeftDes, mMiddleContent, mRightContent;
    private RadioGroup mTradeTime;
    private RadioButton mTimeOneMounth, mTimeSixMounth, mTimeOneYear, mTimeSetup;
    private LineChart mLineChart;
    /**
     * Strategy code from the intent; it stays null when the extra is missing, and request() then
     * shows a failure toast instead of loading.
     */
    private String code;
    private TextView mRengou, mRegular;
    private View mTradeArea;

    private ImageView mDotLeft;
    private TextView mDotLeftTitle;
    private ImageView mDotMiddle;
    private TextView mDotMiddleTitle;
    private TextView mDotLeftContent, mDotMiddleContent;

    private View mRightArrowView;
    private View mTrendDetail;
    /**
     * Hex colors set on the chart config in bindNetValueTrendData, next to the two legend dots for
     * the first and second trend line.
     */
    public static final String[] MUNTIL_LINE_COLORS = {"#f745f5", "#007aff"};
    private LinearLayout mFundContent;
    private View mFunds;
    private View mFee;
    private View mMode;
    private View mCompany;

    private TextView mFundsViewTitle;
    private TextView mCompanyTitle;
    private TextView mModeTitle;
    private TextView mFeeTitle;
    private AutoSlipTextView mCompanyContent;
    private AutoSlipTextView mModeContent;
    private AutoSlipTextView mFeeContent;

    private View mFeeDetail;
    private View mDotView;

    /**
     * Origin marker from the intent; only the value "fenhong" changes what the back button and the
     * left title button do.
     */
    private String from;

    private View mStrategyDes;

    /**
     * Must run before init(), because init starts the first trend request with code; from is
     * assigned only when its extra is present, so otherwise it stays null.
     */
    private void parseIntentDate() {
        if (getIntent() != null) {
            code = getIntent().getStringExtra(KEY_FUND_STRATEGY_CODE);

            if (getIntent().hasExtra(FundDetailActivity.KEY_INTENT_FROM)) {
                from = getIntent().getStringExtra(FundDetailActivity.KEY_INTENT_FROM);
            }
        }
    }

    /**
     * Share button: does nothing when the network is unavailable; before the detail has loaded it
     * still shares the page link, with an empty description.
     */
    @Override
    protected void clickedRight() {
        if (NetworkState.isAvailable(this)) {
            String shareContent = "";
            if (vm != null) {
                // The total increase gets a "%" appended here, so a value of "12.5" is shown as
                // "12.5%" in the shared text.
                shareContent = getString(R.string.fund_strategy_detail_share_content, vm.getName(), vm.getNetValue(), vm.getTotalIncrease() + "%");
            }

            String url = ApiRequest.getBaseMobileH5Domain(this) + "re/fund/tacticDetail/" + code;

            SnsInfo info = new SnsInfo(ShareType.FUNDDETAIL);
            info.setTitle(getString(R.string.fund_strategy_share_title))
                    .setDefaultThumbnailResId(R.drawable.share_logo)
                    .setDescription(shareContent)
                    .setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(url);
            AppNavigator.shareSnsInfo(this, info);
        }
    }

    /**
     * Needs the layout set by setContentView first; the two buy buttons route their clicks to this
     * activity's onClick, and initStockTrend at the end already sends a network request.
     */
    private void init() {
        mParent = findViewById(R.id.fund_detail_parent);
        mFundTipView = findViewById(R.id.fund_tip);
        mFundTipTextView = (TextView) findViewById(R.id.txt_fund_tip);

        mFundName = (TextView) findViewById(R.id.fundName);
        mLeftTitle = (TextView) findViewById(R.id.leftTitle);
        mLeftContent = (TextView) findViewById(R.id.leftContent);
        mLeftDes = (TextView) findViewById(R.id.leftDes);
        mMiddleContent = (TextView) findViewById(R.id.middleContent);
        mRightContent = (TextView) findViewById(R.id.rightContent);

        mTradeArea = findViewById(R.id.trendArea);

        mStrategyDes = findViewById(R.id.ly_strategy_des_title);

        mRegular = (TextView) findViewById(R.id.regular);
        mRengou = (TextView) findViewById(R.id.rengou);

        mFunds = findViewById(R.id.view_invest_funds);
        mCompany = findViewById(R.id.view_companey_detail);
        mMode = findViewById(R.id.view_operation_mode);
        mFee = findViewById(R.id.view_trade_rate);

        mRegular.setOnClickListener(this);
        mRengou.setOnClickListener(this);

        initStockTrend();
        initDesViewItems();
    }

    /**
     * All four description blocks use the same child ids txt_title and txt_content, so each lookup
     * is scoped to its own block; the funds block hides its text and instead fills ly_content with
     * one row per fund.
     */
    private void initDesViewItems() {
        mFundsViewTitle = (TextView) mFunds.findViewById(R.id.txt_title);
        mFunds.findViewById(R.id.txt_content).setVisibility(View.GONE);
        mFundsViewTitle.setText("投资基金");

        mCompanyTitle = (TextView) mCompany.findViewById(R.id.txt_title);
        mCompanyTitle.setText("策略概要");
        mModeTitle = (TextView) mMode.findViewById(R.id.txt_title);
        mModeTitle.setText("操作方式");
        mFeeTitle = (TextView) mFee.findViewById(R.id.txt_title);
        mFeeTitle.setText("投资费率");

        mCompanyContent = (AutoSlipTextView) mCompany.findViewById(R.id.txt_content);
        mModeContent = (AutoSlipTextView) mMode.findViewById(R.id.txt_content);
        mFeeContent = (AutoSlipTextView) mFee.findViewById(R.id.txt_content);
        mFeeDetail = mFee.findViewById(R.id.ly_detail);
        mFeeDetail.setVisibility(View.VISIBLE);

        // Default fee link that reads vm when clicked, so it does nothing before the detail loads;
        // bindViewData replaces it when the loaded detail has a non-empty rate URL.
        mFeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vm != null) {
                    PageRouter.routePage(FundStrategyDetailActivity.this, vm.getInvestRateUrl(), false);
                }
            }
        });

        mFundContent = (LinearLayout) mFunds.findViewById(R.id.ly_content);

    }

    /**
     * Binds the trend area, loads the default period and then attaches the period listener, which
     * makes every later trend request come from a radio selection.
     */
    private void initStockTrend() {
        mTrendDetail = mTradeArea.findViewById(R.id.valueAndDividendLayout);

        mDotLeft = (ImageView) mTradeArea.findViewById(R.id.dot_left);
        mDotLeftTitle = (TextView) mTradeArea.findViewById(R.id.dot_left_title);

        mDotMiddle = (ImageView) mTradeArea.findViewById(R.id.dot_middle);
        mDotMiddleTitle = (TextView) mTradeArea.findViewById(R.id.dot_middle_title);

        mDotLeftContent = (TextView) mTradeArea.findViewById(R.id.thisFundIncrease);
        mDotMiddleContent = (TextView) mTradeArea.findViewById(R.id.allFundIncrease);

        mLineChart = (LineChart) mTradeArea.findViewById(R.id.line_cahrt);

        mTradeTime = (RadioGroup) mTradeArea.findViewById(R.id.timeGroup);
        mTimeOneMounth = (RadioButton) mTradeArea.findViewById(R.id.one);
        mTimeSixMounth = (RadioButton) mTradeArea.findViewById(R.id.six);
        mTimeOneYear = (RadioButton) mTradeArea.findViewById(R.id.year);
        mTimeSetup = (RadioButton) mTradeArea.findViewById(R.id.setup);

        mTrendDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the historical net value page for the same strategy code.
                FundNavigator.openHistNetValue(FundStrategyDetailActivity.this, code);
            }
        });

        mDotView = mTradeArea.findViewById(R.id.dot_view);

        // The box is checked before the change listener is attached, so this does not fire a
        // request; the explicit call below is the only initial load, which avoids sending two
        // requests.
        mTimeSetup.setChecked(true);
        requestFundNetValueTrend(FundPeriodType.TYPE_ESTABLISH.getKey());

        mRightArrowView = mTradeArea.findViewById(R.id.rightArrowView);

        // Maps the checked button to a period key; an id that matches none of the four buttons
        // sends no request.
        mTradeTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mTimeOneMounth.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_1MONTH.getKey());
                } else if (checkedId == mTimeSixMounth.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_6MONTH.getKey());
                } else if (checkedId == mTimeOneYear.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_1YEAR.getKey());
                } else if (checkedId == mTimeSetup.getId()) {
                    requestFundNetValueTrend(FundPeriodType.TYPE_ESTABLISH.getKey());
                }
            }
        });
    }

    /**
     * Sends an asynchronous request for the net-value index over the given period: success
     * converts the data and binds the chart, and failure shows the error message and the empty
     * chart state.
     */
    private void requestFundNetValueTrend(String period) {
        FundManager.getInstance().getFundTrend(new AopResponseListener<DMRfundTrand>() {
            @Override
            public void onSuccess(DMRfundTrand model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);

                // The raw trend is passed along with the converted data because the legend names
                // and increases come from the raw lines, not from the chart data.
                bindNetValueTrendData(model.getData(), convertToMuntilLineChartData(model.getData()));
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                toast(error.getError().getMessage());
                bindNetValueErrorData();
                return super.onFailure(error);
            }
        }, code, period, FundIndexType.TYPE_NETVALUE.getKey());
    }

    /**
     * Builds one label per date and one entry list per trend line. A null date becomes an empty
     * label so the label count still equals the date count: three dates with a null in the middle
     * give three labels with an empty middle one. Null points are dropped, so points [1.2, null,
     * 3.4] give a series of two entries. Labels and series are set only when their source lists
     * are non-null.
     */
    private ChartData convertToMuntilLineChartData(DMfundTrend trend) {
        ChartData data = new ChartData();
        List<String> labels = new ArrayList<String>();
        if (trend != null && trend.getDates() != null) {
            for (Long obj : trend.getDates()) {

                if (obj != null) {
                    labels.add(Formatter.formatShortYmdDate(new Date(obj)));
                } else {
                    labels.add("");
                }
            }
            data.setLabels(labels);
        }
        List<List<ChartEntry>> series = new ArrayList<List<ChartEntry>>();
        if (trend != null && trend.getLines() != null) {
            for (DMfundTrendLine line : trend.getLines()) {
                List<ChartEntry> chartEntries = new ArrayList<ChartEntry>();
                for (Double value : line.getPoints()) {
                    if (value != null) {
                        ChartEntry chartEntry = new ChartEntry();
                        chartEntry.setValue(value);
                        chartEntries.add(chartEntry);
                    }
                }
                series.add(chartEntries);
            }
            data.setSeries(series);
        }
        return data;
    }

    /**
     * Loads the strategy detail while a loading dialog is shown. On success it shows the page and
     * binds it. On failure it hides the page and disables buying. An empty code only gives a toast
     * and sends no request.
     */
    private void request() {
        if (!TextUtils.isEmpty(code)) {

            showLoadingDialog(R.string.loading);

            manager.loadStrategyDetail(code, new ViewModelResponseListener<VMfundStrategyDetail>() {

                @Override
                public void onSuccess(VMfundStrategyDetail model, boolean fromCache) {
                    super.onSuccess(model, fromCache);
                    hideLoadingDialog();
                    // vm is assigned before bindViewData because binding, sharing and the click
                    // handlers all read it.
                    FundStrategyDetailActivity.this.vm = model;
                    mParent.setVisibility(View.VISIBLE);

                    bindViewData();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    hideLoadingDialog();
                    toast(error.getError().getMessage());
                    mParent.setVisibility(View.GONE);
                    // Uses the same disabled state and label that bindViewData sets when buying is
                    // not allowed, so the buy button stays unusable after a failed load.
                    mRengou.setEnabled(false);
                    mRengou.setText("暂停买入");
                    return super.onFailure(error);
                }
            });

        } else {
            hideLoadingDialog();
            toast("获取基金详情数据失败");
        }
    }

    /**
     * Order matters: the manager must exist before onResume calls request(), and the intent must
     * be parsed before init() sends the first trend request with code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_strategy_detail);
        manager = new FundStrategyDetailManager();

        resetActionBar();

        parseIntentDate();
        init();

    }

    /**
     * The detail is reloaded each time the page comes to the foreground, including the first time,
     * so the bind methods have to tolerate being run again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * Sets the title bar: a back image on the left and a share image on the right, whose click
     * goes to clickedRight.
     */
    private void resetActionBar() {
        TitleBarConfig titleConfig = TitleBarConfig.create();

        titleConfig.titleRes(R.string.fund_strategy_detail_title).titleColorRes(R.color.common_bg_white).leftVisible(true)
                .rightTextVisible(false).rightImageVisible(true).rightImageRes(R.drawable.ic_white_share).leftImageRes(R.drawable.ic_back_white_selector);

        resetActionbar(titleConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
    }

    /**
     * With the "fenhong" origin it first opens the main screen on the money tab; in every case it
     * then finishes this page.
     */
    @Override
    protected void clickedLeft() {
        if (!TextUtils.isEmpty(from) && from.equals("fenhong")) {
            back();
        }
        finish();
    }

    /**
     * With the "fenhong" origin, the back key opens the main screen and finishes here; the event
     * is still passed to the superclass in all cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!TextUtils.isEmpty(from) && from.equals("fenhong")) {
                back();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the main screen with its selected tab set to the money page and a "from" flag in the
     * same bundle.
     */
    private void back() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(Main.TAB_SELECTED_INDEX, Main.PAGE_INDEX_MONEY);
        bundle.putInt("from", FLAG_TO_FUND_CHANNEL);
        intent.putExtras(bundle);
        AppNavigator.openMainWithIntent(this, intent);
    }

    /**
     * Fills the header, fund list, descriptions and buttons from vm. The daily and total increase
     * colors come from vm, based on their numeric values.
     */
    private void bindViewData() {

        if (vm != null) {

            // start 基金头部区域
            mLeftContent.setText(vm.getNetValue());
            mLeftDes.setText(vm.getNetValueDate());
            mMiddleContent.setText(vm.getDailyIncrease());
            mMiddleContent.setTextColor(vm.getValueColor(vm.getDailyIncreaseDouble()));
            mRightContent.setText(vm.getTotalIncrease());
            mRightContent.setTextColor(vm.getValueColor(vm.getTotalIncreaseDouble()));
            mFundName.setText(vm.getName());

            bindFundsData();

            if (vm.isPlanOk()) {
                mRegular.setVisibility(View.VISIBLE);
            } else {
                mRegular.setVisibility(View.GONE);
            }


            // Text is written only when the value is non-empty and is trimmed first, so an empty
            // value leaves whatever the view showed before.
            if (!TextUtils.isEmpty(vm.getStrategySummary())) {
                mCompanyContent.setText(vm.getStrategySummary().trim());
            }

            if (!TextUtils.isEmpty(vm.getOperationMethod())) {
                mModeContent.setText(vm.getOperationMethod().trim());
            }

            if (!TextUtils.isEmpty(vm.getInvestRate())) {
                mFeeContent.setText(vm.getInvestRate().trim());
            }

            // The fee listener is replaced only when a URL is present; otherwise the default
            // listener from initDesViewItems stays.
            if (!TextUtils.isEmpty(vm.getInvestRateUrl())) {
                mFeeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageRouter.routePage(FundStrategyDetailActivity.this, vm.getInvestRateUrl(), false);
                    }
                });
            }

            // The strategy explanation header becomes clickable only after a detail with a
            // non-empty explanation URL is bound.
            if (!TextUtils.isEmpty(vm.getStrategyExplainUrl())) {
                mStrategyDes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageRouter.routePage(FundStrategyDetailActivity.this, vm.getStrategyExplainUrl(), false);
                    }
                });
            }

            // The allowed branch re-enables buying, which undoes a disable left by an earlier
            // failed load or an earlier non-purchasable detail.
            if (!vm.isPurchaseOk()) {
                mRengou.setEnabled(false);
                mRengou.setText("暂停买入");
                mRegular.setVisibility(View.GONE);
            } else {
                mRengou.setText("买入");
                mRengou.setEnabled(true);
            }

            if (vm.isPlanOk()) {
                mRegular.setVisibility(View.VISIBLE);
            } else {
                mRegular.setVisibility(View.GONE);
            }

        }

    }

    /**
     * A null fund list returns before clearing, so rows from an earlier bind stay; otherwise the
     * rows are rebuilt from scratch.
     */
    private void bindFundsData() {
        if (vm == null || vm.getInvestFunds() == null) {
            return;
        }

        // Clearing is needed because bindViewData runs on every resume; without it each reload
        // would add a duplicate set of rows.
        mFundContent.removeAllViews();

        for (final DMinvestFund fund : vm.getInvestFunds()) {

            // Each row is inflated without a parent and then added to the container; clicking it
            // opens that fund's own detail page using its code.
            View itemView = getLayoutInflater().inflate(R.layout.wt_fund_strategy_detail_invest_fund_item, null);
            final TextView nameTxt = (TextView) itemView.findViewById(R.id.name_txt);

            if (!TextUtils.isEmpty(fund.getName())) {
                nameTxt.setText(fund.getName());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.openFundDetail(FundStrategyDetailActivity.this, fund.getCode());
                }
            });

            mFundContent.addView(itemView);
        }
    }

    // 曲线图区域的数据绑定
    private void bindNetValueTrendData(DMfundTrend trend, ChartData chartData) {
        // The legend dot images are set before any checks, so they are in place even when the
        // empty state is shown.
        mDotLeft.setImageResource(R.drawable.pink_new_dot);
        mDotMiddle.setImageResource(R.drawable.ic_fund_detail_blue);

        // Missing or empty series data goes straight to the empty chart state.
        if (chartData == null || chartData.getSeries() == null || chartData.getSeries().size() == 0) {
            bindNetValueErrorData();
            return;
        }

        // the chart is shown when at least one series has points
        boolean isEmpty = true;

        // isEmpty stays true only if every series has zero entries, for example when all points of
        // every line were null and were dropped.
        for (List<ChartEntry> entries : chartData.getSeries()) {
            if (entries.size() > 0)
                isEmpty = false;
        }

        if (!isEmpty && trend != null && trend.getLines() != null &&
                trend.getLines().size() > 0) {
            mTradeTime.setVisibility(View.VISIBLE);
            mRightArrowView.setVisibility(View.VISIBLE);
            mDotView.setVisibility(View.VISIBLE);
            // Derived from the label count n as (n - 3) / 2 with integer division and used only
            // when n > 3: 23 labels give 10, 4 labels give 0, and 3 or fewer labels pass 0.
            int mode = (chartData.getLabels().size() - 3) / 2;
            ChartConfig config = BarChartPresets.createPercent(chartData.getLabels().size() <= 3 ? 0 : mode);
            config.setColors(MUNTIL_LINE_COLORS);

            // The first line fills the left legend: its name with a colon, and its increase with
            // an explicit "+" only when it is above zero; a null increase shows "--" in grey.
            if (trend.getLines().size() > 0) {
                if (!TextUtils.isEmpty(trend.getLines().get(0).getName())) {
                    mDotLeftTitle.setText(trend.getLines().get(0).getName() + ":");
                }

                if (trend.getLines().get(0).getIncrease() != null) {
                    if (trend.getLines().get(0).getIncrease() > 0) {
                        mDotLeftContent.setText("+" + Formatter.formatHalfUp(trend.getLines().get(0).getIncrease()) + "%");
                    } else {
                        mDotLeftContent.setText(Formatter.formatHalfUp(trend.getLines().get(0).getIncrease()) + "%");
                    }
                    // The color comes from the inherited getColor, chosen by the increase value.
                    mDotLeftContent.setTextColor(getColor(trend.getLines().get(0).getIncrease().doubleValue()));
                } else {
                    mDotLeftContent.setText("--");
                    mDotLeftContent.setTextColor(Color.parseColor("#666666"));
                }

            }

            // The middle legend is filled only when a second line exists; otherwise it keeps its
            // earlier text.
            if (trend.getLines().size() > 1) {

                if (!TextUtils.isEmpty(trend.getLines().get(1).getName())) {
                    mDotMiddleTitle.setText(trend.getLines().get(1).getName() + ":");
                }

                if (trend.getLines().get(1).getIncrease() != null) {
                    if (trend.getLines().get(1).getIncrease() > 0) {
                        mDotMiddleContent.setText("+" + Formatter.formatHalfUp(trend.getLines().get(1).getIncrease()) + "%");
                    } else {
                        mDotMiddleContent.setText(Formatter.formatHalfUp(trend.getLines().get(1).getIncrease()) + "%");
                    }
                    mDotMiddleContent.setTextColor(getColor(trend.getLines().get(1).getIncrease().doubleValue()));
                } else {
                    mDotMiddleContent.setText("--");
                    mDotMiddleContent.setTextColor(Color.parseColor("#666666"));
                }
            }

            // Draws the converted series with the config built above.
            LineChartHelper2 helper = LineChartHelper2.create(mLineChart, config);
            config.setOffsetLeft(4f);
            config.setOffsetTop(0f);
            helper.update(0, chartData, 1);
        } else {
            bindNetValueErrorData();
        }
    }

    /**
     * Shows the "no data" empty chart and hides the legend dots, the detail arrow and the period
     * group; they become visible again only after a later successful trend bind.
     */
    private void bindNetValueErrorData() {
        ChartConfig config = BarChartPresets.createPercent(0);
        config.setEmptyText("暂无数据");
        LineChartHelper2 helper = LineChartHelper2.create(mLineChart, config);
        helper.update(-1, null, 7);

        mDotView.setVisibility(View.GONE);
        mRightArrowView.setVisibility(View.GONE);
        mTradeTime.setVisibility(View.GONE);
    }


    /**
     * Handles the two buy buttons registered in init after the superclass has handled the click.
     * Regular investment opens the pre-buy page with "ADD", and buying opens the pre-buy page that
     * skips the risk step. Both do nothing until the detail has loaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.regular:
                if (vm != null) {
                    FundNavigator.openPreBuyNoRiskCheck(this, vm.getCode(), "ADD");
                }
                break;
            case R.id.rengou:
                if (vm != null) {
                    FundNavigator.openPreBuySkipRisk(this, vm.getCode());
                }
                break;
            default:
                break;
        }

    }

}
