/*
 * Shows a fixed-term account summary: six labelled rows, two donut pie charts and a monthly profit
 * line chart, all filled from one asset-detail request. onCreateView finds the views and wires
 * listeners. onStart sets the row titles and dots. onResume and each pull-to-refresh reload the
 * data, which either fills the rows and charts or, on failure, draws grey placeholder pies and an
 * empty twelve-month line chart. Clicks open the recharge, withdraw and income-detail screens. A
 * bank-card lookup chain chooses between a withdraw card flow, an escrow binding flow, and a
 * dialog that leads to bank-card binding.
 */
package com.garvifen.mobile.center.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMProfitList;
import com.garvifen.mobile.center.request2.AssetDetailManager;
import com.garvifen.mobile.center.viewmodel.VMRUserAssetDetail;
import com.garvifen.mobile.common.widget.GarvifenTextView;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.LoanCalcUtil;
import com.garvifen.mobile.view.DetailMarkerView;
import com.garvifen.model.Agreement;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class RegalurAccountFragment extends BaseFrag implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * The inflated layout. Every view lookup in initViews goes through it, so it must be set
     * before initViews runs.
     */
    private View rootView;
    private PieChart accountChart, incomeChart;
    private LineChart incomeLineChart;
    private TextView availableAmount, frozenAmount;
    /**
     * Row containers. Each is an included layout whose children share the ids title, content,
     * amount and dot, so child lookups must be scoped to the container rather than to rootView.
     */
    private View principalView, incomeView, frozenView, availableView,
            holdView, waitView, lineChartView;
    private TextView principalTitle, incomeTitle, frozenTitle, availableTitle,
            holdTitle, waitTitle;
    /**
     * Percentage cells. Each shows its value's share, or "--" when the matching amount is not
     * positive.
     */
    private GarvifenTextView principalContent, incomeContent, frozenContent,
            availableContent, holdContent, waitContent;
    private TextView principalAmount, incomeAmount, holdAmount, waitAmount;
    private ImageView principalDot, incomeDot, frozenDot, availableDot,
            holdDot, waitDot;
    private TextView incomeDetail, incomeLineTitle, incomeDetail2,
            rechargeButton, withdrawButton;
    private PullToRefreshScrollView scrollView;
    /**
     * Kept in a field so the dialog's own done button can dismiss it; showNotifyDialog replaces it
     * with a new dialog on every call.
     */
    private Dialog notifyDialog;
    /**
     * Created in initViews; loadAssetDetail dereferences it, so loading before onCreateView would
     * throw.
     */
    private AssetDetailManager assetDetailLoader;
    /**
     * Slice colours for the account pie, in the order setAccountPieData receives its values:
     * unrepaid principal, unrepaid interest, frozen amount.
     */
    public static final int[] colors = new int[]{
            Color.parseColor("#4bcfb9"),
            Color.parseColor("#5ecbea"),
            Color.parseColor("#a8bdcf")
    };


    /**
     * Inflates without a parent, then resolves every view field and attaches listeners. onStart
     * and onResume use these fields, so this must run first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fg_regalur_account, null);
        initViews();
        bindListeners();
        return rootView;
    }

    /**
     * Reloads on every resume, so coming back from another screen refetches the figures instead of
     * keeping stale ones.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAssetDetail();
    }

    /**
     * Titles and dot images are static resources, so they are bound once the fragment starts
     * rather than on each data load.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindLabels();
    }

    /**
     * Resolves all chart, row and button views and creates the loader. Every later method assumes
     * these fields are non-null.
     */
    private void initViews() {
        lineChartView = rootView.findViewById(R.id.lv_line_chart);
        lineChartView.setVisibility(View.VISIBLE);
        assetDetailLoader = new AssetDetailManager();
        accountChart = (PieChart) rootView.findViewById(R.id.account_chart);
        incomeChart = (PieChart) rootView.findViewById(R.id.income_chart);
        incomeLineChart = (LineChart) rootView
                .findViewById(R.id.income_line_cahrt);

        principalView = rootView.findViewById(R.id.benjin_view);
        incomeView = rootView.findViewById(R.id.shouyi_view);
        frozenView = rootView.findViewById(R.id.frozen_view);
        availableView = rootView.findViewById(R.id.available_view);
        holdView = rootView.findViewById(R.id.hold_view);
        waitView = rootView.findViewById(R.id.waite_view);

        principalTitle = (TextView) principalView.findViewById(R.id.title);
        incomeTitle = (TextView) incomeView.findViewById(R.id.title);
        frozenTitle = (TextView) frozenView.findViewById(R.id.title);
        availableTitle = (TextView) availableView.findViewById(R.id.title);
        holdTitle = (TextView) holdView.findViewById(R.id.title);
        waitTitle = (TextView) waitView.findViewById(R.id.title);

        principalContent = (GarvifenTextView) principalView
                .findViewById(R.id.content);
        incomeContent = (GarvifenTextView) incomeView.findViewById(R.id.content);
        frozenContent = (GarvifenTextView) frozenView.findViewById(R.id.content);
        availableContent = (GarvifenTextView) availableView
                .findViewById(R.id.content);
        holdContent = (GarvifenTextView) holdView.findViewById(R.id.content);
        waitContent = (GarvifenTextView) waitView.findViewById(R.id.content);

        principalAmount = (TextView) principalView.findViewById(R.id.amount);
        incomeAmount = (TextView) incomeView.findViewById(R.id.amount);
        frozenAmount = (TextView) frozenView.findViewById(R.id.amount);
        availableAmount = (TextView) availableView.findViewById(R.id.amount);
        holdAmount = (TextView) holdView.findViewById(R.id.amount);
        waitAmount = (TextView) waitView.findViewById(R.id.amount);

        principalDot = (ImageView) principalView.findViewById(R.id.dot);
        incomeDot = (ImageView) incomeView.findViewById(R.id.dot);
        frozenDot = (ImageView) frozenView.findViewById(R.id.dot);
        availableDot = (ImageView) availableView.findViewById(R.id.dot);
        holdDot = (ImageView) holdView.findViewById(R.id.dot);
        waitDot = (ImageView) waitView.findViewById(R.id.dot);

        incomeDetail = (TextView) rootView.findViewById(R.id.income_detail);
        incomeLineTitle = (TextView) rootView
                .findViewById(R.id.income_line_title);
        incomeDetail2 = (TextView) rootView.findViewById(R.id.income_detail);

        scrollView = (PullToRefreshScrollView) rootView
                .findViewById(R.id.base_pull_to_refresh_scrollview);
        // Pull-to-refresh gestures arrive in onRefresh, which triggers a new load.
        scrollView.setOnRefreshListener(this);
        rechargeButton = (TextView) rootView.findViewById(R.id.chongzhi);
        withdrawButton = (TextView) rootView.findViewById(R.id.tixian);

        // Both buttons use the fragment itself as click listener, so their handling lives in the
        // id switch in onClick.
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    /**
     * getString needs an attached fragment, so the method returns early when isAdded is false. The
     * wait row reuses the income row's blue dot.
     */
    private void bindLabels() {
        if (!isAdded()) {
            return;
        }
        principalTitle.setText(getString(R.string.account_benjin));
        incomeTitle.setText(getString(R.string.account_regalur_shouyi));
        frozenTitle.setText(getString(R.string.account_regalur_frozen));
        availableTitle.setText(getString(R.string.account_available));
        holdTitle.setText(getString(R.string.account_hold));
        waitTitle.setText(getString(R.string.account_waite));
        principalDot.setImageResource(R.drawable.ic_account_green);
        incomeDot.setImageResource(R.drawable.ic_account_blue);
        availableDot.setImageResource(R.drawable.ic_account_yellow);
        frozenDot.setImageResource(R.drawable.ic_account_gray);
        holdDot.setImageResource(R.drawable.ic_account_orange);
        waitDot.setImageResource(R.drawable.ic_account_blue);

    }

    private void bindListeners() {
        incomeDetail.setOnClickListener(this);

    }

    /**
     * Fetches the asset detail. Both callbacks stop the pull-to-refresh spinner first. Success
     * with a non-null model fills the screen; a null model leaves the previous content in place.
     * Failure switches to the placeholder state.
     */
    public void loadAssetDetail() {
        assetDetailLoader.getAssetDetail(getActivity(),
                new ViewModelResponseListener() {

                    @Override
                    public void onSuccess(IViewModel model, boolean isSystem) {
                        // The model is cast before being handed to super.onSuccess, so a model of
                        // another type would fail here with a ClassCastException.
                        VMRUserAssetDetail assetDetail = (VMRUserAssetDetail) model;
                        super.onSuccess(assetDetail, isSystem);
                        scrollView.onRefreshComplete();
                        if (assetDetail != null) {
                            showAssetDetail(assetDetail);
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(
                            ObjectErrorDetectableModel responseError) {
                        scrollView.onRefreshComplete();
                        showEmptyState();
                        return super.onFailure(responseError);
                    }
                });
    }

    /**
     * Failure state. Charts are re-initialised, then each pie gets a single full grey slice and
     * the line chart gets twelve labelled months with no points. The centre texts end in "--"
     * rather than "0.00", which sets a failed load apart from a real zero balance.
     */
    private void showEmptyState() {
        initIncomeChart();
        initAccountChart();
        initEmptyLineChart();
        setPlaceholderPie(incomeChart, 0, 100);
        setPlaceholderPie(accountChart, 0, 100);
        setEmptyLineData(12, 0);
        incomeLineTitle.setVisibility(View.GONE);
        incomeLineChart.setNoDataText("本年度暂无收益");
        accountChart.setCenterText("定期资产(元)\n" + "--");
        incomeChart.setCenterText("定期收益(元)\n" + "--");
    }

    /**
     * Amount cells always take the model's strings. Each percentage cell is filled only when its
     * double is above zero, otherwise "--". The wait row shows the same unrepaid-interest amount
     * as the income row but takes its percentage from getUnRepayInterestPercent2.
     */
    private void showAssetDetail(VMRUserAssetDetail assetDetail) {
        principalAmount.setText(assetDetail.getUnRepayAmount());
        incomeAmount.setText(assetDetail.getUnRepayInterest());
        availableAmount.setText(assetDetail.getBalance());
        frozenAmount.setText(assetDetail.getFrozenAmount());
        if (assetDetail.getUnRepayAmountDouble() > 0) {
            principalContent.setText(assetDetail.getUnRepayAmountPercent());
        } else {
            principalContent.setText("--");
        }
        if (assetDetail.getUnRepayInterestDouble() > 0) {
            incomeContent.setText(assetDetail.getUnRepayInterestPercent());
        } else {
            incomeContent.setText("--");
        }
        if (assetDetail.getFrozenAmountDouble() > 0) {
            frozenContent.setText(assetDetail.getFrozenAmountPercent());
        } else {
            frozenContent.setText("--");
        }
        if (assetDetail.getBalanceDouble() > 0) {
            availableContent.setText(assetDetail.getBalancePercent());
        } else {
            availableContent.setText("--");
        }
        holdAmount.setText(assetDetail.getPaidInterest());
        waitAmount.setText(assetDetail.getUnRepayInterest());
        if (assetDetail.getPaidInterestDouble() > 0) {
            holdContent.setText(assetDetail.getPaidInterestPercent());
        } else {
            holdContent.setText("--");
        }
        if (assetDetail.getUnRepayInterestDouble() > 0) {
            waitContent.setText(assetDetail.getUnRepayInterestPercent2());
        } else {
            waitContent.setText("--");
        }
        // Guarded because getString with the profit-year argument needs an attached fragment. When
        // detached, the title keeps its previous visibility and text.
        if (isAdded()) {
            incomeLineTitle.setVisibility(View.VISIBLE);
            incomeLineTitle.setText(getString(R.string.current_account_linechart_title, assetDetail.getProfitYear()));
        }
        // initAccountChart resets the centre text to "0.00", so the text set below must come after
        // it.
        initAccountChart();
        // The three values go through LoanCalcUtil.percent against the regular amount. The pie
        // sizes slices by their share of the sum, so values 80, 15 and 5 give arcs of 288, 54 and
        // 18 degrees. A zero or negative total skips percent entirely and draws the grey
        // placeholder ring.
        if (assetDetail.getRegularAmountDouble() > 0) {
            accountChart.setCenterText("定期资产(元)\n"
                    + assetDetail.getRegularAmount());
            setAccountPieData(new double[]{
                    LoanCalcUtil.percent(assetDetail.getUnRepayAmountDouble(),
                            assetDetail.getRegularAmountDouble()),
                    LoanCalcUtil.percent(assetDetail.getUnRepayInterestDouble(),
                            assetDetail.getRegularAmountDouble()),
                    LoanCalcUtil.percent(assetDetail.getFrozenAmountDouble(),
                            assetDetail.getRegularAmountDouble())
            });
        } else {
            accountChart.setCenterText("定期资产(元)\n" + "0.00");
            setPlaceholderPie(accountChart, 0, 100);
        }
        initIncomeChart();
        // Two slices, paid interest against unrepaid interest, each measured against the regular
        // interest total. The placeholder is used when that total is not positive.
        if (assetDetail.getRegularInterestDouble() > 0) {
            incomeChart.setCenterText("定期收益(元)\n"
                    + assetDetail.getRegularInterest());
            setIncomePieData(new double[]{
                    LoanCalcUtil.percent(assetDetail.getPaidInterestDouble(),
                            assetDetail.getRegularInterestDouble()),
                    LoanCalcUtil.percent(assetDetail.getUnRepayInterestDouble(),
                            assetDetail.getRegularInterestDouble())
            });
        } else {
            incomeChart.setCenterText("定期收益(元)\n" + "0.00");
            setPlaceholderPie(incomeChart, 0, 100);
        }

        // The line chart is drawn only when at least one month has positive profit. An empty list
        // or an all-zero year falls back to twelve empty months with the no-data text.
        if (hasProfitList(assetDetail)) {
            initLineChart();
            setLineData(assetDetail.getProfitList(),
                    assetDetail.getCurrentMonth());
        } else {
            initEmptyLineChart();
            setEmptyLineData(12, 0);
            incomeLineChart.setDrawMoDataText(true);
            incomeLineChart.setNoDataText("本年度暂无收益");
        }
    }

    /**
     * Returns true as soon as any entry has a profit above zero, but keeps scanning to the end;
     * the answer does not change. A null detail, a null list or an empty list all give false.
     */
    private boolean hasProfitList(VMRUserAssetDetail assetDetail) {
        boolean result = false;
        if (assetDetail == null || assetDetail.getProfitList() == null
                || assetDetail.getProfitList().size() == 0) {
            return false;
        }
        for (DMProfitList profitList : assetDetail.getProfitList()) {
            if (profitList.getProfitAmount() > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * With hole radius and transparent-circle radius both at 64 percent, no translucent ring
     * shows, and hole colour 0 is fully transparent. A rotation of -90 equals 270, so the first
     * slice starts at the top. Each call restarts a one-second Y animation, so every refresh
     * re-animates the pie.
     */
    private void initAccountChart() {

        accountChart.setUsePercentValues(true);
        accountChart.setDescription("");
        accountChart.setDragDecelerationFrictionCoef(0.95f);

        accountChart.setDrawHoleEnabled(true);
        accountChart.setHoleColor(0);

        accountChart.setTransparentCircleColor(Color.WHITE);
        accountChart.setHoleRadius(64f);
        accountChart.setTransparentCircleRadius(64f);

        accountChart.setDrawCenterText(true);

        accountChart.setRotationAngle(-90);
        accountChart.setRotationEnabled(false);
        accountChart.setCenterText("定期资产(元)\n" + "0.00");
        accountChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        accountChart.setDrawSliceText(false);
        accountChart.setDrawMarkerViews(false);
    }

    /**
     * Same styling as initAccountChart, applied to the income pie with its own "0.00" centre text.
     * Any styling change has to be made in both methods.
     */
    private void initIncomeChart() {

        incomeChart.setUsePercentValues(true);
        incomeChart.setDescription("");
        incomeChart.setDragDecelerationFrictionCoef(0.95f);

        incomeChart.setDrawHoleEnabled(true);
        incomeChart.setHoleColor(0);

        incomeChart.setTransparentCircleColor(Color.WHITE);

        incomeChart.setHoleRadius(64f);
        incomeChart.setTransparentCircleRadius(64f);

        incomeChart.setDrawCenterText(true);

        incomeChart.setRotationAngle(-90);
        incomeChart.setRotationEnabled(false);
        incomeChart.setCenterText("定期收益(元)\n" + "0.00");

        incomeChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        incomeChart.setDrawSliceText(false);
        incomeChart.setDrawMarkerViews(false);
    }

    /**
     * Turns each percentage into one slice indexed by its position, coloured from the three-colour
     * field in order. An empty array produces a single 100-value slice in blue. Values are not
     * drawn on slices.
     */
    private void setAccountPieData(double[] percent) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        if (percent.length > 0) {
            for (int i = 0; i < percent.length; i++) {
                yVals1.add(new Entry((float) percent[i], i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < percent.length; i++) {
            xVals.add("");
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (percent.length > 0) {
            for (int c : RegalurAccountFragment.colors) {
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
        accountChart.setData(data);
        // undo all highlights
        accountChart.highlightValues(null);
        accountChart.invalidate();
    }

    /**
     * Like setAccountPieData, but colours come from the chart template's two-colour set, matching
     * the paid and unrepaid interest slices. Value drawing is turned off on both the dataset and
     * the data object.
     */
    private void setIncomePieData(double[] percent) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        if (percent.length > 0) {
            for (int i = 0; i < percent.length; i++) {
                yVals1.add(new Entry((float) percent[i], i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < percent.length; i++) {
            xVals.add("");
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (percent.length > 0) {
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        incomeChart.setData(data);
        // undo all highlights
        incomeChart.highlightValues(null);
        incomeChart.invalidate();
    }

    /**
     * Every call here passes count 0, which yields one 100-value slice in light grey, a full
     * neutral ring. A positive count would instead make count + 1 random slices, each between
     * range/5 and range*1.2; with range 100 that is 20 to 120.
     */
    private void setPlaceholderPie(PieChart pieView, int count, float range) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                yVals1.add(new Entry((float) (Math.random() * range)
                        + range / 5, i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }
        ArrayList<String> xVals = new ArrayList<>();

        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (count > 0) {
            for (int c : ColorTemplate.REGALUR_ONE_ACCOUNT_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        PieData data = new PieData(xVals, dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieView.setData(data);
        // undo all highlights
        pieView.highlightValues(null);
        pieView.invalidate();
    }

    /**
     * Touch stays enabled while scaling, pinch, double-tap zoom and drag are all off, so a tap can
     * only select a point. Selection shows the marker view and fires the listener below. The
     * marker needs an activity context, so it is skipped when detached.
     */
    private void initLineChart() {
        incomeLineChart.setDrawGridBackground(false);
        incomeLineChart.setDescription("");
        incomeLineChart.setTouchEnabled(true);

        incomeLineChart.setScaleEnabled(false);
        incomeLineChart.setPinchZoom(false);
        incomeLineChart.setDoubleTapToZoomEnabled(false);
        incomeLineChart.setDragEnabled(false);
        incomeLineChart.setTouchEnabled(true);

        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(
                    getActivity(), R.layout.custom_marker_view);
            incomeLineChart.setMarkerView(mv);
        }
        incomeLineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);

        incomeLineChart.setNoDataText("暂无收益");

        XAxis xAxis = incomeLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelsToSkip(0);
        xAxis.disableGridDashedLine();
        xAxis.setTextSize(8f);

        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ebebeb"));
        xAxis.setAxisLineColor(Color.parseColor("#ebebeb"));

        // The left axis is forced to exactly five labels and starts at zero. The right axis keeps
        // matching grid styling but hides its labels.
        YAxis leftAxis = incomeLineChart.getAxisLeft();
        leftAxis.setLabelCount(5, true);
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.disableGridDashedLine();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ebebeb"));
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setLabelCount(5, true);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ebebeb"));
        rightAxis.setAxisLineColor(Color.parseColor("#ebebeb"));
        rightAxis.setDrawLabels(false);
        // Each point selection reports an analytics event; clearing the selection does nothing.
        incomeLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                statisticsEvent(getActivity(), "asset_detail_dqzc_tip_btn");
            }

            @Override
            public void onNothingSelected() {

            }
        });
        Legend l = incomeLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * X labels are the month numbers from the list, but entries are indexed by list position. The
     * double profit is passed to each entry through setyVal after setIsUseDouble(true), alongside
     * the float given to the constructor. Points are drawn as solid circles with no hole.
     */
    private void setLineData(List<DMProfitList> profitList, int currentMonth) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < profitList.size(); i++) {
            xVals.add(String.valueOf(profitList.get(i).getMonth()));
        }
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < profitList.size(); i++) {
            Entry entry = new Entry((float) profitList.get(i)
                    .getProfitAmount(), i);
            entry.setIsUseDouble(true);
            entry.setyVal(profitList.get(i).getProfitAmount());
            yVals.add(entry);
        }

        // create a dataset
        LineDataSet line = new LineDataSet(yVals, "");
        line.setDrawValues(false);
        line.setDrawCircles(true);
        line.setLineWidth(1.5f);
        line.setCircleSize(4f);
        line.setInnerCircleSize(0f);
        line.setDrawCircleHole(false);
        line.setCircleColor(Color.parseColor("#ff6633"));
        line.setColor(Color.TRANSPARENT);
        line.setValueTextColor(Color.parseColor("#666666"));
        line.setLineColor("#ff6633");
        line.setDrawHighlightIndicators(false);
        // create a data object with the datasets
        LineData data = new LineData(xVals, line);
        // Index of the current month, highlighted right after the data is set. With currentMonth 5
        // this is index 4, the fifth entry, which is May only when the list starts at month 1 with
        // one entry per month.
        data.num = currentMonth - 1;
        // set data
        incomeLineChart.setData(data);
        incomeLineChart.highlightValue(data.num, 0);
        Legend l = incomeLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        incomeLineChart.invalidate();
    }

    /**
     * Same axis layout as initLineChart, but touch ends up disabled so no marker can appear. Both
     * axes show only min and max, in a lighter grid colour.
     */
    private void initEmptyLineChart() {
        incomeLineChart.setDrawGridBackground(false);
        incomeLineChart.setDescription("");
        incomeLineChart.setTouchEnabled(true);

        incomeLineChart.setScaleEnabled(false);
        incomeLineChart.setPinchZoom(false);
        incomeLineChart.setDoubleTapToZoomEnabled(false);
        incomeLineChart.setDragEnabled(false);
        incomeLineChart.setTouchEnabled(false);

        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(
                    getActivity(), R.layout.custom_marker_view);
            incomeLineChart.setMarkerView(mv);
        }
        incomeLineChart.animateX(1000, Easing.EasingOption.EaseInOutQuad);


        XAxis xAxis = incomeLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);

        xAxis.disableGridDashedLine();
        xAxis.setTextColor(Color.parseColor("#b5b5b5"));
        xAxis.setGridColor(Color.parseColor("#ededed"));
        xAxis.setAxisLineColor(Color.parseColor("#ededed"));
        xAxis.setLabelsToSkip(0);

        YAxis leftAxis = incomeLineChart.getAxisLeft();
        leftAxis.setLabelCount(0, false);
        leftAxis.setShowOnlyMinMax(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ededed"));
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ededed"));
        rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);

    }

    /**
     * Builds count x labels "1" to count and no entries, so only the grid and month labels are
     * drawn. showEmptyState and showAssetDetail both pass 12. num is reset to 0 so no leftover
     * index from setLineData remains.
     */
    private void setEmptyLineData(int count, float range) {
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            xVals.add((i + 1) + "");
        }
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        // create a dataset
        LineDataSet line = new LineDataSet(yVals, "");
        line.setDrawValues(false);
        line.setDrawCircles(true);
        line.setLineWidth(1.5f);
        line.setCircleSize(6f);
        line.setDrawFilled(true);
        line.setFillColor(Color.parseColor("#5fccea"));
        line.setColor(Color.TRANSPARENT);
        line.setDrawCircleHole(false);
        line.setCircleColor(Color.parseColor("#ff6633"));
        line.setValueTextColor(Color.parseColor("#5fccea"));
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(line);
        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        data.num = 0;
        // set data
        incomeLineChart.setData(data);
        Legend l = incomeLineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        incomeLineChart.invalidate();
    }

    /**
     * The base class handles the click first. Recharge stores false under key_recharge_with_amount
     * before opening the recharge screen. Income detail opens the financing list filtered by type
     * FENG_YY.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tixian:
                AppNavigator.toWithdraw((Base) getActivity());
                break;
            case R.id.chongzhi:
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                openRecharge();
                break;
            case R.id.income_detail:
                AppNavigator.openFinancingListByType(getActivity(), "FENG_YY", "");
                break;
        }
    }


    /**
     * Opens recharge with a null intent. The cast requires the host activity to be a Base.
     */
    private void openRecharge() {
        AppNavigator.toRecharge((Base) getActivity(), (Intent) null);
    }

    private void onWithdrawClick() {
        requestWithdraw();
    }

    /**
     * Logs the event, shows a loading dialog and loads the user's bank cards. Both callbacks hide
     * the dialog. Only a non-null model with non-null data continues to startWithdraw; otherwise
     * nothing further happens.
     */
    private void requestWithdraw() {
        statisticsEvent(getActivity(), "btn_withdraw");
        final Base activity = (Base) getActivity();
        activity.showLoadingDialog(R.string.loading);
        FundManager.getInstance().loadBankCards(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                DMRuserBank bankCards = (DMRuserBank) model;
                super.onSuccess(bankCards, errorDetected);
                activity.hideLoadingDialog();
                if (bankCards != null && bankCards.getData() != null) {
                    startWithdraw(bankCards.getData());
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(
                    ObjectErrorDetectableModel responseError) {
                activity.hideLoadingDialog();
                return super.onFailure(responseError);
            }
        });
    }

    /**
     * Asks the server for the payment agreement. When its invest flag is false, the escrow binding
     * flow starts. When true, a dialog asks the user to bind a bank card, and its done button
     * opens bank-card binding.
     */
    private void checkAgreementAndBind() {

        final Base activity = (Base) getActivity();
        activity.showLoadingDialog(R.string.loading);

        FundManager
                .getInstance()
                .sendRequest(
                        new UpaymentAgreementRequest(getActivity()).ext(user()),
                        new AopResponseListener() {

                            @Override
                            public void onSuccess(IDataModel model,
                                                  boolean errorDetected) {
                                Agreement agreement = (Agreement) model;
                                super.onSuccess(agreement, errorDetected);
                                activity.hideLoadingDialog();
                                if (!agreement.invest) {

                                    openEscrowBind();
                                } else {
                                    showNotifyDialog("重要提示", "请先绑定银行卡");

                                }
                            }

                            @Override
                            public ObjectErrorDetectableModel onFailure(
                                    ObjectErrorDetectableModel responseError) {
                                activity.hideLoadingDialog();
                                return super.onFailure(responseError);
                            }
                        });
    }

    /**
     * start selects the flow type and proceed runs it with an empty bundle, so start must come
     * first.
     */
    private void openEscrowBind() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_escrow");
        CardFlowManager.getInstance(getActivity())
                .start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
    }

    /**
     * Builds a fresh dialog from the notify layout on every call. Done dismisses it and opens
     * bank-card binding. Because the dialog is cancelable, back dismisses it without binding.
     */
    private void showNotifyDialog(String title, String details) {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(
                R.layout.dlg_user_center_notify, null);
        TextView done = (TextView) dialogView.findViewById(R.id.done);
        TextView header = (TextView) dialogView.findViewById(R.id.title);
        TextView success_info = (TextView) dialogView
                .findViewById(R.id.success_info);
        header.setText(title);
        success_info.setText(details);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDialog.dismiss();
                openBankCardBind();
            }
        });
        notifyDialog = new Dialog(getActivity(), R.style.Dialog);
        notifyDialog.setCancelable(true);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        notifyDialog.setContentView(dialogView, layoutParams);
        notifyDialog.show();
    }

    private void openBankCardBind() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_bankCard");
        CardFlowManager.getInstance(getActivity()).start(
                CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
    }

    /**
     * A card with a non-empty account number starts the withdraw flow, tagged with from=withdraw.
     * A null or empty account goes through the agreement check instead.
     */
    private void startWithdraw(DMuserBank bankCard) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(bankCard.getAccount())) {

            CardFlowManager.getInstance(getActivity()).start(
                    CardFlowFactory.FlowType.TYPE_WITHDRAW);
            bundle.putString("from", "withdraw");
            CardFlowManager.getInstance(getActivity()).proceed(bundle);

        } else {
            checkAgreementAndBind();
        }
    }

    /**
     * Reuses the normal load; its callbacks stop the refresh spinner on both success and failure.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadAssetDetail();
    }
}
