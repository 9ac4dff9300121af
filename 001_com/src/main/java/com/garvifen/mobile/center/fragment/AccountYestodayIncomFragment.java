/*
 * Shows the user's income from the previous day: three per-category rows, a ring pie chart of each
 * category's share of the total, and a line chart of recent daily profit. onCreateView inflates
 * the layout, binds every widget and registers the pull-to-refresh listener. Each onResume and
 * each pull calls loadIncome. The loader's callback stores a successful response in
 * yesterdayInterest and sends control to refreshIncomeData. On error, failure or all-zero amounts,
 * control goes to showEmptyState. Each chart is configured by a setup method before a data method
 * fills it, and both paths share the same chart fields.
 */
package com.garvifen.mobile.center.fragment;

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

import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMTotalIncomeProfit;
import com.garvifen.mobile.center.loader.IncomeDataLoader;
import com.garvifen.mobile.center.viewmodel.VMRYesterdayIntrest;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.PercentCalculator;
import com.garvifen.mobile.view.ChartMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-level suppression covers deprecated calls used across the fragment, such as
 * setHoleColorTransparent.
 */
@SuppressWarnings("deprecation")
public class AccountYestodayIncomFragment extends BaseFrag implements OnRefreshListener<ScrollView> {

    /**
     * Inflated layout root; every other widget field is looked up from it or from one of the three
     * row containers.
     */
    private View rootView;
    /**
     * Container for the regular-income row; its content, amount, title and dot children share ids
     * with the other two rows, so each lookup must start from the right container.
     */
    private View regularIncomeView;
    private View insuranceIncomeView;
    private View currentIncomeView;
    private TextView regularIncomeContent;
    private TextView regularIncomeAmount;
    private TextView regularIncomeTitle;
    private TextView insuranceIncomeContent;
    private TextView insuranceIncomeAmount;
    private TextView insuranceIncomeTitle;
    private TextView currentIncomeContent;
    private TextView currentIncomeAmount;
    /**
     * Package-private pull-to-refresh container; every loader callback must call onRefreshComplete
     * on it so the refresh indicator stops.
     */
    PullToRefreshScrollView scrollView;
    private TextView currentIncomeTitle;
    private ImageView regularDot;
    private ImageView insuranceDot;
    private ImageView currentDot;
    /**
     * Ring chart of category shares; setupPieChart overwrites its center text, so callers set the
     * real center text after calling it.
     */
    private PieChart pieChart;
    private LineChart lineChart;
    private TextView incomeDetail;
    private TextView lineChartTitle;

    private View lineChartView;

