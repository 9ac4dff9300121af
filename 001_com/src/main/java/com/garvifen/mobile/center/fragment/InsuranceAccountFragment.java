/*
 * Shows an insurance account summary: three amounts in a banner, and a line chart of daily
 * interest with its last point highlighted. Data is fetched through InsuranceAccountManager on
 * every resume and on pull-to-refresh. On success, the response is stored in accountData and bound
 * to the views. When the interest list is null or the request fails, a blank chart with seven
 * empty x slots is drawn instead. The populated chart and the empty chart each have their own
 * setup method and draw method.
 */
package com.garvifen.mobile.center.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMTotalIncomeProfit;
import com.garvifen.mobile.center.request2.InsuranceAccountManager;
import com.garvifen.mobile.center.viewmodel.VMInsuranceAccount;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.view.DetailMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAccountFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    private View rootView;
    private InsuranceAccountManager model;
    private PullToRefreshScrollView scrollView;
    private View bannerView;
    private TextView amountText, yesterdayAmountText, totalAmountText;
    private LineChart chart;
    private TextView detailView;
    private TextView chartTitle;
    /**
     * Holds the latest successful response; it is replaced on each success and read only by
     * bindData.
     */
    private VMInsuranceAccount accountData;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The manager and the views are created here, before onResume, so loadData always finds
        // them ready.
        rootView = inflater.inflate(R.layout.fg_account_insurance, null);
        model = new InsuranceAccountManager();
        initViews();
        initListeners();
        return rootView;
    }


    private void initViews() {
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        bannerView = rootView.findViewById(R.id.banner);
        detailView = (TextView) rootView.findViewById(R.id.income_detail);
        chart = (LineChart) rootView.findViewById(R.id.income_line_cahrt);
        chartTitle = (TextView) rootView.findViewById(R.id.income_line_title);
        initBannerViews();
    }

    private void initBannerViews() {
        amountText = (TextView) bannerView.findViewById(R.id.amount);
        yesterdayAmountText = (TextView) bannerView.findViewById(R.id.amount_yestoday);
        totalAmountText = (TextView) bannerView.findViewById(R.id.amount_total);
    }

    private void initListeners() {
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the financing list for the fixed type code with an empty second argument.
                AppNavigator.openFinancingListByType(getActivity(), "FENG_YY", "");
            }
        });
        scrollView.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the amounts are refreshed each time the user returns to this
        // screen.
        loadData();
    }

    public void loadData() {
        model.getInsuranceAccount(getActivity(), new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel viewModel, boolean fromCache) {
                // Casts the generic result to the insurance view model and routes it to the typed
                // overload.
                onSuccess((VMInsuranceAccount) viewModel, fromCache);
            }

            public void onSuccess(VMInsuranceAccount viewModel, boolean fromCache) {
                super.onSuccess(viewModel, fromCache);
                // Completes the pull-to-refresh indicator on both outcomes, whether the load came
                // from a pull or from onResume.
                scrollView.onRefreshComplete();
                accountData = viewModel;
                bindData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                scrollView.onRefreshComplete();
                // On failure only the chart is reset; the banner keeps whatever amounts were bound
                // last.
                showNoData();
                return super.onFailure(error);
            }
        });
    }

    private void bindData() {
        amountText.setText(accountData.getTotalInvestAmount());
        yesterdayAmountText.setText(accountData.getInterestYesterday());
        totalAmountText.setText(accountData.getInterestSumTotal());
        // A non-null list, even an empty one, takes the populated path, and its size is passed as
        // checkIndex so the last point is highlighted. A null list gives seven blank slots.
        if (accountData.getSevenDayInterestDatas() != null) {
            setupChart();
            drawChart(accountData.getSevenDayInterestDatas(), accountData.getSevenDayInterestDatas().size());
        } else {
            setupEmptyChart();
            drawEmptyChart(7, 0);
            // The no-data message is set after drawing, so it shows whenever the chart has no
            // entries to plot.
            chart.setNoDataText("暂无收益");
        }

    }

    private void showNoData() {
        setupEmptyChart();
        drawEmptyChart(7, 0);
        chart.setNoDataText("暂无收益");
    }

    /**
     * Configures the populated chart: touch on for point selection, with zoom and drag off. A
     * marker view is added only while attached to an activity. The left axis is forced to five
     * labels from 0, and the right axis draws grid lines without labels.
     */
    private void setupChart() {
        chart.setDrawGridBackground(false);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setTouchEnabled(true);
        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
            chart.setMarkerView(mv);
        }
        // Each setup starts a one-second x-axis animation, so every reload animates the chart
        // again.
        chart.animateX(1000, Easing.EasingOption.EaseInOutQuad);
        chart.setNoDataText("暂无收益");
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.disableGridDashedLine();
        xAxis.setTextSize(8f);
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ebebeb"));
        xAxis.setAxisLineColor(Color.parseColor("#ebebeb"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.setLabelCount(5, true);
        leftAxis.disableGridDashedLine();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ebebeb"));
        leftAxis.setAxisMinValue(0f);


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(5, true);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ebebeb"));
        rightAxis.setAxisLineColor(Color.parseColor("#ebebeb"));
        rightAxis.setDrawLabels(false);

        // Each tap on a point records a statistics event; clearing the selection does nothing.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                statisticsEvent(getActivity(), "asset_detail_bxzc_tip_btn");
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }


    /**
     * Builds one x label per record from its formatted profit date, and one entry per record at
     * index i. Each entry gets the float amount, and setyVal also receives the double amount with
     * double mode on.
     */
    private void drawChart(List<DMTotalIncomeProfit> list, int checkIndex) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            xVals.add(Formatter.formatDate(list.get(i).getProfitDate()));
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Entry ent = new Entry((float) list.get(i).getProfitAmount(), i);
            ent.setIsUseDouble(true);
            ent.setyVal(list.get(i).getProfitAmount());
            yVals1.add(ent);
        }

        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(1.5f);
        set1.setCircleSize(4f);
        set1.setInnerCircleSize(0);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#ff6633"));
        set1.setColor(Color.TRANSPARENT);
        set1.setValueTextColor(Color.parseColor("#666666"));
        set1.setLineColor("#ff6633");
        set1.setDrawHighlightIndicators(false);
        LineData data = new LineData(xVals, set1);
        // Stores the index of the last point and highlights it in data set 0. For seven records,
        // checkIndex is 7, so num is 6 and the seventh point is highlighted.
        data.num = checkIndex - 1;
        chart.setData(data);
        chart.highlightValue(data.num, 0);
        chart.getLegend().setForm(Legend.LegendForm.LINE);
        chart.invalidate();
    }

    /**
     * Matches setupChart in style, but touch ends up disabled because the later
     * setTouchEnabled(false) overrides the earlier true. The left axis shows only its min and max.
     */
    private void setupEmptyChart() {
        chart.setDrawGridBackground(false);
        chart.setDescription("");
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setTouchEnabled(false);
        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
            chart.setMarkerView(mv);
        }
        chart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(Color.parseColor("#ededed"));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(0, false);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ededed"));


        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);
    }

    /**
     * Builds count blank x labels and a data set with no entries. The yValue argument is not read,
     * and num stays 0 with nothing highlighted.
     */
    private void drawEmptyChart(int count, float yValue) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xVals.add("");
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();

        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setDrawCircleHole(false);
        set1.setLineWidth(1.5f);
        set1.setCircleSize(6f);
        set1.setDrawFilled(true);
        set1.setCircleColor(Color.parseColor("#ff6633"));
        set1.setFillColor(Color.parseColor("#5fccea"));
        set1.setColor(Color.parseColor("#ff6633"));
        set1.setValueTextColor(Color.parseColor("#5fccea"));
        set1.setDrawHighlightIndicators(false);
        LineData data = new LineData(xVals, set1);
        data.num = 0;
        chart.setData(data);
        chart.getLegend().setForm(Legend.LegendForm.LINE);
        chart.invalidate();
    }


    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }
}
