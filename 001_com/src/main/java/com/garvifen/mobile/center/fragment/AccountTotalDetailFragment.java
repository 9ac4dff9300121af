/*
 * Shows the user's total assets as a donut pie chart above seven labelled rows, each with an
 * amount, a share text and a coloured dot. onCreateView inflates the layout, caches the child
 * views and wires click and pull-to-refresh listeners; onStart fills the fixed titles and dots;
 * onResume and each pull call loadData. loadData starts two independent requests: one toggles the
 * gift-insurance text and stores its link, the other feeds showAssets, or showEmptyAssets when the
 * result is null or the request fails. showAssets drops any result arriving within 500 ms of the
 * last one it applied, and tapping a row opens the detail screen with a tab index chosen per row.
 */
package com.garvifen.mobile.center.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.center.datamodel.DMRGiftInsurance;
import com.garvifen.mobile.center.request2.TotalAssetsManager;
import com.garvifen.mobile.center.viewmodel.VMRUserTotalAssets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.GarvifenTextView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.LoanCalcUtil;
import com.garvifen.mobile.util.PageRouter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/**
 * Registers itself as both click listener and refresh listener, so taps reach the onClick override
 * below and pulls reach onRefresh.
 */
public class AccountTotalDetailFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private static final String COLOR_YELLOW = "#E3DC6A";
    private static final String COLOR_CORAL = "#FA6C60";
    private static final String COLOR_BROWN = "#A07061";
    private static final String COLOR_PURPLE = "#C754D8";
    private static final String COLOR_BLUE = "#5EA4F3";
    private static final String COLOR_PINK = "#EC407A";
    private static final String COLOR_ORANGE = "#FFAC44";
    /**
     * Slice colours in the same order as the seven values showAssets passes to setChartData:
     * getPhCurrentDouble, getRegalurDouble, getNetLoanAmountDouble, getFundAmountDouble,
     * getTotalInsDouble, getExpAmountDouble and getAvailableAmountDouble. The chart gives colour i
     * to slice i, so reordering either list changes which colour each asset gets.
     */
    public static final int[] CHART_COLORS = { Color.parseColor(COLOR_YELLOW), Color.parseColor(COLOR_CORAL), Color
                                                       .parseColor(COLOR_BROWN),
                                               Color.parseColor(COLOR_PURPLE), Color.parseColor(COLOR_BLUE), Color
                                                       .parseColor(COLOR_PINK), Color
                                                       .parseColor(COLOR_ORANGE) };

    /**
     * Package-private views set in findViews; the section views share child ids, so their children
     * are looked up inside each one.
     */
    PullToRefreshScrollView refreshScrollView;
    PieChart pieChart;
    View regalurView;
    View insuranceView;
    View fundView;
    View incFinanceView;
    View balanceView;
    View expGoldView;

    private View rootView;
    private View regularIncomeView;
    private TextView regularIncomeTitle;
    private TextView regalurTitle;
    private TextView insuranceTitle;
    private TextView expGoldTitle;
    private TextView fundTitle;
    private TextView incFinanceTitle;
    private TextView balanceTitle;
    private TextView regularIncomeContent;
    private TextView regalurContent;
    private TextView insuranceContent;
    private TextView expGoldContent;
    private TextView fundContent;
    private TextView incFinanceContent;
    private TextView balanceContent;
    private TextView regularIncomeAmount;
    private TextView regalurAmount;
    private TextView insuranceAmount;
    private TextView expGoldAmount;
    private TextView fundAmount;
    private TextView incFinanceAmount;
    private TextView balanceAmount;
    private ImageView regularIncomeDot;
    private ImageView regalurDot;
    private ImageView insuranceDot;
    private ImageView expGoldDot;
    private ImageView rightImgUnused;
    private ImageView rightImgUnused2;
    private ImageView expGoldRightImg;
    private ImageView fundDot;
    private ImageView incFinanceDot;
    private ImageView balanceDot;


    private GarvifenTextView safeInsuranceText;

    /**
     * Created in init, which runs from onCreateView, so it exists before onResume first calls
     * loadData.
     */
    private TotalAssetsManager request;

    /**
     * Set to each non-null result that reaches handleAssets, even when showAssets skips that
     * result under the 500 ms rule.
     */
    private VMRUserTotalAssets lastAssets;
    /**
     * Time in ms when showAssets last applied a result; it starts at 0, so the first result always
     * passes the 500 ms check.
     */
    private long lastRefreshTime;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the host attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.act_account_total_detail_frag, null);
        init();
        return rootView;
    }

    private void init() {
        // findViews must run first because setClickListeners uses the views it assigns.
        findViews();
        setClickListeners();
        request = new TotalAssetsManager();
        statisticsEvent(getActivity(), "page_asset_overview");
    }

    @Override
    public void onStart() {
        super.onStart();
        // getString in bindLabels needs the fragment attached to a context, so labels are bound
        // here only while it is added.
        if (isAdded()) {
            bindLabels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume as well as on each pull.
        loadData();
    }

    private void findViews() {
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        pieChart = (PieChart) rootView.findViewById(R.id.account_chart);
        regularIncomeView = rootView.findViewById(R.id.regular_income_view);
        regalurView = rootView.findViewById(R.id.regalur_view);
        insuranceView = rootView.findViewById(R.id.insurance_view);
        fundView = rootView.findViewById(R.id.fund_view);
        expGoldView = rootView.findViewById(R.id.exp_gold_view);
        incFinanceView = rootView.findViewById(R.id.inc_finance_view);
        balanceView = rootView.findViewById(R.id.balance_view);

        // Every section reuses the same child ids, so each lookup is scoped to its own section
        // view; a lookup from rootView would return only the first match.
        regularIncomeTitle = (TextView) regularIncomeView.findViewById(R.id.title);
        regalurTitle = (TextView) regalurView.findViewById(R.id.title);
        insuranceTitle = (TextView) insuranceView.findViewById(R.id.title);
        fundTitle = (TextView) fundView.findViewById(R.id.title);
        expGoldTitle = (TextView) expGoldView.findViewById(R.id.title);
        incFinanceTitle = (TextView) incFinanceView.findViewById(R.id.title);
        balanceTitle = (TextView) balanceView.findViewById(R.id.title);

        regularIncomeContent = (TextView) regularIncomeView.findViewById(R.id.content);
        regalurContent = (TextView) regalurView.findViewById(R.id.content);
        insuranceContent = (TextView) insuranceView.findViewById(R.id.content);
        fundContent = (TextView) fundView.findViewById(R.id.content);
        incFinanceContent = (TextView) incFinanceView.findViewById(R.id.content);
        balanceContent = (TextView) balanceView.findViewById(R.id.content);
        // expGoldContent, found below, keeps its default typeface.
        Typeface lightTypeface = ClientInfo.getInstance().getLightTypeface();
        regularIncomeContent.setTypeface(lightTypeface);
        regalurContent.setTypeface(lightTypeface);
        insuranceContent.setTypeface(lightTypeface);
        fundContent.setTypeface(lightTypeface);
        incFinanceContent.setTypeface(lightTypeface);
        balanceContent.setTypeface(lightTypeface);

        expGoldContent = (TextView) expGoldView.findViewById(R.id.content);

        regularIncomeAmount = (TextView) regularIncomeView.findViewById(R.id.amount);
        regalurAmount = (TextView) regalurView.findViewById(R.id.amount);
        insuranceAmount = (TextView) insuranceView.findViewById(R.id.amount);
        fundAmount = (TextView) fundView.findViewById(R.id.amount);
        expGoldAmount = (TextView) expGoldView.findViewById(R.id.amount);
        incFinanceAmount = (TextView) incFinanceView.findViewById(R.id.amount);
        balanceAmount = (TextView) balanceView.findViewById(R.id.amount);

        regularIncomeDot = (ImageView) regularIncomeView.findViewById(R.id.dot);
        regalurDot = (ImageView) regalurView.findViewById(R.id.dot);
        insuranceDot = (ImageView) insuranceView.findViewById(R.id.dot);
        fundDot = (ImageView) fundView.findViewById(R.id.dot);
        incFinanceDot = (ImageView) incFinanceView.findViewById(R.id.dot);
        balanceDot = (ImageView) balanceView.findViewById(R.id.dot);
        expGoldDot = (ImageView) expGoldView.findViewById(R.id.dot);

        // INVISIBLE rather than GONE keeps the image's space, so these rows stay aligned with rows
        // that show it.
        expGoldRightImg = (ImageView) expGoldView.findViewById(R.id.right_img);
        expGoldRightImg.setVisibility(View.INVISIBLE);
        safeInsuranceText = (GarvifenTextView) rootView.findViewById(R.id.txt_safe_insurance);
        View topRightImg = regularIncomeView.findViewById(R.id.right_img);
        topRightImg.setVisibility(View.INVISIBLE);
    }

    private void bindLabels() {
        regularIncomeTitle.setText(getString(R.string.account_regular_income));
        regalurTitle.setText(getString(R.string.account_regalur));
        insuranceTitle.setText(getString(R.string.account_insurance));
        // Three titles are fixed literals rather than string resources.
        fundTitle.setText("基金总资产");
        expGoldTitle.setText(R.string.account_exp_gold);
        incFinanceTitle.setText("网贷总资产");
        balanceTitle.setText("余额");
        // Each dot drawable is chosen separately from CHART_COLORS; the code does not link them,
        // so changing one leaves the other as it is.
        regularIncomeDot.setImageResource(R.drawable.ic_account_orange_light);
        regalurDot.setImageResource(R.drawable.ic_account_orange);
        insuranceDot.setImageResource(R.drawable.ic_account_dark_blue);
        fundDot.setImageResource(R.drawable.ic_account_violet);
        expGoldDot.setImageResource(R.drawable.ic_account_red);
        balanceDot.setImageResource(R.drawable.ic_account_yellow);
        incFinanceDot.setImageResource(R.drawable.ic_account_brown);
    }

    private void setClickListeners() {
        // regularIncomeView and expGoldView get no listener, so tapping them does nothing.
        regalurView.setOnClickListener(this);
        insuranceView.setOnClickListener(this);
        fundView.setOnClickListener(this);
        // A pull calls onRefresh and then loadData; onRefreshComplete in the asset callbacks ends
        // the pull animation.
        refreshScrollView.setOnRefreshListener(this);
        safeInsuranceText.setOnClickListener(this);
        balanceView.setOnClickListener(this);
        incFinanceView.setOnClickListener(this);
    }

    public void loadData() {
        // Both requests start back to back without waiting on each other.
        loadGiftInsurance();
        request.getTotalAssets(new ViewModelResponseListener() {

            @Override
            public void onSuccess(IViewModel model, boolean cached) {
                // A null model passes the cast and reaches the empty branch below; a model of
                // another type makes the cast throw.
                handleAssets((VMRUserTotalAssets) model, cached);
            }

            public void handleAssets(VMRUserTotalAssets assets, boolean cached) {
                // Runs the listener's base handling first, then stops the refresh spinner whether
                // or not data arrived.
                super.onSuccess(assets, cached);
                refreshScrollView.onRefreshComplete();
                // A null result is treated like a failure: a placeholder ring and dashes.
                if (assets != null) {
                    showAssets(assets);
                    lastAssets = assets;
                } else {
                    showEmptyAssets();
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // Failure also ends the refresh and shows dashes, then returns whatever the base
                // listener makes of the error.
                refreshScrollView.onRefreshComplete();
                showEmptyAssets();
                return super.onFailure(error);
            }
        });

    }

    /**
     * Link opened when safeInsuranceText is tapped; it is set only when the status check below
     * passes, so otherwise it keeps its previous value or stays null.
     */
    private String presentUrl;

    private void loadGiftInsurance() {
        FundManager.getInstance().getGiftInsurance(new AopResponseListener() {
            @Override
            public void onResponse(IDataModel response) {
                handleInsurance((DMRGiftInsurance) response);
            }

            public void handleInsurance(DMRGiftInsurance response) {
                super.onResponse(response);
                AppLog.debug(TAG, response.toString());
                // The text is shown only when data is present and presentStatus equals the string
                // "0"; a null status or any other value hides it. The null checks run left to
                // right, so equals is never called on a null status.
                if (response.getData() != null && response.getData().getPresentStatus() != null && response.getData()
                                                                                                            .getPresentStatus()
                                                                                                            .equals("0")) {
                    safeInsuranceText.setVisibility(View.VISIBLE);
                    presentUrl = response.getData().getPresentUrl();
                } else {
                    safeInsuranceText.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Placeholder path: resetChart, then a single full slice, then dashes in every amount, every
     * share text and the center text instead of a zero total.
     */
    private void showEmptyAssets() {
        resetChart();

        // With count 0, showPlaceholderChart adds one entry of 100 in one colour, so the whole
        // ring is drawn in that colour.
        showPlaceholderChart(pieChart, 0, 100f); //占位图
        pieChart.setCenterText("总资产(元)" + "\n" + " --");
        regularIncomeAmount.setText("--");
        regularIncomeContent.setText("--");
        balanceContent.setText("--");
        incFinanceContent.setText("--");
        regalurContent.setText("--");
        insuranceContent.setText("--");
        incFinanceAmount.setText("--");
        expGoldContent.setText("--");
        regalurAmount.setText("--");
        insuranceAmount.setText("--");
        expGoldAmount.setText("--");
        fundContent.setText("--");
        fundAmount.setText("--");
        balanceAmount.setText("--");
    }

    /**
     * Reached from showAssets when the total is not positive; the row texts were already set
     * there, so only the chart and center text change.
     */
    private void showZeroAssets() {
        resetChart();
        showPlaceholderChart(pieChart, 0, 100f); // 占位图
        pieChart.setCenterText("总资产(元)" + "\n" + " 0.00");
    }

    private long currentTime;

    private void showAssets(VMRUserTotalAssets assets) {
        currentTime = System.currentTimeMillis();
        // Results arriving within 500 ms of the last applied one are dropped entirely. Example:
        // one applied at 10000 ms and another at 10300 ms gives 300 < 500, so the second changes
        // nothing and lastRefreshTime stays 10000; one at 10600 is applied.
        if (currentTime - lastRefreshTime >= 500) {
            regalurAmount.setText(assets.getRegularAmount());
            // The insurance amount is the sum of two values, formatted here to two decimals, while
            // the other rows take strings already formatted by the model. Example: 1000.5 and 200
            // pass 1200.5 to the formatter.
            double insAmount = assets.getInsAmount();
            double insCurrentAmount = assets.getInsCurrentAmount();
            insuranceAmount.setText(Formatter.formatAmountTwoDecimalsPlain(insAmount + insCurrentAmount));
            fundAmount.setText(assets.getFundAmount());
            expGoldAmount.setText(assets.getExpAmount());
            regularIncomeAmount.setText(assets.getPhCurrentAmount());
            incFinanceAmount.setText(assets.getNetLoanAmount());
            balanceAmount.setText(assets.getAvailableAmountDisplay());

            // Each share text is shown only when that asset's numeric value is above zero; zero or
            // negative shows dashes. The row's amount was already set above either way.
            if (assets.getRegalurDouble() > 0) {
                regalurContent.setText(assets.getRegalurPercent());
            } else {
                regalurContent.setText("--");
            }
            // The insurance share is gated on getInsAmountDouble alone, while the amount above
            // adds the current part and the chart slice uses getTotalInsDouble.
            if (assets.getInsAmountDouble() > 0) {
                insuranceContent.setText(assets.getInsAmountPercent());
            } else {
                insuranceContent.setText("--");
            }

            if (assets.getFundAmountDouble() > 0) {
                fundContent.setText(assets.getFundAmountPercent());
            } else {
                fundContent.setText("--");
            }

            if (assets.getRegularIncomeDouble() > 0) {
                regularIncomeContent.setText(assets.getRegularIncomePercent());
            } else {
                regularIncomeContent.setText("--");
            }

            if (assets.getExpAmountDouble() > 0) {
                expGoldContent.setText(assets.getExpAmountPercent());
            } else {
                expGoldContent.setText("--");
            }

            if (assets.getAvailableAmountDouble() > 0) {
                balanceContent.setText(assets.getAvailableAmountPercent());
            } else {
                balanceContent.setText("--");
            }

            if (assets.getNetLoanAmountDouble() > 0) {
                incFinanceContent.setText(assets.getNetLoanAmountPercent());
            } else {
                incFinanceContent.setText("--");
            }

            // The reset runs before the total is written, because resetChart writes its own zero
            // center text, which would otherwise replace the total.
            resetChart();

            // The chart gets data only when the total is positive; otherwise the zero-total
            // placeholder is shown.
            if (assets.getAmountDouble() > 0) {
                pieChart.setCenterText("总资产(元)" + "\n" + assets.getAmount());
                // Each slice comes from one asset value and the total through
                // LoanCalcUtil.clampToTwoPercent, in the order of CHART_COLORS. The chart then
                // scales the slices to percentages because resetChart turns on
                // setUsePercentValues.
                setChartData(new double[] { LoanCalcUtil.clampToTwoPercent(assets.getPhCurrentDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getRegalurDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getNetLoanAmountDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getFundAmountDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getTotalInsDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getExpAmountDouble(), assets
                                                                                   .getAmountDouble()),
                                            LoanCalcUtil.clampToTwoPercent(assets.getAvailableAmountDouble(), assets
                                                                                   .getAmountDouble()) });

            } else {
                showZeroAssets();
            }
            // Stamped after the views are updated, so the 500 ms window counts from when this
            // result was shown.
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * Applies the shared chart style, starts a 1000 ms Y animation and sets a provisional zero
     * center text that callers replace afterwards; it sets no data.
     */
    private void resetChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription(""); // 不显示描述信息
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true); // 是否在饼图中间添加一个洞
        pieChart.setHoleColor(Color.parseColor("#f6f6f7")); // 中间的洞洞的颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(64f); // 中间的洞洞的大小
        pieChart.setTransparentCircleRadius(64f); // 透明圈圈的半径
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(-90); // 初始旋转角度
        pieChart.setRotationEnabled(false); // 禁止手动旋转
        pieChart.setCenterText("总资产(元)" + "\n" + "0.00");
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad); // 加载动画
        // Starts the timer that turns center text back on once the 1000 ms animation has run.
        showCenterTextDelayed(pieChart);

        pieChart.setDrawSliceText(false);
        pieChart.setDrawMarkerViews(false);
    }

    /**
     * Sleeps 1000 ms on a new thread, matching the animateY duration, then enables center text
     * drawing. An interrupt only prints the trace and still enables it. Each call starts its own
     * thread.
     */
    public void showCenterTextDelayed(final PieChart chart) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                chart.setDrawCenterText(true);
            }
        }.start();
    }

    /**
     * Builds one entry per value with x index i; an empty array instead yields a single entry of
     * 100 in a fixed colour. Labels are empty strings, one per value.
     */
    private void setChartData(double[] values) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                yVals1.add(new Entry((float) values[i], i));
            }
        } else {
            yVals1.add(new Entry(100f, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < values.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // All seven CHART_COLORS are added whatever the value count; the library picks colour i
        // modulo the list size, so extra slices would reuse them from the start.
        if (values.length > 0) {
            for (int c : CHART_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Clearing highlights after the new data is set keeps a slice selected before the reload
        // from staying shifted out.
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * With count above zero it adds count + 1 random slices, each Math.random() * range + range /
     * 5, so range 100 gives values from 20 up to just under 120, coloured from the library's
     * VORDIPLOM template. With count 0 or less it adds one entry of 100 in a single colour. Both
     * callers here pass 0.
     */
    private void showPlaceholderChart(PieChart pieChart, int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                yVals1.add(new Entry((float) (Math.random() * range) + range / 5, i));
            }
        } else {
            yVals1.add(new Entry(100f, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (count > 0) {
            // Information about template is located in class ColorTemplate
            for (int c : ColorTemplate.VORDIPLOM_COLORS) { colors.add(c); }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.setData(data);
        // Forces the chart visible, then animates for 1000 ms and schedules the delayed center
        // text, as resetChart does.
        pieChart.setVisibility(View.VISIBLE);
        this.pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad); // 加载动画
        showCenterTextDelayed(this.pieChart);
        // update pie chart
        pieChart.invalidate();
    }

    /**
     * Taps pass through BaseFrag's onClick first, then each row maps to a tab index for
     * AccountDetailActivity_: balance 0, regalur 1, inc finance 2, insurance 3, fund 5. Only the
     * regalur and insurance taps log a statistics event, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.regalur_view:
                statisticsEvent(getActivity(), "asset_detail_dqzc_btn");
                openAccountDetail(1);
                break;

            case R.id.insurance_view:
                statisticsEvent(getActivity(), "asset_overview_total_asset_bxzc_btn");
                openAccountDetail(3);
                break;

            case R.id.fund_view:
                openAccountDetail(5);
                break;

            case R.id.inc_finance_view:
                openAccountDetail(2);
                break;

            case R.id.balance_view:
                openAccountDetail(0);
                break;

            case R.id.txt_safe_insurance:
                // The text becomes visible only after a passing response has set presentUrl, so a
                // tap carries the link from the latest passing response.
                PageRouter.routePage(getActivity(), presentUrl, false);
                break;
        }
    }

    private void openAccountDetail(int index) {
        // Passes the tab index as the "index" extra; the activity that reads it decides what each
        // number opens.
        Intent intent = new Intent(getActivity(), AccountDetailActivity_.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }

}
