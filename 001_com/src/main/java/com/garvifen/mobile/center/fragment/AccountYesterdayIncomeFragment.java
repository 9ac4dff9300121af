/*
 * Shows one day's earnings split by product category. Each category card gets a title, a coloured
 * dot and an amount, a bar chart compares six category values, and a line chart plots a list of
 * dated profit amounts. onCreateView inflates the layout, creates the request manager, looks up
 * every view and registers the fragment for pull-to-refresh. onStart fills the fixed titles and
 * dots, and both onResume and every pull-down call loadYesterdayIncome. A successful response is
 * kept in yesterdayIncome and drawn by renderData; a failure empties the bar chart and puts dashes
 * in four cards. Both paths stop the refresh indicator before redrawing.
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
import com.garvifen.mobile.center.request2.YesterdayInterestManager;
import com.garvifen.mobile.center.datamodel.DMTotalIncomeProfit;
import com.garvifen.mobile.center.viewmodel.VMRYesterdayIntrest;
import com.garvifen.mobile.chart.BarChartHelper;
import com.garvifen.mobile.chart.config.AxisPresets;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.view.DetailMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountYesterdayIncomeFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * Created once in onCreateView and reused for every load; onResume and onRefresh both depend
     * on it already being set.
     */
    private YesterdayInterestManager incomeRequest;
    private TextView regularIncomeAmount;

    private TextView regularAmountLabel;
    private TextView insuranceAmount;
    private TextView fundAmount;
    private TextView expAmount;
    private TextView financeAmount;

    private TextView regularTitleLabel;
    private TextView insuranceTitle;
    private TextView fundTitle;
    private TextView expTitle;
    private TextView financeTitle;

    private ImageView regularDot;
    private ImageView insuranceDot;
    private ImageView fundDot;
    private ImageView expDot;
    private ImageView financeDot;
    private ImageView regularIncomeDot;

    private BarChart barChart;
    private LineChart lineChart;


    private TextView lineTitle;
    private TextView regularIncomeTitle;
    private PullToRefreshScrollView scrollView;

    private View rootView;
    private View regularIncomeView;

    private View regularView;
    private View insuranceView;
    private View fundView;
    private View financeIncomeView;
    private View expGoldView;
    private View lineChartView;

    private TextView chartNullView;
    private TextView barTitle;
    private TextView barAccount;
    private TextView insuranceTipView;
    /**
     * Holds the last successful response and is renderData's only data source. A failed load does
     * not clear it.
     */
    private VMRYesterdayIntrest yesterdayIncome;
    private TextView detailView;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so layout params on the XML root are not applied; the framework
        // attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fg_account_total_income, null);

        incomeRequest = new YesterdayInterestManager();

        // initViews must run first because it assigns scrollView, which bindRefreshListener
        // registers against.
        initViews();
        bindRefreshListener();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen always issues a fresh request.
        loadYesterdayIncome();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getString needs the fragment attached to a context, so labels are only filled while it
        // is added.
        if (isAdded()) {
            fillLabels();
        }
    }

    private void initViews() {

        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        barChart = (BarChart) rootView.findViewById(R.id.income_chart);
        lineChart = (LineChart) rootView.findViewById(R.id.income_line_cahrt);
        lineTitle = (TextView) rootView.findViewById(R.id.income_line_title);
        regularView = rootView.findViewById(R.id.regalur_income_view);
        insuranceView = rootView.findViewById(R.id.insurance_income_view);
        fundView = rootView.findViewById(R.id.fund_income_view);
        financeIncomeView = rootView.findViewById(R.id.inc_finance_income_view);
        insuranceTipView = (TextView) rootView.findViewById(R.id.tvDes);
        expGoldView = rootView.findViewById(R.id.exp_gold_view);
        detailView = (TextView) rootView.findViewById(R.id.income_detail);
        lineChartView = rootView.findViewById(R.id.line_chart_view);

        chartNullView = (TextView) rootView.findViewById(R.id.income_chart_null_view);

        barTitle = (TextView) rootView.findViewById(R.id.bar_title);
        barAccount = (TextView) rootView.findViewById(R.id.bar_account);
        // The line chart container is forced visible whatever the layout declares.
        lineChartView.setVisibility(View.VISIBLE);


        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the financing list with a fixed type code and an empty second argument.
                AppNavigator.openFinancingListByType(getActivity(), "FENG_YY", "");

            }
        });

        // Every card reuses the ids title, amount and dot, so each lookup is scoped to its own
        // card container; searching rootView would return only the first match.
        regularIncomeView = rootView.findViewById(R.id.regular_income_income_view);
        regularIncomeTitle = (TextView) regularIncomeView.findViewById(R.id.title);
        regularIncomeAmount = (TextView) regularIncomeView.findViewById(R.id.amount);
        regularIncomeDot = (ImageView) regularIncomeView.findViewById(R.id.dot);

        // Depends on the card containers found above, so it must stay after them.
        initCardViews();
    }


    private void initCardViews() {

        regularAmountLabel = (TextView) regularView.findViewById(R.id.amount);
        regularTitleLabel = (TextView) regularView.findViewById(R.id.title);

        insuranceAmount = (TextView) insuranceView.findViewById(R.id.amount);
        insuranceTitle = (TextView) insuranceView.findViewById(R.id.title);

        fundAmount = (TextView) fundView.findViewById(R.id.amount);
        fundTitle = (TextView) fundView.findViewById(R.id.title);

        expAmount = (TextView) expGoldView.findViewById(R.id.amount);
        expTitle = (TextView) expGoldView.findViewById(R.id.title);

        financeTitle = (TextView) financeIncomeView.findViewById(R.id.title);
        financeAmount = (TextView) financeIncomeView.findViewById(R.id.amount);

        initDots();
    }

    private void initDots() {

        regularDot = (ImageView) regularView.findViewById(R.id.dot);
        insuranceDot = (ImageView) insuranceView.findViewById(R.id.dot);
        fundDot = (ImageView) fundView.findViewById(R.id.dot);
        expDot = (ImageView) expGoldView.findViewById(R.id.dot);
        financeDot = (ImageView) financeIncomeView.findViewById(R.id.dot);
    }

    private void bindRefreshListener() {
        scrollView.setOnRefreshListener(this);
    }


    /**
     * Mixes string resources with literal text; the resource lookups are why onStart guards this
     * with isAdded.
     */
    private void fillLabels() {

        regularIncomeTitle.setText(R.string.account_yesterday_income_regular_current);
        regularTitleLabel.setText(getString(R.string.account_yestoday_income_regalur));

        insuranceTitle.setText(getString(R.string.account_yestoday_income_insurance));

        lineTitle.setText(getString(R.string.account_ttoal_income_linechart_title));

        barTitle.setText("昨日收益(元)");

        fundTitle.setText("基金昨日收益");

        insuranceTipView.setText(getString(R.string.string_insurance_tip_yestoday));
        expTitle.setText(R.string.account_yesterday_income_exp);
        financeTitle.setText("网贷昨日收益");

        regularIncomeDot.setImageResource(R.drawable.ic_account_orange_light);
        insuranceDot.setImageResource(R.drawable.ic_account_dark_blue);
        fundDot.setImageResource(R.drawable.ic_account_violet);

        regularDot.setImageResource(R.drawable.ic_account_orange);
        expDot.setImageResource(R.drawable.ic_account_magenta);
        financeDot.setImageResource(R.drawable.ic_account_brown);

    }


    /**
     * Also called by onRefresh. The anonymous listener closes over the fragment's views, so a
     * response updates whichever view hierarchy is current when it arrives.
     */
    public void loadYesterdayIncome() {
        incomeRequest.loadYesterdayInterest(new ViewModelResponseListener() {

            @Override
            public void onSuccess(IViewModel viewModel, boolean hasNext) {
                // The response is cast without a check; any other IViewModel type would throw
                // ClassCastException here.
                handleSuccess((VMRYesterdayIntrest) viewModel, hasNext);
            }


            public void handleSuccess(VMRYesterdayIntrest viewModel, boolean hasNext) {
                // Runs the listener's base handling before the fragment ends the refresh, stores
                // the model and draws it.
                super.onSuccess(viewModel, hasNext);
                scrollView.onRefreshComplete();
                yesterdayIncome = viewModel;
                renderData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel viewModel) {

                scrollView.onRefreshComplete();
                showEmptyIncome();

                // Returns whatever the base listener produces after the fragment has shown its
                // empty state.
                return super.onFailure(viewModel);
            }

        });
    }

    /**
     * Does nothing when no response has been stored yet.
     */
    private void renderData() {

        if (yesterdayIncome != null) {
            regularIncomeAmount.setText(yesterdayIncome.getPhCurrentYesterdayInterest());

            regularAmountLabel.setText(yesterdayIncome.getRegularYesterdayInterest());

            double insYesterdayInterest = yesterdayIncome.getInsYesterdayInterest();
            double insCurrentYesterdayInterest = yesterdayIncome.getInsCurrentYesterdayInterest();
            // The insurance card shows the sum of two insurance values, for example 1.20 plus 0.35
            // gives 1.55, before two-decimal formatting.
            insuranceAmount.setText(Formatter.formatAmountTwoDecimalsPlain(insYesterdayInterest + insCurrentYesterdayInterest));
            // The fund text is trimmed, so a null value from the model would throw here.
            fundAmount.setText(yesterdayIncome.getFundYesterdayInterest().trim());
            barAccount.setText(yesterdayIncome.getYesterdayInterest());
            expAmount.setText(yesterdayIncome.getExpInterest());
            financeAmount.setText(yesterdayIncome.getNetLoanYesterdayInterest());

            // The overlay on the bar chart is shown only when the model reports no income.
            if (yesterdayIncome.isNoIncome()) {
                chartNullView.setVisibility(View.VISIBLE);
            } else {
                chartNullView.setVisibility(View.GONE);
            }

            // The first BarItem argument is the slot index. Net loan takes slot 2 although it is
            // added last, and fund, insurance and exp take 3 to 5, so the six bars fill slots 0 to
            // 5.
            List<BarChartHelper.BarItem> barItems = new ArrayList<BarChartHelper.BarItem>();
            BarChartHelper.BarItem item1 = new BarChartHelper.BarItem(0, toFloat(yesterdayIncome.getPhCurrentYesterdayInterestDouble()), "", Color.parseColor("#E3DC6A"));
            BarChartHelper.BarItem item2 = new BarChartHelper.BarItem(1, toFloat(yesterdayIncome.getRegularYesterdayInterestDouble()), "", Color.parseColor("#fa6c60"));
            BarChartHelper.BarItem item3 = new BarChartHelper.BarItem(3, toFloat(yesterdayIncome.getFundYesterdayInterestDouble()), "", Color.parseColor("#C754D8"));
            BarChartHelper.BarItem item4 = new BarChartHelper.BarItem(4, toFloat(yesterdayIncome.getInsTotalYesterdayInterestDouble()), "", Color.parseColor("#5ea4f3"));
            BarChartHelper.BarItem item5 = new BarChartHelper.BarItem(5, toFloat(yesterdayIncome.getExpInterestDouble()), "", Color.parseColor("#EC407A"));
            //网贷 #a07061
            BarChartHelper.BarItem item6 = new BarChartHelper.BarItem(2, toFloat(yesterdayIncome.getNetLoanYesterdayInterestDouble()), "", Color.parseColor("#a07061"));

            barItems.add(item1);
            barItems.add(item2);
            barItems.add(item3);
            barItems.add(item4);
            barItems.add(item5);
            barItems.add(item6);

            // Only the second element of the computed range is used, as the value passed to
            // populateBars; if the array is shorter, 0 is passed instead.
            float[] range = BarChartHelper.computeRange(barItems);

            AxisPresets.AxisSettings settings = AxisPresets.createDefaultAxis(getActivity());
            BarChartHelper.applyStyle(barChart, settings);
            if (range.length > 1) {
                BarChartHelper.populateBars(barChart, barItems, range[1]);
            } else {
                BarChartHelper.populateBars(barChart, barItems, 0);
            }

            // The marker view needs an activity context, so the line chart is skipped while the
            // fragment is detached.
            if (getActivity() != null) {
                // Only a null list takes the empty branch. A non-null list, even an empty one,
                // goes to drawProfitLine.
                if (yesterdayIncome.getProfitList() != null) {
                    setupLineChart();
                    drawProfitLine(yesterdayIncome.getProfitList(), yesterdayIncome.getProfitList().size());
                } else {
                    setupEmptyLineChart();
                    drawEmptyChart(7, 0);
                    // Set after drawEmptyChart because setupEmptyLineChart does not set this text.
                    lineChart.setNoDataText("暂无收益");
                }
            }
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, for example 0.1 becomes
     * 0.1000000000000000055…, and floatValue then rounds that to the nearest float, 0.1f.
     */
    private float toFloat(double d) {

        return new BigDecimal(d).floatValue();
    }

    /**
     * The bar chart is given an empty item list and 0 as its value. regularIncomeAmount,
     * barAccount and financeAmount are not touched and keep their previous text.
     */
    private void showEmptyIncome() {

        AxisPresets.AxisSettings settings = AxisPresets.createDefaultAxis(getActivity());

        BarChartHelper.applyStyle(barChart, settings);
        ArrayList<BarChartHelper.BarItem> barItems = new ArrayList<BarChartHelper.BarItem>();
        BarChartHelper.populateBars(barChart, barItems, 0);

        chartNullView.setVisibility(View.VISIBLE);
        barChart.setNoDataText("暂无收益");
        regularAmountLabel.setText("--");
        insuranceAmount.setText("--");
        expAmount.setText("--");
        fundAmount.setText("--");
    }


    /**
     * Touch stays on so tapping a point shows the marker and fires the selection listener. Zoom,
     * pinch, double tap and drag are all off.
     */
    private void setupLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(true);

        if (getActivity() != null) {
            // The marker uses custom_marker_view and is shown for the selected entry.
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
            lineChart.setMarkerView(mv);
        }


        // Animates the x direction over 1000 ms each time this setup runs, which happens on every
        // successful load.
        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);
        lineChart.setNoDataText("暂无收益");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // Zero skipped labels means every date label is drawn.
        xAxis.setLabelsToSkip(0);
        xAxis.disableGridDashedLine();
        xAxis.setTextSize(8);
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ebebeb"));
        xAxis.setAxisLineColor(Color.parseColor("#ebebeb"));

        YAxis yAxisLeft = lineChart.getAxisLeft();
        // Forces exactly five evenly spaced labels between the axis minimum and maximum.
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setShowOnlyMinMax(false);
        yAxisLeft.disableGridDashedLine();
        yAxisLeft.setTextColor(Color.parseColor("#b5b5b5"));
        yAxisLeft.setGridColor(Color.parseColor("#ebebeb"));
        // Left-axis numbers are formatted with the shared half-up rounding format.
        yAxisLeft.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, YAxis yAxis) {
                return Formatter.getHalfUpFormat().format(v);
            }
        });
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setLabelCount(5, true);
        yAxisRight.disableGridDashedLine();
        yAxisRight.setTextColor(Color.parseColor("#b5b5b5"));
        yAxisRight.setGridColor(Color.parseColor("#ebebeb"));
        yAxisRight.setAxisLineColor(Color.parseColor("#ebebeb"));
        // The right axis draws its grid and line but no labels.
        yAxisRight.setDrawLabels(false);

        // Selecting a point only records a statistics event; clearing the selection does nothing.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

                statisticsEvent(getActivity(), "asset_overview_yesterday_earning_tip_btn");
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }

    /**
     * Builds one x label and one entry per profit item, in list order, then highlights the entry
     * at size - 1. The caller passes the list size, so with 7 items data.num becomes 6 and the
     * last point is highlighted in dataset 0.
     */
    private void drawProfitLine(List<DMTotalIncomeProfit> mProfitList, int size) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < mProfitList.size(); i++) {
            xVals.add(Formatter.formatMonthDaySlash(mProfitList.get(i).getProfitDate()));
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < mProfitList.size(); i++) {
            // The entry is created from the float value and x index i; the exact double amount is
            // then stored through setyVal with the double flag set.
            Entry entry = new Entry((float) mProfitList.get(i).getProfitAmount(), i);
            entry.setIsUseDouble(true);
            entry.setyVal(mProfitList.get(i).getProfitAmount());
            yVals.add(entry);
        }

        LineDataSet set1;
        set1 = new LineDataSet(yVals, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(1.5f);
        set1.setCircleSize(4f);
        set1.setInnerCircleSize(0f);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#ff6633"));
        set1.setColor(Color.TRANSPARENT);
        set1.setValueTextColor(Color.parseColor("#666666"));
        set1.setLineColor("#ff6633");
        set1.setDrawHighlightIndicators(false);

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // num is a field on this LineData type and is read back straight away for the highlight.
        data.num = size - 1;
        lineChart.setData(data);
        lineChart.highlightValue(data.num, 0);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);
        lineChart.invalidate();


    }

    /**
     * Same setup as setupLineChart except that touch ends up disabled, because the later call
     * overrides the earlier one. It also sets no label skipping, no left-axis formatter and no
     * selection listener, uses a lighter grid colour, and shows only min and max on the left axis.
     */
    private void setupEmptyLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);

        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
            lineChart.setMarkerView(mv);
        }


        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(8);
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(Color.parseColor("#ededed"));

        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setLabelCount(0, false);
        yAxisLeft.setShowOnlyMinMax(true);
        yAxisLeft.disableGridDashedLine();
        yAxisLeft.setTextColor(Color.parseColor("#b5b5b5"));
        yAxisLeft.setGridColor(Color.parseColor("#ededed"));
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setLabelCount(0, false);
        yAxisRight.disableGridDashedLine();
        yAxisRight.setTextColor(Color.parseColor("#b5b5b5"));
        yAxisRight.setGridColor(Color.parseColor("#ededed"));
        yAxisRight.setAxisLineColor(Color.parseColor("#ededed"));
        yAxisRight.setDrawLabels(false);
    }

    /**
     * Creates size blank x labels and no entries, so the axes and grid span size columns with
     * nothing plotted; renderData uses 7.
     */
    private void drawEmptyChart(int size, float value) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            xVals.add("");
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        LineDataSet set1;
        set1 = new LineDataSet(yVals, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(1.5f);
        set1.setCircleSize(6f);
        set1.setValueTextSize(14f);
        set1.setDrawFilled(true);
        set1.setCircleColor(Color.parseColor("#ff6633"));
        set1.setDrawCircleHole(false);
        set1.setFillColor(Color.parseColor("#5fccea"));
        set1.setColor(Color.TRANSPARENT);
        set1.setValueTextColor(Color.parseColor("#5fccea"));
        set1.setDrawHighlightIndicators(false);
        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);
        // Zero here and no highlightValue call, so no point is marked.
        data.num = 0;
        lineChart.setData(data);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);
        lineChart.invalidate();
        lineChart.invalidate();
    }

    /**
     * A pull-down reloads through the same path as onResume.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadYesterdayIncome();
    }
}
