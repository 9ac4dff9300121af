/*
 * Shows a user's total income split into six categories, both as text amounts and as a bar chart,
 * inside a pull-to-refresh scroll view. onCreateView inflates the layout and looks up the views,
 * and onStart fills in the fixed titles and dot icons. Data is requested from TotalIncomeManager
 * on every resume, when setOnResume is passed true, and on each pull-to-refresh. A successful
 * response is kept in totalIncome and drives both the amount texts and the chart, while a failure
 * empties the chart and shows dashes. Both the success and failure callbacks end the refresh
 * animation.
 */
package com.garvifen.mobile.center.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.request2.TotalIncomeManager;
import com.garvifen.mobile.center.viewmodel.VMTotalIncome;
import com.garvifen.mobile.chart.BarChartHelper;
import com.garvifen.mobile.chart.config.AxisPresets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the scroll view's refresh listener, so a pull gesture lands in onRefresh.
 */
public class AccountTotalIncomeFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private View rootView;
    private TextView chartNullView;
    private BarChart incomeChart;
    private TextView fundTitle;
    private TextView lineChartTitle;
    private TextView barTitle;
    private TextView barAccount;
    private TextView expGoldTitle;
    private TextView expGoldAmount;
    private TextView insuranceAmount;
    private TextView insuranceTitle;
    private TextView fundAmount;
    private TextView regalurAmount;
    private TextView regalurTitle;
    private TextView netLoanTitle;
    private TextView netLoanAmount;
    private TextView regularIncomeTitle;
    private TextView regularIncomeAmount;
    private TextView insuranceTip;
    /**
     * Each of these six containers holds its own title, amount and dot child views, looked up by
     * the same ids inside each container.
     */
    private View regalurIncomeView;
    private View insuranceIncomeView;
    private View fundIncomeView;
    private View expGoldIncomeView;
    private View regularIncomeView;
    private View netLoanIncomeView;
    private ImageView expGoldDot;
    private ImageView insuranceDot;
    private ImageView fundDot;
    private ImageView regalurDot;
    private ImageView regularIncomeDot;
    private ImageView netLoanDot;

    /**
     * Last model delivered by a successful load; null until the first success, and left unchanged
     * when a later load fails.
     */
    private VMTotalIncome totalIncome;
    private PullToRefreshScrollView refreshScrollView;

    private TotalIncomeManager totalIncomeRequest;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root is not attached to container here; the returned
        // view is handed back to the fragment framework.
        rootView = inflater.inflate(R.layout.fg_account_total_income, null);
        totalIncomeRequest = new TotalIncomeManager();
        // initViews must run before bindRefreshListener, which needs the refreshScrollView that
        // initViews finds.
        initViews();
        bindRefreshListener();
        return rootView;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the figures are refreshed each time the fragment returns to
        // the foreground.
        loadData();
        super.onResume();
    }

    @Override
    public void setOnResume(boolean bool) {
        super.setOnResume(bool);
        // Only a true flag triggers a reload; false is just passed on to BaseFrag.
        if (bool) {
            loadData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The labels use getString, which needs the fragment attached to an activity, so they are
        // set only while isAdded is true.
        if (isAdded()) {
            applyLabelsAndIcons();
        }
    }

    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        incomeChart = (BarChart) rootView.findViewById(R.id.income_chart);
        lineChartTitle = (TextView) rootView.findViewById(R.id.income_line_title);
        regalurIncomeView = rootView.findViewById(R.id.regalur_income_view);
        insuranceIncomeView = rootView.findViewById(R.id.insurance_income_view);
        fundIncomeView = rootView.findViewById(R.id.fund_income_view);
        netLoanIncomeView = rootView.findViewById(R.id.inc_finance_income_view);
        chartNullView = (TextView) rootView.findViewById(R.id.income_chart_null_view);
        barTitle = (TextView) rootView.findViewById(R.id.bar_title);
        barAccount = (TextView) rootView.findViewById(R.id.bar_account);
        expGoldIncomeView = rootView.findViewById(R.id.exp_gold_view);
        insuranceTip = (TextView) rootView.findViewById(R.id.tvDes);
        regularIncomeView = rootView.findViewById(R.id.regular_income_income_view);
        // Runs last because it searches inside the containers found above; calling it earlier
        // would dereference null containers.
        initAmountViews();
    }


    private void initAmountViews() {
        regalurAmount = (TextView) regalurIncomeView.findViewById(R.id.amount);
        regalurTitle = (TextView) regalurIncomeView.findViewById(R.id.title);
        insuranceAmount = (TextView) insuranceIncomeView.findViewById(R.id.amount);
        insuranceTitle = (TextView) insuranceIncomeView.findViewById(R.id.title);
        fundAmount = (TextView) fundIncomeView.findViewById(R.id.amount);
        fundTitle = (TextView) fundIncomeView.findViewById(R.id.title);
        expGoldAmount = (TextView) expGoldIncomeView.findViewById(R.id.amount);
        expGoldTitle = (TextView) expGoldIncomeView.findViewById(R.id.title);
        regularIncomeTitle = (TextView) regularIncomeView.findViewById(R.id.title);
        regularIncomeAmount = (TextView) regularIncomeView.findViewById(R.id.amount);
        netLoanTitle = (TextView) netLoanIncomeView.findViewById(R.id.title);
        netLoanAmount = (TextView) netLoanIncomeView.findViewById(R.id.amount);
        initDotViews();
    }

    private void initDotViews() {
        regalurDot = (ImageView) regalurIncomeView.findViewById(R.id.dot);
        insuranceDot = (ImageView) insuranceIncomeView.findViewById(R.id.dot);
        fundDot = (ImageView) fundIncomeView.findViewById(R.id.dot);
        expGoldDot = (ImageView) expGoldIncomeView.findViewById(R.id.dot);
        regularIncomeDot = (ImageView) regularIncomeView.findViewById(R.id.dot);
        netLoanDot = (ImageView) netLoanIncomeView.findViewById(R.id.dot);
    }

    private void bindRefreshListener() {
        refreshScrollView.setOnRefreshListener(this);
    }

    private void applyLabelsAndIcons() {
        regularIncomeTitle.setText(R.string.account_total_income_regular_income);
        regalurTitle.setText(getString(R.string.account_total_income_regalur));
        insuranceTitle.setText(getString(R.string.account_total_income_insurance));
        lineChartTitle.setText(getString(R.string.account_ttoal_income_linechart_title));
        fundTitle.setText("基金总收益");
        barTitle.setText("总收益(元)");
        expGoldTitle.setText(R.string.account_total_income_exp_gold);
        insuranceTip.setText(getString(R.string.string_insurance_tip_total));
        netLoanTitle.setText("网贷总收益");
        fundDot.setImageResource(R.drawable.ic_account_violet);
        regalurDot.setImageResource(R.drawable.ic_account_orange);
        insuranceDot.setImageResource(R.drawable.ic_account_dark_blue);
        expGoldDot.setImageResource(R.drawable.ic_account_magenta);
        regularIncomeDot.setImageResource(R.drawable.ic_account_orange_light);
        netLoanDot.setImageResource(R.drawable.ic_account_brown);
    }

    public void loadData() {
        totalIncomeRequest.loadTotalIncome(new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel model, boolean isFromCache) {
                // The cast assumes the manager delivers a VMTotalIncome; any other IViewModel
                // would throw ClassCastException here.
                onIncomeLoaded((VMTotalIncome) model, isFromCache);
            }

            public void onIncomeLoaded(VMTotalIncome viewModel, boolean isFromCache) {
                super.onSuccess(viewModel, isFromCache);
                // Both success and failure end the refresh animation, otherwise the pull indicator
                // would keep spinning.
                refreshScrollView.onRefreshComplete();
                // Stored before rendering because showIncomeValues and renderChart read the field,
                // not this parameter.
                totalIncome = viewModel;
                showIncomeValues();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel viewModel) {
                refreshScrollView.onRefreshComplete();
                showNoData();
                return super.onFailure(viewModel);
            }
        });
    }


    private void showIncomeValues() {
        if (totalIncome != null) {
            regalurAmount.setText(totalIncome.getRegularInterest());
            // The insurance text is the sum of two figures, e.g. 12.5 + 3.25 gives 15.75 before
            // Formatter.formatAmount; the other amounts are shown as the strings the model
            // returns.
            double totalInterest = totalIncome.getInsInterest();
            double currentInterest = totalIncome.getInsCurrentInterest();
            insuranceAmount.setText(Formatter.formatAmount(totalInterest + currentInterest));
            fundAmount.setText(totalIncome.getFundInterest());
            barAccount.setText(totalIncome.getInterest());
            expGoldAmount.setText(totalIncome.getExpGoldInterest());
            regularIncomeAmount.setText(totalIncome.getPhCurrentInterest());
            netLoanAmount.setText(totalIncome.getNetLoanInterest());
            // renderChart is reached only from here, after the null check, so it reads totalIncome
            // without checking again.
            renderChart();
        }
    }

    private void renderChart() {
        // The placeholder only toggles visibility; the bars are still populated below even when
        // isNoIncome is true.
        if (totalIncome.isNoIncome()) {
            chartNullView.setVisibility(View.VISIBLE);
        } else {
            chartNullView.setVisibility(View.GONE);
        }

        List<BarChartHelper.BarItem> barItems = new ArrayList<>();

        if (totalIncome.getRegularInterestDouble() < 1) {
        }
        // Bars take fixed x slots 0 to 5 in the order PhCurrent, Regular, NetLoan, Fund,
        // insurance, ExpGold, each with an empty label and its own color; the insurance bar uses
        // getTotalInsurance rather than the sum shown as text.
        BarChartHelper.BarItem barItem1 = new BarChartHelper.BarItem(0, toFloat(totalIncome.getPhCurrentInterestDouble()), "", Color.parseColor("#E3DC6A"));
        BarChartHelper.BarItem barItem2 = new BarChartHelper.BarItem(1, toFloat(totalIncome.getRegularInterestDouble()), "", Color.parseColor("#fa6c60"));

        BarChartHelper.BarItem barItem3 = new BarChartHelper.BarItem(2, toFloat(totalIncome.getNetLoanInterestDouble()), "", Color.parseColor("#a07061"));
        BarChartHelper.BarItem barItem4 = new BarChartHelper.BarItem(3, toFloat(totalIncome.getFundInterestDouble()), "", Color.parseColor("#C754D8"));
        BarChartHelper.BarItem barItem6 = new BarChartHelper.BarItem(4, toFloat(totalIncome.getTotalInsurance()), "", Color.parseColor("#5ea4f3"));
        BarChartHelper.BarItem barItem7 = new BarChartHelper.BarItem(5, toFloat(totalIncome.getExpGoldInterestDouble()), "", Color.parseColor("#EC407A"));

        barItems.add(barItem1);
        barItems.add(barItem2);
        barItems.add(barItem3);
        barItems.add(barItem4);
        barItems.add(barItem6);
        barItems.add(barItem7);
        // computeRange derives values from the bars; only its second element, when present, is
        // passed to populateBars, and 0 is used when the array has fewer than two elements.
        float[] values = BarChartHelper.computeRange(barItems);

        AxisPresets.AxisSettings axisSetting = AxisPresets.createDefaultAxis(getActivity());
        // The style is reapplied on every render, before the bars are populated.
        BarChartHelper.applyStyle(incomeChart, axisSetting);
        if (values.length > 1) {
            BarChartHelper.populateBars(incomeChart, barItems, values[1]);
        } else {
            BarChartHelper.populateBars(incomeChart, barItems, 0.0f);
        }
    }
    
    private float toFloat(double value) {
        // new BigDecimal(double) keeps the double's exact binary value and floatValue rounds it to
        // the nearest float, so 0.1 becomes 0.1f; values beyond float range become infinity.
        return new BigDecimal(value).floatValue();
    }

    private void showNoData() {
        // Repopulates the chart with an empty list, so bars from an earlier successful load
        // disappear and the no-data text set below can show.
        BarChartHelper.applyStyle(incomeChart,AxisPresets.createDefaultAxis(getActivity()));
        ArrayList<BarChartHelper.BarItem> items = new ArrayList<>();
        BarChartHelper.populateBars(incomeChart,items,0.0f);
        incomeChart.setNoDataText("暂无收益数据");
        chartNullView.setVisibility(View.VISIBLE);
        // Each of the six category amounts shows dashes, whatever was displayed before.
        regularIncomeAmount.setText("--");
        regalurAmount.setText("--");
        insuranceAmount.setText("--");
        expGoldAmount.setText("--");
        fundAmount.setText("--");
        netLoanAmount.setText("--");
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull gesture runs the same load as onResume; the response callback ends the refresh.
        loadData();
    }
}
