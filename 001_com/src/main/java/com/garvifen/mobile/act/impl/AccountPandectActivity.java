/*
 * Shows an account summary: two ring-style pie charts, a monthly income line chart and several
 * amount labels, all filled from one EventBus round trip. init, or clickGuide, reads the server
 * time from the Intent, wires the listeners and posts a UserAccountPandectRequest. The matching
 * UserAccountPandectEvent arrives in onEventMainThread, which either binds the response or falls
 * back to placeholder "--" labels and grey single-slice charts. Pull-to-refresh reuses the same
 * request path. The serverTime field is shared state: it picks the highlighted month on the line
 * chart, the year in the line title and the date handed to the calendar screen.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.event.response.UserAccountPandectEvent;
import com.garvifen.event.request.UserAccountPandectRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.DateUtils;
import com.garvifen.mobile.actionbar.ActionBarConfig;
import com.garvifen.mobile.view.ChartMarkerView;
import com.garvifen.model.ProfitInfo;
import com.garvifen.model.UserAccountPandect;
import com.garvifen.model.UserAccountPandectData;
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_account_pandect)
public class AccountPandectActivity extends Base implements View.OnClickListener, OnChartValueSelectedListener,PullToRefreshBase.OnRefreshListener<ScrollView> {


    /**
     * Pie chart for the four account amounts. Its center text holds the summed total, written
     * after initAccountChart so that method's "0.00" default is replaced.
     */
    @ViewById
    PieChart account_chart;
    @ViewById
    PieChart total_income_chart;
    /**
     * Monthly income line chart; the field name serves as the view id, so it has to match the
     * layout id exactly as spelled.
     */
    @ViewById
    LineChart income_line_cahrt;
    @ViewById
    TextView total_income_chart_info_tv;
    @ViewById
    TextView income_line_title;

    //添加下拉刷新
    @ViewById
    PullToRefreshScrollView base_pull_to_refresh_scrollview;

    // 账户总金额数据
    @ViewById
    TextView collection_principal_tv;
    @ViewById
    TextView collection_income_tv;

    @ViewById
    TextView available_amount_tv;
    @ViewById
    TextView frozen_amount_tv;

    // 总收益
    @ViewById
    TextView collection_income__chart2_tv;
    @ViewById
    TextView already_income_tv;
    // 打开日历
    @ViewById
    TextView income_detail;
    // 总收益标题
    @ViewById
    TextView total_income_chart_title_tv;

    /**
     * Milliseconds since the epoch from the "serverTime" Intent extra, or the device clock when
     * that extra is absent. Zero is treated as unset by startCalanderActivity, and
     * setLineChartData falls back to the current time when it is not positive.
     */
    long serverTime;

    /**
     * Runs once after view injection. serverTime is read before the request is posted because
     * bindViewData and setLineChartData read it when the response arrives.
     */
    @AfterViews
    void init() {
        ActionBarConfig actionBarConfig = new ActionBarConfig();
        actionBarConfig.setTitleRes(R.string.title_nav_account_pandect);
        actionBarConfig.setRightTextRes(R.string.title_nav_account_calander_btn);
        resetActionbar(actionBarConfig);
        parseIntentData();
        initNormalViews();
        request();

    }

    //负责引导页跳转活页回调
    @Override
    protected void clickGuide() {
        // Repeats the init sequence after super.clickGuide(). It also calls
        // setEnableDetectRightGesture(false) before requesting data.
        super.clickGuide();
        ActionBarConfig actionBarConfig = new ActionBarConfig();
        actionBarConfig.setTitleRes(R.string.title_nav_account_pandect);
        actionBarConfig.setRightTextRes(R.string.title_nav_account_calander_btn);
        resetActionbar(actionBarConfig);
        parseIntentData();
        initNormalViews();
        setEnableDetectRightGesture(false);
        request();
    }

    /**
     * 接收传递进来的服务器时间
     */
    private void parseIntentData() {
        // getLongExtra returns the default only when the extra is missing. An explicit 0 from the
        // caller is kept, and startCalanderActivity later replaces it with the current time.
        serverTime = getIntent().getLongExtra("serverTime", System.currentTimeMillis());
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first. Only R.id.amount is handled here: it opens
        // AmountCalendar_ with an in-from-right animation and records the "asset_overview_details"
        // statistics event.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.amount:
                startActivity(new Intent(AccountPandectActivity.this, AmountCalendar_.class));
                overridePendingTransition(R.anim.in_from_right, 0);
                statisticsEvent(AccountPandectActivity.this, "asset_overview_details");
                break;
            default:
                break;
        }

    }


    /**
     * Pull-to-refresh only re-posts the request; onEventMainThread ends the refresh indicator with
     * onRefreshComplete whatever the outcome.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        request();
    }


    private void initNormalViews() {
        // Paint.setFlags replaces all of the paint's flags with the underline flag alone, which is
        // why anti-aliasing is switched on again afterwards on the same Paint.
        income_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        income_detail.getPaint().setAntiAlias(true);//抗锯齿
        income_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCalanderActivity();
            }
        });

        //注册下拉刷新监听
        base_pull_to_refresh_scrollview.setOnRefreshListener(this);
    }

    /**
     * 跳转到日历页面。
     */
    final void startCalanderActivity() {
        // Opens AssetsCalendarActivity_ with serverTime under "show_date". A zero serverTime is
        // first swapped for the current clock, and the field keeps that value afterwards.
        Intent intent = new Intent(this, AssetsCalendarActivity_.class);
        if (serverTime == 0L) {
            serverTime = System.currentTimeMillis();
        }
        intent.putExtra("show_date", serverTime);
        startActivity(intent);
    }

    private void request() {
        // The loading dialog stays up until onEventMainThread calls hideLoadingDialog. The request
        // carries user() and goes to the default EventBus.
        showLoadingDialog(R.string.loading);
        EventBus.getDefault().post(new UserAccountPandectRequest(this).ext(user()));
    }

    /**
     * EventBus delivers this on the main thread. The dialog and refresh indicator are closed
     * first, so they close on every outcome. Three cases fall back to setErrorDate: handleError
     * returns false, the event has no response, or response.data is null.
     */
    public void onEventMainThread(UserAccountPandectEvent event) {
        hideLoadingDialog();
        base_pull_to_refresh_scrollview.onRefreshComplete();
        if (!handleError(event)) {
            //显示默认页面
            setErrorDate();
        } else {
            if (event.response == null) {
                //显示默认页面
                setErrorDate();
            } else {
                // The payload is cast to UserAccountPandectData; any other runtime type throws
                // ClassCastException here.
                UserAccountPandectData response = (UserAccountPandectData) event.response.data;
                if (response == null) {
                    //显示默认页面
                    setErrorDate();
                } else {
                    UserAccountPandect pandect = response.data;
                    // The charts are configured before bindViewData because initAccountChart
                    // writes a "0.00" center text. Run afterwards, it would overwrite the real
                    // total that prepareAccountChartData sets.
                    initAccountChart();
                    initTotalIncomeChart();
                    initLineChart();
                    bindViewData(pandect);
                }
            }
        }

    }

    /**
     * 错误页面置空处理*
     */
    private void setErrorDate() {
        // Builds the placeholder state: "--" labels, both pie charts as one grey slice of 100, and
        // the line chart with twelve month labels. The detail link, both chart titles and the line
        // title are hidden.
        clearData();
        //账户总资产数据
        initAccountChart();
        // Resolves to the (int, float) overload. With count 0 it takes the else branch: one entry
        // of 100 at index 0, one empty label and one grey color, so the ring draws as a single
        // full circle.
        setAccountChartData(0, 100);
        //总收益
        initTotalIncomeChart();
        setTotalIncomeChartData(0, 100);
        //图形中间部分
        initErrorLineChart();
        setLineChartData(12,0);
        // Set after initAccountChart, which writes "0.00", so the placeholder shows "--" instead.
        account_chart.setCenterText("账户总资产(元)\n" + " --");
        //隐藏

        income_detail.setVisibility(View.GONE);
        total_income_chart_title_tv.setVisibility(View.GONE);
        total_income_chart_info_tv.setVisibility(View.GONE);
        income_line_title.setVisibility(View.GONE);
        // With an empty no-data text, nothing is written on the line chart when it has no entries
        // to draw.
        income_line_cahrt.setNoDataText("");

        total_income_chart.setCenterText("总收益" + "(元)\n" + " --");
    }

    /**
     * 显示无数据（-）
     */
    private void clearData() {
        // Each of these six labels shows "--". bindViewData writes the same six views on success.
        collection_principal_tv.setText("--");
        collection_income_tv.setText("--");
        available_amount_tv.setText("--");
        frozen_amount_tv.setText("--");
        collection_income__chart2_tv.setText("--");
        already_income_tv.setText("--");
    }

    /**
     * 绑定显示标签数据
     */
    private void bindViewData(UserAccountPandect pandect) {
        // collection_income_tv and collection_income__chart2_tv both show dueProfitAmount.
        collection_principal_tv.setText(DateUtils.formatAmount(pandect.duePrincipalAmount));
        collection_income_tv.setText(DateUtils.formatAmount(pandect.dueProfitAmount));
        available_amount_tv.setText(DateUtils.formatAmount(pandect.availableAmount));
        frozen_amount_tv.setText(DateUtils.formatAmount(pandect.frozenAmount));
        collection_income__chart2_tv.setText(DateUtils.formatAmount(pandect.dueProfitAmount));
        already_income_tv.setText(DateUtils.formatAmount(pandect.profitAmount));

        // A positive sumInvestAmount gives a title with the first investment date and the
        // investment count, and an info line with the accumulated amount. Zero or a negative
        // amount falls to the "暂无投资" text with the info line hidden.
        if (pandect.sumInvestAmount > 0) {
            total_income_chart_title_tv.setText(
                    "从" + DateUtils.formatDate(new Date(pandect.firstInvestDate)) + "起您已完成" + pandect.sumInvestCount + "笔投资");
            total_income_chart_info_tv.setText("累计投资金额 " + DateUtils.formatAmount(pandect.sumInvestAmount) + "元");
            total_income_chart_info_tv.setVisibility(View.VISIBLE);
        } else {
            total_income_chart_title_tv.setText("暂无投资");
            total_income_chart_info_tv.setVisibility(View.GONE);
        }
        // The year in this title comes from serverTime, not from the profit data.
        income_line_title.setText(DateUtils.formatYear(new Date(serverTime)) + "投资收益走势(元/月)");
        income_line_title.setVisibility(View.VISIBLE);
        total_income_chart_title_tv.setVisibility(View.VISIBLE);
        // Both pie charts are always filled here. The line chart is filled only when profitList is
        // non-null; a null list leaves the line data that initLineChart's call sequence had
        // before.
        prepareAccountChartData(pandect);
        prepareTotalincomeChartData(pandect);


        if (pandect.profitList != null) {
            prepareLineChartData(pandect.profitList);
        }
    }

    /**
     * 画线
     */
    private void prepareLineChartData(List<ProfitInfo> profitInfo) {
        // Sorting comes first because setLineChartData maps list position to x index and picks the
        // highlighted month by position.
        sortListByMonth(profitInfo);// 按照月份大小排序
        // An empty list, or one where every month has zero profit, hides the detail link and shows
        // the placeholder line chart, whose Y-axis labels initErrorLineChart reduces.
        if (checkProfitList(profitInfo)) {
            income_detail.setVisibility(View.VISIBLE);
            setLineChartData(profitInfo);
        } else {
            income_detail.setVisibility(View.GONE);
            initErrorLineChart();
            setLineChartData(12, 0);
        }
    }

    /**
     * 检查预期收益是否全部为0.0 如果为0.0， 返回 false.
     */
    private boolean checkProfitList(List<ProfitInfo> profitInfo) {
        // Returns true at the first non-zero profitAmount; null, empty and all-zero lists return
        // false. For example, amounts 0.0, 0.0, 12.5 return true at the third item.
        if (profitInfo == null)
            return false;

        for (ProfitInfo info : profitInfo) {
            if (info.profitAmount != 0.0)
                return true;
        }

        return false;

    }

    private void setLineChartData(List<ProfitInfo> profitInfo) {
        // Labels come from each item's month in sorted order, and each y entry uses list position
        // i as its x index, so item i sits above label i. For example, months 1 to 12 give labels
        // "1" to "12", and entry 0 holds month 1's amount.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < profitInfo.size(); i++) {
            xVals.add(String.valueOf(profitInfo.get(i).month));
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < profitInfo.size(); i++) {
            yVals.add(new Entry((float) profitInfo.get(i).profitAmount, i));
        }
        LineDataSet set1 = new LineDataSet(yVals, "");
        // Values and circles are hidden and the series color is transparent, so the data shows as
        // a filled area. The line color is passed as a color string to setLineColor.
        set1.setDrawValues(false);
        set1.setDrawCircles(false);//绘制点
        set1.setLineWidth(1.5f);
        set1.setCircleSize(6f);
        set1.setInnerCircleSize(4);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#dbe6fc"));
        set1.setColor(Color.TRANSPARENT);
        set1.setValueTextColor(Color.parseColor("#5fccea"));
        set1.setLineColor("#1c50a5");

        // phoneType, num and income are fields assigned directly on this LineData object; num also
        // drives the highlight below.
        LineData data = new LineData(xVals, set1);

        data.phoneType = Build.MODEL.toLowerCase();

        // num is the zero-based index of serverTime's month, or of the current month when
        // serverTime is not positive. A month string that parses to 3 gives num 2, which reads
        // profitInfo.get(2), so the list must hold at least num + 1 items; twelve entries cover
        // every month.
        if (serverTime > 0L) {
            data.num = Integer.parseInt(DateUtils.formatMonth(new Date(serverTime))) - 1;
        } else {
            data.num = Integer.parseInt(DateUtils.formatMonth(new Date(System.currentTimeMillis()))) - 1;
        }
        data.income = profitInfo.get(data.num).profitAmount;
        income_line_cahrt.setData(data);
        // Highlights x index num on data set 0, so the marker view points at that month's income.
        income_line_cahrt.highlightValue(data.num, 0);
        income_line_cahrt.invalidate();
        income_line_cahrt.getLegend().setForm(Legend.LegendForm.LINE);
        income_line_cahrt.invalidate();
    }

    // 预计收益按照月份从小到大排序
    private void sortListByMonth(List<ProfitInfo> profitList) {
        // Orders items by ascending month; equal months compare as 0. Collections.sort is stable,
        // so duplicate months keep their received order. For example, months 3, 1, 2 become 1, 2,
        // 3.
        Collections.sort(profitList, new Comparator<Object>() {
            @Override
            public int compare(Object emp1, Object emp2) {
                int result = 0;
                ProfitInfo profitInfo1 = (ProfitInfo) emp1;
                ProfitInfo profitInfo2 = (ProfitInfo) emp2;
                if (profitInfo1.month > profitInfo2.month) {
                    result = 1;
                } else if (profitInfo1.month == profitInfo2.month) {
                    result = 0;
                } else if (profitInfo1.month < profitInfo2.month) {
                    result = -1;
                }
                return result;
            }
        });
    }

    private void prepareTotalincomeChartData(UserAccountPandect pandect) {
        // Total income is dueProfitAmount plus profitAmount. For example, 30.00 + 20.00 = 50.00
        // appears as the center text and as two slices in that order. A zero or negative total
        // uses the single grey placeholder slice instead.
        double totalincome = pandect.dueProfitAmount + pandect.profitAmount;
        total_income_chart.setCenterText("总收益" + "(元)\n" + DateUtils.formatAmount(totalincome));
        if (totalincome > 0) {
            setTotalIncomeChartData(new double[]{pandect.dueProfitAmount, pandect.profitAmount});
        } else {
            setTotalIncomeChartData(0, 100);
        }
    }

    /**
     * Builds one pie entry per array value at its index, each with an empty label so no slice
     * names appear. An empty array instead gives one entry of 100 in grey. Non-empty input takes
     * ColorTemplate.VORDIPLOM_COLORS in order, so slice 0 gets the first color.
     */
    private void setTotalIncomeChartData(double data[]) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                entries.add(new Entry((float) data[i], i));
            }
        } else {
            entries.add(new Entry(100, 0));
        }

        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);
        ArrayList<Integer> colors = new ArrayList<>();
        if (data.length > 0) {
            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }


        dataSet.setColors(colors);

        PieData data1 = new PieData(xVals, dataSet);
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.WHITE);
        total_income_chart.setData(data1);

        // Clearing highlights before invalidate stops a slice selected on the old data from being
        // drawn shifted out on the new data.
        total_income_chart.highlightValues(null);
        total_income_chart.invalidate();
    }

    /**
     * 账户总资产数据
     */
    private void prepareAccountChartData(UserAccountPandect pandect) {
        // Sums four amounts. With principal 1000, due profit 200, available 50 and frozen 0, the
        // center shows 1250 and four slices are drawn in the order principal, available, due
        // profit, frozen. Because setUsePercentValues(true) is on, the slices display as shares of
        // that total.
        double totalMoney = pandect.duePrincipalAmount + pandect.dueProfitAmount + pandect.availableAmount + pandect.frozenAmount;
        account_chart.setCenterText("账户总资产(元)\n" + DateUtils.formatAmount(totalMoney));
        if (totalMoney > 0) {
            setAccountChartData(new double[]{pandect.duePrincipalAmount, pandect.availableAmount, pandect.dueProfitAmount, pandect.frozenAmount});
        } else {
            setAccountChartData(0, 100);
        }

    }

    /**
     * Same construction as setTotalIncomeChartData(double[]), applied to account_chart instead.
     */
    private void setAccountChartData(double data[]) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                entries.add(new Entry((float) data[i], i));
            }
        } else {
            entries.add(new Entry(100, 0));
        }

        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);
        ArrayList<Integer> colors = new ArrayList<>();
        if (data.length > 0) {
            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);

        PieData data1 = new PieData(xVals, dataSet);
        data1.setValueTextSize(11f);
        data1.setValueTextColor(Color.WHITE);
        account_chart.setData(data1);

        account_chart.highlightValues(null);
        account_chart.invalidate();
    }

    /**
     * Required by OnChartValueSelectedListener; selecting or clearing a value has no effect on
     * this screen.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    // 预期收益折线图
    private void initLineChart() {

        // Touch is enabled and then disabled further down. The later setTouchEnabled(false) is the
        // one in effect, so the chart cannot be tapped, dragged or zoomed.
        income_line_cahrt.setOnChartValueSelectedListener(this);
        income_line_cahrt.setDrawGridBackground(false);

        income_line_cahrt.setDescription("");

        income_line_cahrt.setHighlightEnabled(true);
        income_line_cahrt.setTouchEnabled(true);
        income_line_cahrt.setScaleEnabled(false);
        income_line_cahrt.setPinchZoom(false);
        income_line_cahrt.setDoubleTapToZoomEnabled(false);
        income_line_cahrt.setDragEnabled(false);
        income_line_cahrt.setTouchEnabled(false);
        // The marker view inflated from custom_marker_view is drawn at the value highlighted by
        // highlightValue in setLineChartData.
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        income_line_cahrt.setMarkerView(mv);
        income_line_cahrt.setHighlightIndicatorEnabled(false);
        // animate calls invalidate()...
        income_line_cahrt.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        // The X axis sits at the bottom with dashed grid lines: 10 px dash, 10 px gap, phase 0.
        // The right Y axis keeps its grid but hides its labels, so only the left axis is labelled.
        XAxis xAxis = income_line_cahrt.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        xAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(android.graphics.Color.parseColor("#ededed"));
        YAxis leftAxis = income_line_cahrt.getAxisLeft();
        // Five labels on the left axis, spread across the range rather than showing only the min
        // and max.
        leftAxis.setLabelCount(5);
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        leftAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        YAxis rightAxis = income_line_cahrt.getAxisRight();
        rightAxis.setLabelCount(5);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        rightAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(android.graphics.Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);
    }

    // 预期收益折线图(无数据时)
    private void initErrorLineChart() {

        // Differs from initLineChart only in the Y axes: both get label count 0, and the left axis
        // shows only its min and max.
        income_line_cahrt.setOnChartValueSelectedListener(this);
        income_line_cahrt.setDrawGridBackground(false);

        income_line_cahrt.setDescription("");

        income_line_cahrt.setHighlightEnabled(true);
        income_line_cahrt.setTouchEnabled(true);
        income_line_cahrt.setScaleEnabled(false);
        income_line_cahrt.setPinchZoom(false);
        income_line_cahrt.setDoubleTapToZoomEnabled(false);
        income_line_cahrt.setDragEnabled(false);
        income_line_cahrt.setTouchEnabled(false);
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view);
        income_line_cahrt.setMarkerView(mv);
        income_line_cahrt.setHighlightIndicatorEnabled(false);
        // animate calls invalidate()...
        income_line_cahrt.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        XAxis xAxis = income_line_cahrt.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        xAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(android.graphics.Color.parseColor("#ededed"));
        YAxis leftAxis = income_line_cahrt.getAxisLeft();
        leftAxis.setLabelCount(0);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        leftAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        YAxis rightAxis = income_line_cahrt.getAxisRight();
        rightAxis.setLabelCount(0);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setTextColor(android.graphics.Color.parseColor("#a9a9a9"));
        rightAxis.setGridColor(android.graphics.Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(android.graphics.Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);
    }

    // 预期收益折线图(无数据时的占位)
    private void setLineChartData(int count, float range2) {

        // Builds count labels from "1" to count. The error paths pass 12, giving one label per
        // month.
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add((i + 1) + "");
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            float mult = (range2 + 1);
            float val = (float) (Math.random() * mult) + 3;

        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawValues(false);
        set1.setDrawCircles(false);//绘制点
        set1.setLineWidth(1.5f);
        set1.setCircleSize(6f);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#5fccea"));
        set1.setColor(Color.TRANSPARENT);
        set1.setValueTextColor(Color.parseColor("#5fccea"));
        LineData data = new LineData(xVals, set1);
        // num is set to 0 here rather than derived from serverTime as in the list overload.
        data.num = 0;
        income_line_cahrt.setData(data);
        income_line_cahrt.getLegend().setForm(Legend.LegendForm.LINE);
        income_line_cahrt.invalidate();
        income_line_cahrt.invalidate();

    }

    // 总收益饼图
    private void initTotalIncomeChart() {
        // Percent values show each slice as a share of the whole whatever the raw amounts are. The
        // hole and the transparent circle both sit at 58 percent of the radius, leaving one ring
        // with room for the center text. A rotation of -90 degrees starts the first slice at the
        // top.
        total_income_chart.setUsePercentValues(true);
        total_income_chart.setDescription("");
        total_income_chart.setDragDecelerationFrictionCoef(0.95f);
        total_income_chart.setDrawHoleEnabled(true);
        total_income_chart.setHoleColorTransparent(true);
        total_income_chart.setTransparentCircleColor(Color.WHITE);
        total_income_chart.setHoleRadius(58f);
        total_income_chart.setTransparentCircleRadius(58f);
        total_income_chart.setDrawCenterText(true);
        total_income_chart.setRotationAngle(-90f);

        total_income_chart.setRotationEnabled(false);
        total_income_chart.setOnChartValueSelectedListener(this);
        total_income_chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        // Slice text and marker views are off, so the ring shows only colored slices and the
        // center text.
        total_income_chart.setDrawSliceText(false);
        total_income_chart.setDrawMarkerViews(false);
    }


    // 账户总资产
    private void initAccountChart() {
        // Same configuration as initTotalIncomeChart, plus a "0.00" center text that
        // prepareAccountChartData or setErrorDate replaces afterwards.
        account_chart.setUsePercentValues(true);
        account_chart.setDescription("");
        account_chart.setDragDecelerationFrictionCoef(0.95f);
        account_chart.setDrawHoleEnabled(true);
        account_chart.setHoleColorTransparent(true);
        account_chart.setTransparentCircleColor(Color.WHITE);
        account_chart.setHoleRadius(58f);
        account_chart.setTransparentCircleRadius(58f);
        account_chart.setDrawCenterText(true);
        account_chart.setRotationAngle(-90f);

        // disable rotation of the chart by touch
        account_chart.setRotationEnabled(false);
        account_chart.setOnChartValueSelectedListener(this);
        account_chart.setCenterText("账户总资产(元)\n0.00");
        account_chart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        account_chart.setDrawSliceText(false);
        account_chart.setDrawMarkerViews(false);
    }

    // 账户总资产
    private void setAccountChartData(int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // This class only calls it with count 0: one entry of 100 and one empty label. A positive
        // count would give count + 1 random slices, each between range / 5 and 1.2 × range.
        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                float mult = range;
                float val = (float) (Math.random() * mult);
                yVals1.add(new Entry((val + mult / 5), i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }


        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }

        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);

        // add many colors
        ArrayList<Integer> colors = new ArrayList<>();
        if (count > 0) {

            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }

        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        account_chart.setData(data);

        account_chart.highlightValues(null);
        account_chart.invalidate();
    }

    // 总收益
    private void setTotalIncomeChartData(int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Called here only with count 0, which gives a single entry of 100, one empty label and
        // the grey color. A positive count would give count random slices in [range / 5, 1.2 ×
        // range).
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                float mult = range;
                float val = (float) (Math.random() * mult);
                yVals1.add(new Entry((val + mult / 5), i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }


        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }

        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3);
        dataSet.setSelectionShift(5);

        // add many colors
        ArrayList<Integer> colors = new ArrayList<>();
        if (count > 0) {

            for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                colors.add(c);
            }

        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        total_income_chart.setData(data);

        total_income_chart.highlightValues(null);
        total_income_chart.invalidate();
    }
}
