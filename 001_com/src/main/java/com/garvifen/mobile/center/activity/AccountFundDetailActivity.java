/*
 * Shows the user's fund assets: held and pending-purchase amounts with their percentages, daily
 * and total income, and a ring-shaped pie chart of the two shares around the total. Each onResume
 * and each pull-to-refresh calls requestForViewData, which is throttled to one call per 500 ms.
 * The request goes through FundAssetManager, and its listener either fills the views via
 * showAssetInfo or falls back to a placeholder chart via resetPieChart. Both paths hide the
 * loading dialog and end the refresh spinner. The chart is always styled first by
 * configurePieChart, then given its centre text and data.
 */
package com.garvifen.mobile.center.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.base.viewmodel.IViewModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.datamodel.DMfundProfit;
import com.garvifen.mobile.center.request2.FundAssetManager;
import com.garvifen.mobile.center.viewmodel.VMfundAssertInfo;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.LoanCalcUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class AccountFundDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private View rootView;
    private PieChart accountChart;
    private LineChart lineChart;

    private View holdView, buyView;
    private TextView holdTitle, holdContent, holdAmount;
    private TextView buyTitle, buyContent, buyAmount;
    private TextView incomeDate, incomeAmount, totalAmount;

    private ImageView holdDot;
    private ImageView buyDot;

    private PullToRefreshScrollView scrollView;

    private FundAssetManager fundModel;

    /**
     * Starts at 0, so the first call always passes the throttle because the current time is far
     * larger than 500.
     */
    private long lastRequestTime; //上次请求的时间,防止请求频繁
    /**
     * Only read inside requestForViewData; it is stored in a field rather than a local.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.fg_fund_account, null);
        setContentView(rootView);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestForViewData();
    }

    private void initViews() {
        resetActionbar("基金资产详情");
        // Created here, before any request, because onResume always runs after onCreate and
        // immediately uses it.
        fundModel = new FundAssetManager();
        accountChart = (PieChart) rootView.findViewById(R.id.account_chart);
        lineChart = (LineChart) rootView.findViewById(R.id.line_cahrt);
        holdView = rootView.findViewById(R.id.hold_view);
        buyView = rootView.findViewById(R.id.buy_view);
        incomeDate = (TextView) rootView.findViewById(R.id.income_date);
        incomeAmount = (TextView) rootView.findViewById(R.id.income_amount);
        totalAmount = (TextView) rootView.findViewById(R.id.total_amount);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        scrollView.setOnRefreshListener(this);
        initHoldAndBuyViews();
    }

    private void initHoldAndBuyViews() {
        holdTitle = (TextView) holdView.findViewById(R.id.title);
        holdContent = (TextView) holdView.findViewById(R.id.content);
        holdAmount = (TextView) holdView.findViewById(R.id.amount);
        buyTitle = (TextView) buyView.findViewById(R.id.title);
        buyContent = (TextView) buyView.findViewById(R.id.content);
        buyAmount = (TextView) buyView.findViewById(R.id.amount);
        holdDot = (ImageView) holdView.findViewById(R.id.dot);
        buyDot = (ImageView) buyView.findViewById(R.id.dot);

        // Must run after the six lookups above, since it writes into holdTitle, buyTitle and the
        // two dots.
        initLabels();
    }

    private void initLabels() {
        holdTitle.setText("持有金额");
        buyTitle.setText("买入待确认");
        holdDot.setImageResource(R.drawable.ic_account_red);
        buyDot.setImageResource(R.drawable.ic_account_blue);
    }

    /**
     * Both branches end the pull-to-refresh animation, so the spinner never hangs when a call is
     * throttled. Example: lastRequestTime 10000 and a pull at 10300 gives a gap of 300, which is
     * under 500, so no request is made and only onRefreshComplete runs.
     */
    public void requestForViewData() {
        currentTime = System.currentTimeMillis();
        if (currentTime - lastRequestTime >= 500L) {
            showLoadingDialog(0, true);
            fundModel.loadAssetInfo(new ViewModelResponseListener() {

                @Override
                public void onSuccess(IViewModel yHouItemViewModel, boolean isFromCache) {
                    handleSuccess((VMfundAssertInfo) yHouItemViewModel, isFromCache);
                }

                public void handleSuccess(VMfundAssertInfo yHouItemViewModel, boolean isFromCache) {
                    // Runs the base listener's own success handling before this screen updates its
                    // views.
                    super.onSuccess(yHouItemViewModel, isFromCache);
                    AccountFundDetailActivity.this.hideLoadingDialog();
                    scrollView.onRefreshComplete();
                    showAssetInfo(yHouItemViewModel);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                    AccountFundDetailActivity.this.hideLoadingDialog();
                    scrollView.onRefreshComplete();
                    // Only business errors that carry a non-empty message are toasted; other
                    // failures just fall through to the base handler.
                    if (errorModel.isBusinessError() && !TextUtils.isEmpty(errorModel.getError().getMessage())) {
                        AccountFundDetailActivity.this.toast(errorModel.getError().getMessage());
                    }
                    // Clears the chart to a single placeholder slice with "--", so stale data from
                    // an earlier success is not left on screen.
                    resetPieChart();
                    return super.onFailure(errorModel);
                }
            });
            // Stamped when the request is sent, not when it answers, so the 500 ms window counts
            // from dispatch.
            lastRequestTime = System.currentTimeMillis();
        } else {
            scrollView.onRefreshComplete();
        }
    }

    private void resetPieChart() {
        // configurePieChart overwrites the centre text with "0.00", so the "--" text has to be set
        // after it.
        configurePieChart();
        setDemoPieData(accountChart, 0, 100);
        accountChart.setCenterText("基金总资产(元)\n" + "--");
    }

    private void showAssetInfo(VMfundAssertInfo data) {
        holdAmount.setText(data.getHoldAmount());
        buyAmount.setText(data.getBuyConfirming());
        // A percentage is only shown for a positive amount; zero or negative amounts show "--"
        // instead.
        if (data.getHoldAmountDouble() > 0) {
            holdContent.setText(data.getHoldAmountPercent());
        } else {
            holdContent.setText("--");
        }

        if (data.getBuyConfirmingDouble() > 0) {
            buyContent.setText(data.getBuyConfirmingPercent());
        } else {
            buyContent.setText("--");
        }

        incomeAmount.setText(data.getDayIncome());
        totalAmount.setText(data.getTotalIncome());

        // Resets styling and restarts the one-second Y animation on every successful load; the
        // centre text below must follow this call because it sets "0.00".
        configurePieChart();
        if (data.getTotalAsset() > 0) {
            accountChart.setCenterText("基金总资产(元)\n" + Formatter.formatAmountTwoDecimalsPlain(data.getTotalAsset()));
            // Each share is passed through LoanCalcUtil.clampToOnePercent with the total before
            // charting. Because usePercentValues is on, the chart draws the two results in
            // proportion to their sum.
            setPieValues(new double[]{LoanCalcUtil.clampToOnePercent(data.getHoldAmountDouble(), data.getTotalAsset()),
                    LoanCalcUtil.clampToOnePercent(data.getBuyConfirmingDouble(), data.getTotalAsset())});

        } else {
            accountChart.setCenterText("基金总资产(元)\n" + "0.00");
            // With no positive total, a count of 0 yields one full grey slice instead of two empty
            // ones.
            setDemoPieData(accountChart, 0, 100);
        }
    }

    private boolean hasPositiveProfit(VMfundAssertInfo yHouItemViewModel) {
        boolean hasData = false;
        if (yHouItemViewModel != null && yHouItemViewModel.getProfitList() != null
                && yHouItemViewModel.getProfitList().size() != 0) {
            for (DMfundProfit fundProfit : yHouItemViewModel.getProfitList()) {
                hasData = Double.parseDouble(fundProfit.getProfitAmount()) > 0 ? true : hasData;
            }
        }
        return hasData;
    }

    private void configurePieChart() {
        // Slices are drawn as shares of the sum of the entries, not as absolute amounts.
        accountChart.setUsePercentValues(true);
        accountChart.setDescription("");
        accountChart.setDragDecelerationFrictionCoef(0.95f);
        accountChart.setDrawHoleEnabled(true);
        accountChart.setHoleColor(Color.parseColor("#efeff3"));
        accountChart.setTransparentCircleColor(Color.WHITE);
        // Hole and translucent circle share radius 64, so the translucent ring sits behind the
        // hole and does not show.
        accountChart.setHoleRadius(64);
        accountChart.setTransparentCircleRadius(64);
        accountChart.setDrawCenterText(true);
        // -90 degrees is the same as 270, so the first slice starts at the top of the ring.
        accountChart.setRotationAngle(-90);
        accountChart.setRotationEnabled(false);
        accountChart.setCenterText("基金总资产(元)\n" + "0.00");
        accountChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        accountChart.setDrawSliceText(false);
        accountChart.setDrawMarkerViews(false);
    }

    private void setPieValues(final double[] values) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // One entry per value, with x-index i matching its slot. The caller always passes two
        // values, held then buying.
        if (values.length > 0) {
            for (int i = 0; i < values.length; i++)
                yVals1.add(new Entry((float) values[i], i));
        } else {
            yVals1.add(new Entry((float) 100, 0));

        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < values.length; i++)
            xVals.add("");
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        // The gap of 5 is wider than the 3 used for the placeholder chart.
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (values.length > 0) {
            // Real data takes its colours from this template, so the first and second colours pair
            // with held and buying.
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS)
                colors.add(c);
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }

        dataSet.setColors(colors);
        // Values are hidden both on the data set and on the PieData below; the chart shows only
        // slices and centre text.
        dataSet.setDrawValues(false);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        accountChart.setData(data);
        // undo all highlights
        accountChart.highlightValues(null);
        accountChart.invalidate();

    }

    /**
     * Only ever called with count 0 here, which gives one slice of 100 and one empty label in the
     * light grey placeholder colour.
     */
    private void setDemoPieData(PieChart chart, int count, float range) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (count > 0) {
            // When count is positive it builds count+1 slices, so x-labels below also loop count+1
            // times to stay aligned.
            for (int i = 0; i < count + 1; i++) {
                yVals1.add(new Entry((float) (Math.random() * range) + range / 5, i));
            }
        } else {
            yVals1.add(new Entry((float) 100, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0; i < count + 1; i++)
            xVals.add("");
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (count > 0) {
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS) {
                colors.add(c);
            }
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }
        dataSet.setColors(colors);
        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();

    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh shares the same throttle as onResume.
        requestForViewData();
    }

}