    /**
     * Created in onCreateView and reused by every loadIncome call.
     */
    private IncomeDataLoader incomeLoader;
    /**
     * Holds the last successful response, or null after a failed or unsuccessful load;
     * refreshIncomeData reads all displayed values from it.
     */
    VMRYesterdayIntrest yesterdayInterest;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root.
        rootView = inflater.inflate(R.layout.fg_account_total_income, null);
        // The loader must exist before onResume, which calls loadIncome right after the view is
        // created.
        incomeLoader = new IncomeDataLoader();
        // Bindings must come before setRefreshListener, which uses the scrollView field set here.
        bindViews();
        setRefreshListener();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the data is fetched again when the user returns to this
        // screen.
        loadIncome();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getString needs the fragment to be attached to an activity; when it is not, the titles
        // are skipped.
        if (isAdded()) {
            showIncomeTitles();
        }
    }

    private void bindViews() {
        // The line-chart container is forced visible here whatever the layout declares.
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        pieChart = (PieChart) rootView.findViewById(R.id.income_chart);
        lineChart = (LineChart) rootView.findViewById(R.id.income_line_cahrt);

        lineChartTitle = (TextView) rootView.findViewById(R.id.income_line_title);

        regularIncomeView = rootView.findViewById(R.id.regalur_income_view);
        insuranceIncomeView = rootView.findViewById(R.id.insurance_income_view);
        currentIncomeView = rootView.findViewById(R.id.current_income_view);
        incomeDetail = (TextView) rootView.findViewById(R.id.income_detail);
        lineChartView = rootView.findViewById(R.id.line_chart_view);
        lineChartView.setVisibility(View.VISIBLE);
        // The click handler receives this fragment; its behaviour is defined outside this class.
        incomeDetail.setOnClickListener(new IncomeDetailClickListener(this));
        // Row children can only be looked up after the three row containers have been found above.
        bindIncomeItems();
    }

    /**
     * Each row container holds children with the same ids, so each lookup is scoped to its own
     * container.
     */
    private void bindIncomeItems() {
        regularIncomeContent = (TextView) regularIncomeView.findViewById(R.id.content);
        regularIncomeAmount = (TextView) regularIncomeView.findViewById(R.id.amount);
        regularIncomeTitle = (TextView) regularIncomeView.findViewById(R.id.title);

        insuranceIncomeContent = (TextView) insuranceIncomeView.findViewById(R.id.content);
        insuranceIncomeAmount = (TextView) insuranceIncomeView.findViewById(R.id.amount);
        insuranceIncomeTitle = (TextView) insuranceIncomeView.findViewById(R.id.title);

        currentIncomeContent = (TextView) currentIncomeView.findViewById(R.id.content);
        currentIncomeAmount = (TextView) currentIncomeView.findViewById(R.id.amount);
        currentIncomeTitle = (TextView) currentIncomeView.findViewById(R.id.title);

        // Only the content text views get the shared client typeface; the amount and title views
        // keep the layout's font.
        Typeface typeface = ClientInfo.getInstance().getTypeface();

        regularIncomeContent.setTypeface(typeface);
        insuranceIncomeContent.setTypeface(typeface);
        currentIncomeContent.setTypeface(typeface);
        bindDots();

    }

    /**
     * Each dot is set to a colour later in showIncomeTitles, which pairs red with regular, dark
     * blue with insurance and violet with current.
     */
    private void bindDots() {
        regularDot = (ImageView) regularIncomeView.findViewById(R.id.dot);
        insuranceDot = (ImageView) insuranceIncomeView.findViewById(R.id.dot);
        currentDot = (ImageView) currentIncomeView.findViewById(R.id.dot);
    }

    private void setRefreshListener() {
        scrollView.setOnRefreshListener(this);
    }

    @SuppressWarnings("deprecation")
    private void showIncomeTitles() {
        regularIncomeTitle.setText(getString(R.string.account_yestoday_income_regalur));
        insuranceIncomeTitle.setText(getString(R.string.account_yestoday_income_insurance));
        currentIncomeTitle.setText(getString(R.string.account_current_income_title));
        lineChartTitle.setText(getString(R.string.account_ttoal_income_linechart_title));
        regularDot.setImageResource(R.drawable.ic_account_red);
        insuranceDot.setImageResource(R.drawable.ic_account_dark_blue);
        currentDot.setImageResource(R.drawable.ic_account_violet);
    }

    /**
     * Requests the previous day's income and routes the result to either the filled or the empty
     * display; it is used by onResume and by pull-to-refresh.
     */
    public void loadIncome() {
        incomeLoader.load(getActivity(), new IncomeDataLoader.Listener() {
            @Override
            public void onError(String errMsg) {
                // Stop the refresh indicator before drawing the placeholders, so an error never
                // leaves the pull spinner running.
                scrollView.onRefreshComplete();
                showEmptyState();
            }

            @Override
            public void onLoadcompleted(VMRYesterdayIntrest rYesterdayInterest) {
                scrollView.onRefreshComplete();
                // Clearing first means a failed or unsuccessful response leaves no data from an
                // earlier load behind.
                yesterdayInterest = null;
                if (rYesterdayInterest != null && rYesterdayInterest.success()) {
                    yesterdayInterest = rYesterdayInterest;
                }

                // Because && binds tighter than ||, this reads as null OR all three amounts equal
                // zero. For example, regular 0.0, current 0.0 and insurance 0.0 give the empty
                // state, while regular 0.0, current 1.5 and insurance 0.0 go on to
                // refreshIncomeData.
                if (yesterdayInterest == null || yesterdayInterest.getRegularYesterdayInterestDouble() == 0.0
                        && yesterdayInterest.getInsCurrentYesterdayInterestDouble() == 0.0
                        && yesterdayInterest.getInsYesterdayInterestDouble() == 0.0
                        ) {
                    showEmptyState();
                } else {
                    refreshIncomeData();
                }
            }

            @Override
            public void onIOError(IOException e) {
                // An I/O failure is handled the same way as an error message: stop the spinner and
                // show placeholders.
                scrollView.onRefreshComplete();
                showEmptyState();
            }
        });
    }

    /**
     * Fills the three rows, the pie and the line chart from yesterdayInterest; it does nothing
     * when that field is null.
     */
    final void refreshIncomeData() {

        if (yesterdayInterest != null) {
            // Amount strings come straight from the response, while the Double getters below only
            // decide which branch runs.
            regularIncomeAmount.setText(yesterdayInterest.getRegularYesterdayInterest());
            insuranceIncomeAmount.setText(yesterdayInterest.getInsYesterdayInterest());
            currentIncomeAmount.setText(yesterdayInterest.getInsCurrentYesterdayInterest());
            // A category with an amount of zero or less shows "--" instead of its percent string;
            // each row is checked on its own.
            if (yesterdayInterest.getInsYesterdayInterestDouble() > 0) {
                insuranceIncomeContent.setText(yesterdayInterest.getInsYesterdayInterestPercentPercent());
            } else {
                insuranceIncomeContent.setText("--");
            }
            if (yesterdayInterest.getRegularYesterdayInterestDouble() > 0) {
                regularIncomeContent.setText(yesterdayInterest.getRegularYesterdayInterestPercent());
            } else {
                regularIncomeContent.setText("--");
            }
            if (yesterdayInterest.getInsCurrentYesterdayInterestDouble() > 0) {
                currentIncomeContent.setText(yesterdayInterest.getInsCurrentYesterdayInterestPercent());
            } else {
                currentIncomeContent.setText("--");
            }

            // Setup resets the center text to a default, so it must run before the center text is
            // set below.
            setupPieChart();

            // The pie's center label and slices depend on the total amount, not on the three
            // parts. A total of zero or less falls back to the flat zero pie.
            if (yesterdayInterest.getYesterdayInterestDouble() > 0) {
                pieChart.setCenterText("昨日收益(元)\n" + yesterdayInterest.getYesterdayInterest());
                // The slice order is regular, current, insurance, each taken against the total;
                // for example, amounts 3, 1 and 0 with total 4 pass (3,4), (1,4) and (0,4) to
                // percentOf.
                double[] percentage = {PercentCalculator.percentOf(yesterdayInterest.getRegularYesterdayInterestDouble(), yesterdayInterest.getYesterdayInterestDouble())
                        , PercentCalculator.percentOf(yesterdayInterest.getInsCurrentYesterdayInterestDouble(), yesterdayInterest.getYesterdayInterestDouble())
                        , PercentCalculator.percentOf(yesterdayInterest.getInsYesterdayInterestDouble(), yesterdayInterest.getYesterdayInterestDouble())};
                setPieData(percentage);
            } else {
                showZeroIncome();
            }

            // 这里处理折线图的无数据和加载问题
            if (getActivity() != null) {
                // When a profit list exists, its full size is passed as recentDays, so the last
                // day is highlighted. Without a list, a 7-slot empty chart is shown.
                if (yesterdayInterest.getProfitList() != null) {
                    setupLineChart();
                    setLineData(yesterdayInterest.getProfitList(), yesterdayInterest.getProfitList().size());
                } else {
                    setupEmptyLineChart();
                    setPlaceholderLineData(7, 0);
                    lineChart.setNoDataText("暂无收益");
                }
            }
        }

    }

    private boolean hasProfitAmount() {
        boolean result = false;

        if (yesterdayInterest != null && yesterdayInterest.getProfitList() != null
                && yesterdayInterest.getProfitList().size() != 0) {
            for (DMTotalIncomeProfit profit : yesterdayInterest.getProfitList()) {
                result = profit.getProfitAmount() > 0 ? true : result;
            }
        }

        return result;
    }

    /**
     * Used on errors and when all three amounts are zero; it draws a single grey full-circle slice
     * with "--" in the center and a 12-slot empty line chart.
     */
    final void showEmptyState() {
        setupPieChart();
        // A count of 0 produces exactly one entry of 100, so the ring is drawn as one unbroken
        // grey circle.
        fillPlaceholderPie(pieChart, 0, 100);
        pieChart.setCenterText("昨日收益(元)\n --");

        setupEmptyLineChart();
        setPlaceholderLineData(12, 0);
        lineChart.setNoDataText("暂无收益");
    }

    /**
     * Used when the response has category amounts but a total of zero or less; unlike
     * showEmptyState, it does not change the line chart.
     */
    private void showZeroIncome() {
        setupPieChart();
        fillPlaceholderPie(pieChart, 0, 100);
        pieChart.setCenterText("昨日收益(元)\n 0.00");
    }

    private void setupPieChart() {
        // With percent values on, the pie shows each entry as its share of the sum of all entries,
        // not as its raw value.
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColorTransparent(true);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(64f);
        pieChart.setTransparentCircleRadius(64f);
        pieChart.setDrawCenterText(true);
        // Rotating by -90 starts the first slice at the top of the ring; with rotation disabled,
        // it stays there.
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);
        pieChart.setCenterText("理财收益(元)\n0.00");

        // The animation runs on every setup call, so each refresh replays the pie animation.
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        pieChart.setDrawSliceText(false);
        pieChart.setDrawMarkerViews(false);
    }

    /**
     * Builds one slice per percentage with matching empty x labels. An empty array gives a single
     * 100 entry with one fallback colour, but it then has zero x labels.
     */
    private void setPieData(double[] percentage) {
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        if (percentage.length > 0) {
            for (int i = 0; i < percentage.length; i++)
                yValues.add(new Entry((float) percentage[i], i));
        } else {
            yValues.add(new Entry(100, 0));
        }
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < percentage.length; i++) xValues.add("");
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (percentage.length > 0) {
            // Colours come from the template in order, so the slice at index i takes template
            // colour i when the template is at least as long as the array.
            for (int c : ColorTemplate.ACCOUNT_TOTAL_INCOME_COLORS)
                colors.add(c);
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }
        dataSet.setColors(colors);
        PieData data = new PieData(xValues, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        // Clearing highlights stops a slice selected on the old data from staying selected on the
        // new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * With a positive count, it draws count+1 random slices, each from range/5 up to range+range/5
     * (20 to 120 for a range of 100). With count 0, it draws one 100 slice in a single grey
     * colour; every caller in this class passes 0.
     */
    private void fillPlaceholderPie(PieChart pieChart, int count, float range) {
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        if (count > 0) {
            for (int i = 0; i < count + 1; i++)
                yValues.add(new Entry((float) (Math.random() * range) + range / 5, i));
        } else {
            yValues.add(new Entry(100, 0));
        }

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count + 1; i++)
            xValues.add("");
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (count > 0) {
            for (int c : ColorTemplate.REGALUR_ONE_ACCOUNT_COLORS)
                colors.add(c);
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);
        PieData data = new PieData(xValues, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Configures the populated line chart. Touch stays enabled so tapping selects a point, while
     * scaling, zoom and dragging are all off.
     */
    private void setupLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setHighlightEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(true);
        // The marker view needs a Context, so it is attached only while the fragment has an
        // activity.
        if (getActivity() != null) {
            ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
            lineChart.setMarkerView(mv);
        }
        lineChart.setHighlightIndicatorEnabled(false);
        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);
        lineChart.setNoDataText("暂无收益");
        // X axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextSize(10 * 0.8f);
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ebebeb"));
        xAxis.setAxisLineColor(Color.parseColor("#ebebeb"));
        // Left axis
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ebebeb"));
        // Right axis
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(5);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ebebeb"));
        rightAxis.setAxisLineColor(Color.parseColor("#ebebeb"));
        rightAxis.setDrawLabels(false);

        // The tapped point's x index is stored in the data's num field and the chart is redrawn
        // only when that index changes, so repeated taps on the same point skip the redraw.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
                if (getActivity() != null) {
                    // The activity check guards against callbacks arriving after the fragment has
                    // detached.
                    if (lineChart.getData().num != entry.getxIndex()) {
                        lineChart.getData().num = entry.getxIndex();
                        lineChart.invalidate();
                    }
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Builds one x label and one entry per profit, by position; recentDays only decides which
     * index starts highlighted (recentDays - 1, so 7 profits highlight index 6 and an empty list
     * gives -1).
     */
    private void setLineData(List<DMTotalIncomeProfit> profits, int recentDays) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < profits.size(); i++) {
            // Labels come from each profit's date, formatted by DateUtils, in list order, so the
            // chart keeps the order of the list as received.
            xValues.add(DateUtils.formatDate(profits.get(i).getProfitDate()));
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();
        for (int i = 0; i < profits.size(); i++) {
            // The float constructor sets the position, and the double amount is set again on the
            // entry with double use switched on.
            Entry entry = new Entry((float) profits.get(i).getProfitAmount(), i);
            entry.setIsUseDouble(true);
            entry.setyVal(profits.get(i).getProfitAmount());
            yValues.add(entry);
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(4f);
        lineDataSet.setInnerCircleSize(0f);
        // The base colour is transparent while a separate line colour is set by a hex string
        // below.
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setValueTextColor(Color.parseColor("#666666"));
        lineDataSet.setLineColor("#ff6633");

        LineData lineData = new LineData(xValues, lineDataSet);
        lineData.num = recentDays - 1;
        lineChart.setData(lineData);
        // Highlights the initial index on data set 0, matching the num value that the selection
        // listener later compares against.
        lineChart.highlightValue(lineData.num, 0);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);
        lineChart.invalidate();
    }

    /**
     * Mirrors setupLineChart, but ends with touch disabled, labels reduced to min/max, lighter
     * grid colours, and no selection listener.
     */
    private void setupEmptyLineChart() {
        lineChart.setDrawGridBackground(false);
        lineChart.setDescription("");
        lineChart.setHighlightEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setTouchEnabled(false);

        if (getActivity() != null) {
            ChartMarkerView mv = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
            lineChart.setMarkerView(mv);
        }

        lineChart.setHighlightIndicatorEnabled(false);
        lineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);
        // X axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(10 * 0.8f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(Color.parseColor("#ededed"));
        // Left axis
        YAxis leftAxis = lineChart.getAxisLeft();

        leftAxis.setLabelCount(0);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ededed"));
        // Right axis
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setLabelCount(0);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);
    }

    /**
     * Creates count blank x slots and a data set with no entries, so the axes and grid span count
     * positions with no line drawn; range is not read.
     */
    private void setPlaceholderLineData(int count, float range) {

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("");
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();

        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleSize(6f);
        lineDataSet.setValueTextSize(14f);
        // The fill and value colours are set on the empty data set, so they only take effect if
        // entries are added to it.
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.parseColor("#5fccea"));
        lineDataSet.setColor(Color.TRANSPARENT);
        lineDataSet.setValueTextColor(Color.parseColor("#5fccea"));

        LineData lineData = new LineData(xValues, lineDataSet);
        // Resets the selection index to 0 for the placeholder data.
        lineData.num = 0;
        lineChart.setData(lineData);
        lineChart.getLegend().setForm(Legend.LegendForm.LINE);
        lineChart.invalidate();
        lineChart.invalidate();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadIncome();
    }
}
