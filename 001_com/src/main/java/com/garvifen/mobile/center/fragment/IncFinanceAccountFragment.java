/*
 * Shows the signed-in user's lending assets: six labelled rows of amounts and percentages, two
 * ring-shaped pie charts splitting the asset total and the interest total, and a line chart of
 * monthly profit. onCreateView finds every widget, onStart fills the fixed row labels, and
 * onResume and pull-to-refresh both call loadAssetData, so initViews must have run before either.
 * A successful load goes through showAssetDetail, and a failed one goes through showEmptyState,
 * which draws placeholder charts. Clicks on recharge, withdraw and income detail go through
 * onClick to the navigation helpers. A separate withdraw chain loads bank cards, then either
 * starts the withdraw card flow or checks the payment agreement and starts one of two binding
 * flows.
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
import com.garvifen.mobile.center.request2.UserAssetDetailManager;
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

public class IncFinanceAccountFragment extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * Slice colors for the account pie, used in array order, so the first color goes to unrepaid
     * principal, the second to unrepaid interest and the third to frozen funds, matching the order
     * of the array built in showAssetDetail.
     */
    public static final int[] chartColors =
    {
            Color.parseColor("#4bcfb9"), Color.parseColor("#5ecbea"), Color.parseColor("#a8bdcf")
    };

    /**
     * Root of the inflated layout; every widget lookup in initViews goes through it, so it must be
     * set before initViews runs.
     */
    private View rootView;

    private LineChart incomeLineChart;
    private PieChart accountChart;
    private PieChart incomeChart;

    private TextView incomeLineTitle;
    private PullToRefreshScrollView pullRefreshScrollView;

    /**
     * Each of these six containers holds the same child ids (title, content, amount, dot), so the
     * row widgets below are looked up inside their own container rather than on rootView.
     */
    private View benjinView;
    private View incomeView;
    private View frozenView;
    private View availableView;
    private View holdView;
    private View waitView;

    private TextView benjinTitle;
    private TextView incomeTitle;
    private TextView frozenTitle;
    private TextView availableTitle;
    private TextView holdTitle;
    private TextView waitTitle;

    /**
     * Percentage text for each row, set to "--" in showAssetDetail whenever the row's amount is
     * not above zero.
     */
    private GarvifenTextView benjinContent;
    private GarvifenTextView incomeContent;
    private GarvifenTextView frozenContent;
    private GarvifenTextView availableContent;
    private GarvifenTextView holdContent;
    private GarvifenTextView waitContent;

    private TextView benjinAmount;
    private TextView incomeAmount;
    private TextView frozenAmount;
    private TextView availableAmount;
    private TextView holdAmount;
    private TextView waitAmount;

    private ImageView benjinDot;
    private ImageView incomeDot;
    private ImageView frozenDot;
    private ImageView availableDot;
    private ImageView holdDot;
    private ImageView waitDot;

    private TextView incomeDetailLabel;

    /**
     * Kept in a field so the done button's click listener can dismiss it; each call to
     * showNoticeDialog replaces it with a new dialog.
     */
    private Dialog noticeDialog;

    private TextView incomeDetailButton;

    /**
     * Created in initViews and used by loadAssetData, which onResume and onRefresh call, so both
     * rely on onCreateView having run first.
     */
    private UserAssetDetailManager assetRequest;

    private TextView rechargeButton;
    private TextView withdrawButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with a null parent, so layout attributes on the layout's root are not resolved
        // against the container; the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fg_regalur_account, null);
        initViews();
        setupListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just the first one, so the figures are fetched again each
        // time the fragment comes back to the foreground.
        loadAssetData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Labels are set here rather than in initViews, and bindLabels checks isAdded itself
        // because getString needs the fragment to be attached.
        bindLabels();
    }

    /**
     * Finds every widget once and wires the refresh and click listeners; all later methods read
     * these fields, so they throw a NullPointerException if they run before this.
     */
    private void initViews() {
        assetRequest = new UserAssetDetailManager();

        accountChart = ((PieChart) rootView.findViewById(R.id.account_chart));
        incomeChart = ((PieChart) rootView.findViewById(R.id.income_chart));
        incomeLineChart = ((LineChart) rootView.findViewById(R.id.income_line_cahrt));

        benjinView = rootView.findViewById(R.id.benjin_view);
        incomeView = rootView.findViewById(R.id.shouyi_view);

        frozenView = rootView.findViewById(R.id.frozen_view);
        availableView = rootView.findViewById(R.id.available_view);
        holdView = rootView.findViewById(R.id.hold_view);
        waitView = rootView.findViewById(R.id.waite_view);

        // The same ids resolve to different views because each lookup is scoped to its own row
        // container.
        benjinTitle = ((TextView) benjinView.findViewById(R.id.title));
        incomeTitle = ((TextView) incomeView.findViewById(R.id.title));

        frozenTitle = ((TextView) frozenView.findViewById(R.id.title));
        availableTitle = ((TextView) availableView.findViewById(R.id.title));
        holdTitle = ((TextView) holdView.findViewById(R.id.title));
        waitTitle = ((TextView) waitView.findViewById(R.id.title));

        benjinContent = ((GarvifenTextView) benjinView.findViewById(R.id.content));
        incomeContent = ((GarvifenTextView) incomeView.findViewById(R.id.content));

        frozenContent = ((GarvifenTextView) frozenView.findViewById(R.id.content));
        availableContent = ((GarvifenTextView) availableView.findViewById(R.id.content));
        holdContent = ((GarvifenTextView) holdView.findViewById(R.id.content));
        waitContent = ((GarvifenTextView) waitView.findViewById(R.id.content));

        benjinAmount = ((TextView) benjinView.findViewById(R.id.amount));
        incomeAmount = ((TextView) incomeView.findViewById(R.id.amount));

        frozenAmount = ((TextView) frozenView.findViewById(R.id.amount));
        availableAmount = ((TextView) availableView.findViewById(R.id.amount));
        holdAmount = ((TextView) holdView.findViewById(R.id.amount));
        waitAmount = ((TextView) waitView.findViewById(R.id.amount));

        benjinDot = ((ImageView) benjinView.findViewById(R.id.dot));
        incomeDot = ((ImageView) incomeView.findViewById(R.id.dot));
        frozenDot = ((ImageView) frozenView.findViewById(R.id.dot));
        availableDot = ((ImageView) availableView.findViewById(R.id.dot));
        holdDot = ((ImageView) holdView.findViewById(R.id.dot));
        waitDot = ((ImageView) waitView.findViewById(R.id.dot));

        // incomeDetailButton and incomeDetailLabel refer to the same view, since both look up
        // R.id.income_detail.
        incomeDetailButton = ((TextView) rootView.findViewById(R.id.income_detail));

        incomeLineTitle = ((TextView) rootView.findViewById(R.id.income_line_title));
        incomeDetailLabel = (TextView) rootView.findViewById(R.id.income_detail);

        pullRefreshScrollView = ((PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview));
        // A pull on the scroll view calls onRefresh, which reloads the data; the spinner is
        // stopped in the load callbacks.
        pullRefreshScrollView.setOnRefreshListener(this);

        rechargeButton = (TextView) rootView.findViewById(R.id.chongzhi);
        withdrawButton = (TextView) rootView.findViewById(R.id.tixian);

        // The fragment itself is the click handler, and onClick tells these buttons apart by view
        // id.
        rechargeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    private void bindLabels() {
        // getString throws if the fragment is not attached, so the method returns before touching
        // any text when the fragment is detached.
        if (!isAdded()) {
            return;
        }

        benjinTitle.setText(getString(R.string.account_benjin));
        incomeTitle.setText(getString(R.string.account_regalur_shouyi));
        frozenTitle.setText(getString(R.string.account_regalur_frozen));

        availableTitle.setText(getString(R.string.account_available));
        holdTitle.setText(getString(R.string.account_hold));
        waitTitle.setText(getString(R.string.account_waite));

        // incomeDot and waitDot use the same drawable, so those two rows show the same dot.
        benjinDot.setImageResource(R.drawable.ic_account_green);
        incomeDot.setImageResource(R.drawable.ic_account_blue);
        availableDot.setImageResource(R.drawable.ic_account_yellow);
        frozenDot.setImageResource(R.drawable.ic_account_gray);
        holdDot.setImageResource(R.drawable.ic_account_orange);
        waitDot.setImageResource(R.drawable.ic_account_blue);
    }

    private void setupListeners() {
        incomeDetailButton.setOnClickListener(this);
    }

    /**
     * Requests the asset detail for the current activity. Both callbacks stop the pull-to-refresh
     * spinner first, so it never stays spinning whichever way the request ends. A success with a
     * null model changes nothing on screen, and a non-null model must be a VMRUserAssetDetail
     * because of the cast.
     */
    public void loadAssetData() {
        assetRequest.loadAssetDetail(getActivity(), new ViewModelResponseListener() {
            @Override
            public void onSuccess(IViewModel model, boolean fromCache) {
                super.onSuccess(model, fromCache);
                pullRefreshScrollView.onRefreshComplete();
                if (model != null) {
                    showAssetDetail((VMRUserAssetDetail) model);
                }
            }
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // On failure only the charts are reset; the amount and percentage text views keep
                // whatever they showed before.
                pullRefreshScrollView.onRefreshComplete();
                showEmptyState();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Draws placeholder charts. Each setup method writes its own "0.00" center text and restarts
     * the animation, so the setup calls come first and the "--" center text is written last, after
     * them.
     */
    private void showEmptyState() {
        setupIncomeChart();
        setupAccountChart();
        setupReadOnlyLineChart();

        // A count of 0 makes setPieChartData draw a single full slice in one flat color, a grey
        // ring with no split.
        setPieChartData(incomeChart, 0, 100f);
        setPieChartData(accountChart, 0, 100f);

        // Twelve month labels with no entries, so the axes and grid show but no points are drawn.
        setEmptyLineData(12, 0);

        incomeLineTitle.setVisibility(View.GONE);
        incomeLineChart.setNoDataText("本年度暂无收益");

        accountChart.setCenterText("网贷资产(元)\n" + "--");
        incomeChart.setCenterText("网贷收益(元)\n" + "--");
    }

    /**
     * Fills the six rows, then rebuilds all three charts from the same model; each chart's setup
     * call comes before its data and center text because setup resets the center text to "0.00".
     */
    private void showAssetDetail(VMRUserAssetDetail assetDetail) {
        // 设置数字
        benjinAmount.setText(assetDetail.getUnRepayAmount());
        incomeAmount.setText(assetDetail.getUnRepayInterest());
        availableAmount.setText(assetDetail.getBalance());
        frozenAmount.setText(assetDetail.getFrozenAmount());

        // Each percentage is shown only when its amount is positive; a zero or negative amount
        // shows "--" instead, so no percentage of nothing is displayed.
        if (assetDetail.getUnRepayAmountDouble() > 0) {
            benjinContent.setText(assetDetail.getUnRepayAmountPercent());
        } else {
            benjinContent.setText("--");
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

        holdAmount.setText(assetDetail.getPaidInterest());
        // The wait row shows the same unrepaid interest amount as the income row, but its
        // percentage comes from getUnRepayInterestPercent2 rather than getUnRepayInterestPercent,
        // so the two rows can show different percentages for the same amount.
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

        // Must come before the branch below, because it overwrites the center text with "0.00".
        setupAccountChart();
        if (assetDetail.getRegularAmountDouble() > 0) {
            accountChart.setCenterText("网贷资产(元)\n" + assetDetail.getRegularAmount());
            // Three slices built from LoanCalcUtil.clampToOnePercent of each component against the
            // asset total. Because setupAccountChart turns on percent values, the chart draws each
            // slice as its share of the sum of the three values, in the order of chartColors.
            setAccountPieData(new double[]{LoanCalcUtil.clampToOnePercent(assetDetail.getUnRepayAmountDouble(), assetDetail.getRegularAmountDouble()),
                    LoanCalcUtil.clampToOnePercent(assetDetail.getUnRepayInterestDouble(), assetDetail.getRegularAmountDouble()),
                    LoanCalcUtil.clampToOnePercent(assetDetail.getFrozenAmountDouble(), assetDetail.getRegularAmountDouble())});
        } else {
            accountChart.setCenterText("网贷资产(元)\n" + "0.00");
            setPieChartData(accountChart, 0, 100f);
        }

        // The line chart is interactive and titled with the profit year only when some month has
        // profit above zero; otherwise it falls back to the read-only empty axis.
        if (hasProfit(assetDetail)) {
            incomeLineTitle.setVisibility(View.VISIBLE);
            // getString with the year argument needs an attached fragment, so the title text is
            // skipped if the response arrives after detach, while the title view is still made
            // visible.
            if (isAdded()) {
                incomeLineTitle.setText(getString(R.string.current_account_linechart_title, assetDetail.getProfitYear()));
            }
            setupIncomeLineChart();
            setProfitLineData(assetDetail.getProfitList(), assetDetail.getCurrentMonth());
        } else {
            incomeLineTitle.setVisibility(View.GONE);
            setupReadOnlyLineChart();
            // Same empty twelve-month axis as showEmptyState, so an account with no profit looks
            // like a failed load in the line chart.
            setEmptyLineData(12, 0);
        }

        // Two slices, paid interest and unrepaid interest, each taken against the interest total;
        // a total that is not above zero draws the flat placeholder ring instead.
        setupIncomeChart();
        if (assetDetail.getRegularInterestDouble() > 0) {
            incomeChart.setCenterText("网贷收益(元)\n" + assetDetail.getRegularInterest());
            setIncomePieData(new double[]{LoanCalcUtil.clampToOnePercent(assetDetail.getPaidInterestDouble(), assetDetail.getRegularInterestDouble()),
                    LoanCalcUtil.clampToOnePercent(assetDetail.getUnRepayInterestDouble(), assetDetail.getRegularInterestDouble())});
        } else {
            incomeChart.setCenterText("网贷收益(元)\n" + "0.00");
            setPieChartData(incomeChart, 0, 100f);
        }
    }

    /**
     * True only when the list is non-null, non-empty and at least one month has a profit amount
     * strictly above zero. For example, amounts [0, 0, 3.5] give true, while [0, 0] or [-1, 0]
     * give false. The loop keeps scanning after a match, but the result is the same.
     */
    private boolean hasProfit(VMRUserAssetDetail assetDetail) {
        boolean shouldShow = false;
        if (assetDetail == null || assetDetail.getProfitList() == null || assetDetail.getProfitList().size() == 0) {
            return false;
        }
        for (DMProfitList list : assetDetail.getProfitList()) {
            if (list.getProfitAmount() > 0) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * Sets the ring look: the hole and the translucent circle share a radius of 64, rotation -90
     * puts the first slice's start at the top, and rotation is locked so the ring cannot be spun.
     * Every call replays the one-second fill animation, so each refresh animates again.
     */
    private void setupAccountChart() {
        accountChart.setUsePercentValues(true);
        accountChart.setDescription("");

        accountChart.setDragDecelerationFrictionCoef(0.95f);

        accountChart.setDrawHoleEnabled(true);
        accountChart.setHoleColor(Color.TRANSPARENT);

        accountChart.setTransparentCircleColor(Color.WHITE);
        accountChart.setHoleRadius(64f);

        accountChart.setTransparentCircleRadius(64f);

        accountChart.setDrawCenterText(true);

        accountChart.setRotationAngle(-90);
        accountChart.setRotationEnabled(false);

        accountChart.setCenterText("网贷资产(元)\n" + "0.00");
        accountChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        accountChart.setDrawSliceText(false);
        accountChart.setDrawMarkerViews(false);

    }

    /**
     * Same settings as setupAccountChart, applied to the income ring with its own default center
     * text.
     */
    private void setupIncomeChart() {
        incomeChart.setUsePercentValues(true);
        incomeChart.setDescription("");

        incomeChart.setDragDecelerationFrictionCoef(0.95f);

        incomeChart.setDrawHoleEnabled(true);
        incomeChart.setHoleColor(Color.TRANSPARENT);

        incomeChart.setTransparentCircleColor(Color.WHITE);
        incomeChart.setHoleRadius(64f);

        incomeChart.setTransparentCircleRadius(64f);

        incomeChart.setDrawCenterText(true);

        incomeChart.setRotationAngle(-90);
        incomeChart.setRotationEnabled(false);

        incomeChart.setCenterText("网贷收益(元)\n" + "0.00");
        incomeChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        incomeChart.setDrawSliceText(false);
        incomeChart.setDrawMarkerViews(false);
    }

    /**
     * One entry per value, using the array index as the x index, so data[0] gets the first color.
     * An empty array falls back to one 100f slice in a single color. Values are not drawn on the
     * slices, and the labels are blank strings that only pair entries with x positions.
     */
    private void setAccountPieData(double[] data) {
        ArrayList<Entry> yVals0 = new ArrayList<Entry>();
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                yVals0.add(new Entry((float) data[i], i));
            }
        } else {
            yVals0.add(new Entry(100f, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < data.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals0, "");

        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (data.length > 0) {

            // With the three values from showAssetDetail, each slice gets exactly one of the three
            // chartColors.
            for (int c : chartColors) colors.add(c);
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }

        dataSet.setColors(colors);

        dataSet.setDrawValues(false);

        PieData pieData = new PieData(xVals, dataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        accountChart.setData(pieData);
        accountChart.highlightValues(null);

        accountChart.invalidate();
    }

    /**
     * Mirrors setAccountPieData for the income ring, taking its colors from
     * ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS to match the two slices built in showAssetDetail.
     */
    private void setIncomePieData(double[] data) {
        ArrayList<Entry> yVals0 = new ArrayList<Entry>();
        if (data.length > 0) {
            for (int i = 0; i < data.length; i++) {
                yVals0.add(new Entry((float) data[i], i));
            }
        } else {
            yVals0.add(new Entry(100f, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < data.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals0, "");

        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (data.length > 0) {
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS) colors.add(c);
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }

        dataSet.setColors(colors);

        dataSet.setDrawValues(false);

        PieData pieData = new PieData(xVals, dataSet);
        pieData.setDrawValues(false);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        incomeChart.setData(pieData);
        incomeChart.highlightValues(null);

        incomeChart.invalidate();
    }

    /**
     * Every call here passes a count of 0, which builds one 100f entry in one flat color: the
     * empty ring. A positive count would build count+1 slices, each a random value from range/5 up
     * to range*6/5, so with range 100 each slice would fall between 20 and 120.
     */
    private void setPieChartData(PieChart pieChart, int count, float range) {

        ArrayList<Entry> yVals0 = new ArrayList<Entry>();
        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                float mult = range;
                float val = (float) (Math.random() * mult) + mult / 5;
                yVals0.add(new Entry(val, i));
            }
        } else {
            yVals0.add(new Entry(100f, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        // count+1 blank labels, one per entry; with a count of 0 this is the single label for the
        // single placeholder slice.
        for (int i = 0; i < count + 1; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals0, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (count > 0) {
            for (int c : ColorTemplate.REGALUR_ONE_ACCOUNT_COLORS) colors.add(c);
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }

        dataSet.setColors(colors);

        dataSet.setDrawValues(false);

        PieData pieData = new PieData(xVals, dataSet);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * Configures the chart for real data. Scale, pinch, double-tap zoom and drag are off while
     * touch stays on, so a tap can only select a point, which shows the marker view and fires the
     * statistics event below. The left axis starts at 0 with exactly five evenly spaced labels,
     * and the right axis keeps its grid but hides its labels.
     */
    private void setupIncomeLineChart() {
        incomeLineChart.setDrawGridBackground(false);

        incomeLineChart.setDescription("");

        incomeLineChart.setTouchEnabled(true);
        incomeLineChart.setScaleEnabled(false);
        incomeLineChart.setPinchZoom(false);
        incomeLineChart.setDoubleTapToZoomEnabled(false);
        incomeLineChart.setDragEnabled(false);
        incomeLineChart.setTouchEnabled(true);

        // getActivity is null when the fragment is detached, and the marker view needs a context,
        // so a detached fragment skips the marker.
        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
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

        YAxis leftAxis = incomeLineChart.getAxisLeft();
        leftAxis.setLabelCount(5, true);
        leftAxis.setShowOnlyMinMax(false);
        leftAxis.disableGridDashedLine();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(Color.parseColor("#b5b5b5"));
        leftAxis.setGridColor(Color.parseColor("#ebebeb"));
        leftAxis.setAxisMinValue(0);

        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setLabelCount(5, true);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));

        rightAxis.setGridColor(Color.parseColor("#ebebeb"));
        rightAxis.setAxisLineColor(Color.parseColor("#ebebeb"));
        rightAxis.setDrawLabels(false);

        // Each point the user selects logs the "asset_detail_dqzc_tip_btn" statistics event;
        // clearing the selection does nothing.
        incomeLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {
                statisticsEvent(getActivity(), "asset_detail_dqzc_tip_btn");
            }

            @Override
            public void onNothingSelected() {
            }
        });
        incomeLineChart.getLegend().setForm(Legend.LegendForm.LINE);

    }

    /**
     * Builds one x label from each item's month and one entry from each item's profit amount, at
     * the same list index. Each entry also carries the amount as a double through setIsUseDouble
     * and setyVal, alongside the float given to its constructor. profitList must be non-null,
     * which hasProfit guarantees on the only path that calls this.
     */
    private void setProfitLineData(List<DMProfitList> profitList, int month) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < profitList.size(); i++) {
            xVals.add(String.valueOf(profitList.get(i).getMonth()));
        }
        ArrayList<Entry> vals = new ArrayList<Entry>();
        for (int i = 0; i < profitList.size(); i++) {
            Entry entry = new Entry((float) profitList.get(i).getProfitAmount(), i);
            entry.setIsUseDouble(true);
            entry.setyVal(profitList.get(i).getProfitAmount());
            vals.add(entry);
        }

        LineDataSet setComp1 = new LineDataSet(vals, "");
        setComp1.setDrawValues(false);

        setComp1.setDrawCircles(true);
        setComp1.setLineWidth(1.5f);
        setComp1.setCircleSize(4f);
        setComp1.setInnerCircleSize(0f);
        setComp1.setDrawCircleHole(false);
        setComp1.setCircleColor(Color.parseColor("#ff6633"));
        setComp1.setColor(Color.TRANSPARENT);
        setComp1.setValueTextColor(Color.parseColor("#666666"));
        setComp1.setLineColor("#ff6633");
        setComp1.setDrawHighlightIndicators(false);

        LineData data = new LineData(xVals, setComp1);
        // Turns the 1-based month into a 0-based list index and highlights that point on data set
        // 0, so the marker opens on the current month when the chart loads. For example,
        // currentMonth 5 gives index 4, the fifth entry. This index is positional, so it lands on
        // the current month only when the list starts at month 1 with no gaps.
        data.num = month - 1;
        incomeLineChart.setData(data);

        incomeLineChart.highlightValue(data.num, 0);
        incomeLineChart.getLegend().setForm(Legend.LegendForm.LINE);
        incomeLineChart.invalidate();
    }

    /**
     * Same axes as setupIncomeLineChart, but the second setTouchEnabled(false) overrides the
     * first, so the chart ignores touches. The left axis shows only its min and max, starting at
     * 0, and no no-data text is set here.
     */
    private void setupReadOnlyLineChart() {
        incomeLineChart.setDrawGridBackground(false);

        incomeLineChart.setDescription("");

        incomeLineChart.setTouchEnabled(true);
        incomeLineChart.setScaleEnabled(false);
        incomeLineChart.setPinchZoom(false);
        incomeLineChart.setDoubleTapToZoomEnabled(false);
        incomeLineChart.setDragEnabled(false);
        incomeLineChart.setTouchEnabled(false);

        if (getActivity() != null) {
            DetailMarkerView mv = new DetailMarkerView(getActivity(), R.layout.custom_marker_view);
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
        leftAxis.setAxisMinValue(0);

        YAxis rightAxis = incomeLineChart.getAxisRight();
        rightAxis.setLabelCount(0, false);
        rightAxis.disableGridDashedLine();
        rightAxis.setTextColor(Color.parseColor("#b5b5b5"));
        rightAxis.setGridColor(Color.parseColor("#ededed"));

        rightAxis.setAxisLineColor(Color.parseColor("#ededed"));
        rightAxis.setDrawLabels(false);

    }

    /**
     * Builds count x labels from "1" to count with an empty data set. For example, a count of 12
     * gives labels "1" to "12" and no points, so only the grid and month axis appear. data.num is
     * 0, so nothing is selected as current.
     */
    private void setEmptyLineData(int count, float range) {
        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xVals.add("" + (i + 1));
        }
        ArrayList<Entry> vals = new ArrayList<Entry>();

        LineDataSet setComp1 = new LineDataSet(vals, "");
        setComp1.setDrawValues(false);

        setComp1.setDrawCircles(true);
        setComp1.setLineWidth(1.5f);

        setComp1.setCircleSize(6f);

        setComp1.setDrawFilled(true);

        setComp1.setFillColor(Color.parseColor("#5fccea"));

        setComp1.setColor(Color.TRANSPARENT);
        setComp1.setDrawCircleHole(false);
        setComp1.setCircleColor(Color.parseColor("#ff6633"));

        setComp1.setValueTextColor(Color.parseColor("#5fccea"));

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

        dataSets.add(setComp1);

        LineData data = new LineData(xVals, dataSets);
        data.num = 0;
        incomeLineChart.setData(data);

        incomeLineChart.getLegend().setForm(Legend.LegendForm.LINE);
        incomeLineChart.invalidate();

    }

    /**
     * super.onClick runs first, then the switch acts on the view id; ids not listed fall through
     * with no effect here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chongzhi:
                // Stores false under "key_recharge_with_amount" before the recharge path starts,
                // so that path sees the flag cleared when entered from this screen.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                openRecharge();
                break;
            case R.id.tixian:
                AppNavigator.openWithdraw((Base) getActivity());
                break;
            case R.id.income_detail:
                AppNavigator.openIncFinanceList(getActivity(), "FENG_CUSTOM");
                break;
        }
    }

    private void openRecharge() {
        // Passes a null Intent to checkBankAndProceed. The cast needs the host activity to be a
        // Base, or it throws a ClassCastException.
        AppNavigator.checkBankAndProceed((Base) getActivity(), (Intent) null);
    }

    private void startWithdraw() {
        checkBankCardAndWithdraw();
    }

    /**
     * Logs the withdraw event, shows the activity's loading dialog and loads the user's bank
     * cards; both callbacks hide the dialog. Only a non-null result with non-null data goes on to
     * withdrawToBank; otherwise the chain stops after the dialog is hidden. The activity is
     * captured once before the request, so the callbacks use that same instance.
     */
    private void checkBankCardAndWithdraw() {
        statisticsEvent(getActivity(), "btn_withdraw");
        final Base baseActivity = (Base) getActivity();
        baseActivity.showLoadingDialog(R.string.loading);

        FundManager.getInstance().loadBankCards(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                super.onSuccess(model, errorDetected);
                baseActivity.hideLoadingDialog();
                DMRuserBank result = (DMRuserBank) model;
                if (result != null && result.getData() != null) {
                    withdrawToBank(result.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                baseActivity.hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Sends a payment agreement request extended with the current user(), with the loading dialog
     * shown until either callback hides it. When the result's invest flag is false, the escrow
     * binding flow starts; when it is true, a notice dialog appears whose done button starts the
     * bank card binding flow.
     */
    private void checkWithdrawAgreement() {
        final Base baseActivity = (Base) getActivity();
        baseActivity.showLoadingDialog(R.string.loading);

        FundManager.getInstance().sendRequest(
                new UpaymentAgreementRequest(getActivity()).ext(user()), new AopResponseListener() {

                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        super.onSuccess(model, errorDetected);
                        baseActivity.hideLoadingDialog();
                        Agreement result = (Agreement) model;

                        if (!result.invest) {
                            openEscrowBind();
                        } else {
                            // need bank card
                            showNoticeDialog("重要提示", "请先绑定银行卡");
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        baseActivity.hideLoadingDialog();
                        return super.onFailure(error);
                    }
                }
        );
    }

    /**
     * Logs the event, then selects the flow type with start and runs it with proceed and an empty
     * Bundle; start must come before proceed on the manager from getInstance.
     */
    private void openEscrowBind() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_escrow");
        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
    }

    /**
     * Inflates the notice layout and fills in its title and message. The done button dismisses the
     * dialog and starts bank card binding. The dialog is cancelable, so back dismisses it without
     * starting any flow, and the content uses -1 (MATCH_PARENT) for both width and height.
     */
    private void showNoticeDialog(String title, String content) {
        View v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dlg_user_center_notify, null);
        TextView done = (TextView) v.findViewById(R.id.done);
        TextView titleTv = (TextView) v.findViewById(R.id.title);
        TextView textInfo = (TextView) v.findViewById(R.id.success_info);
        titleTv.setText(title);
        textInfo.setText(content);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                openBankCardBind();
            }
        });
        noticeDialog = new Dialog(getActivity(), R.style.Dialog);
        noticeDialog.setCancelable(true);
        noticeDialog.setContentView(v, new LinearLayout.LayoutParams(-1, -1));
        noticeDialog.show();

    }

    /**
     * Same start-then-proceed order as openEscrowBind, using the withdraw bank-card binding flow
     * type and its own statistics event.
     */
    private void openBankCardBind() {
        statisticsEvent(getActivity(), "page_from_withdraw_to_bankCard");
        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        CardFlowManager.getInstance(getActivity()).proceed(new Bundle());
    }

    /**
     * A non-empty account on the loaded bank record means a card is already bound, so the withdraw
     * flow starts directly with "from" set to "withdraw". A null or empty account goes to the
     * agreement check, because TextUtils.isEmpty treats null as empty.
     */
    private void withdrawToBank(DMuserBank bank) {
        Bundle data = new Bundle();
        if (!TextUtils.isEmpty(bank.getAccount())) {
            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            data.putString("from", "withdraw");
            CardFlowManager.getInstance(getActivity()).proceed(data);
        } else {
            checkWithdrawAgreement();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadAssetData();
    }
}
