/*
 * Shows the user's balance split into available funds and withdrawals in transit, as two labeled
 * rows and a donut pie chart, and starts recharge or withdrawal flows. refreshData runs on every
 * resume and on pull-to-refresh, throttled to one request per 500 ms. It either fills the rows and
 * chart through updateBalance or falls back to a placeholder chart through showEmptyChart. A
 * withdrawal click chains requests: bank cards first, then, if no account is on file, an agreement
 * check that picks one of two card-binding flows. Each card flow is started on CardFlowManager
 * before proceed is called with a Bundle.
 */
package com.garvifen.mobile.center.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMfundProfit;
import com.garvifen.mobile.center.request2.BalanceManager;
import com.garvifen.mobile.center.viewmodel.VMfundAssertInfo;
import com.garvifen.mobile.center.viewmodel.VMuserBalanceInfo;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.LoanCalcUtil;
import com.garvifen.model.Agreement;
import com.garvifen.ui.widget.GarvifenDialog;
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

public class BalanceAccountFragent extends BaseFrag implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    private View rootView;
    private PieChart pieChart;
    private LineChart lineChart;

    private View holdView;
    private View buyView;
    private TextView holdTitleView;
    private TextView buyTitleView;
    private TextView holdContentView;
    private TextView buyContentView;
    private TextView holdAmountView;
    private TextView buyAmountView;
    private ImageView holdDotView;
    private ImageView buyDotView;
    /**
     * Source of balance data, created once in initViews.
     */
    private BalanceManager model;
    private PullToRefreshScrollView scrollView;
    private TextView rechargeText;
    private TextView withdrawText;
    /**
     * Time the last balance request was sent. It starts at 0, so the first refreshData always
     * sends.
     */
    private long lastRequestTime;
    private long currentTime;
    /**
     * Slice colors in entry order: the first is for the available amount and the second for
     * withdrawals in transit, matching the yellow and gray dots set in setTitles.
     */
    private final int[] colors = {Color.parseColor("#FFAC44"), Color.parseColor("#A8BDCF")};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.act_account_banlance, null);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, subject to the 500 ms throttle in refreshData.
        refreshData();
    }

    private void initViews() {
        model = new BalanceManager();
        pieChart = (PieChart) rootView.findViewById(R.id.account_chart);
        lineChart = (LineChart) rootView.findViewById(R.id.line_cahrt);
        holdView = rootView.findViewById(R.id.hold_view);
        buyView = rootView.findViewById(R.id.buy_view);
        withdrawText = (TextView) rootView.findViewById(R.id.txt_withdraw);
        rechargeText = (TextView) rootView.findViewById(R.id.txt_recharge);
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        scrollView.setOnRefreshListener(this);
        withdrawText.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        // hold_view and buy_view are two copies of the same row layout, so their children are
        // looked up inside each row with the same ids.
        initHoldAndBuyViews();
    }

    private void initHoldAndBuyViews() {
        holdTitleView = (TextView) holdView.findViewById(R.id.title);
        holdContentView = (TextView) holdView.findViewById(R.id.content);
        holdAmountView = (TextView) holdView.findViewById(R.id.amount);
        buyTitleView = (TextView) buyView.findViewById(R.id.title);
        buyContentView = (TextView) buyView.findViewById(R.id.content);
        buyAmountView = (TextView) buyView.findViewById(R.id.amount);
        holdDotView = (ImageView) holdView.findViewById(R.id.dot);
        buyDotView = (ImageView) buyView.findViewById(R.id.dot);
        setTitles();

    }

    private void setTitles() {
        holdTitleView.setText("可用余额");
        buyTitleView.setText("提现在途");
        holdDotView.setImageResource(R.drawable.ic_account_yellow);
        buyDotView.setImageResource(R.drawable.ic_account_gray);
    }

    /**
     * Sends a balance request only if at least 500 ms have passed since the previous one was sent;
     * otherwise it only ends the pull indicator. Example: a request sent at t=10,000 ms stamps
     * lastRequestTime. A pull at t=10,300 gives 300 < 500 and is dropped, while one at t=10,600 is
     * sent. Both callbacks hide the loading dialog and end the pull indicator.
     */
    public void refreshData() {
        currentTime = System.currentTimeMillis();
        if (currentTime - lastRequestTime >= 500) {
            showLoadingDlg(R.string.loading);
            model.loadBalanceInfo(new ViewModelResponseListener() {
                @Override
                public void onSuccess(IViewModel viewModel, boolean fromCache) {
                    handleBalance((VMuserBalanceInfo) viewModel, fromCache);
                }

                public void handleBalance(VMuserBalanceInfo viewModel, boolean fromCache) {
                    super.onSuccess(viewModel, fromCache);
                    hideLoadingDialog();
                    scrollView.onRefreshComplete();
                    updateBalance(viewModel);


                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    hideLoadingDialog();
                    scrollView.onRefreshComplete();
                    // Only business errors with a non-empty message are toasted; any failure still
                    // ends with the placeholder chart.
                    if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                        toast(error.getError().getMessage());

                    }
                    showEmptyChart();

                    return super.onFailure(error);
                }
            });
            // Stamped after dispatch, so the throttle window counts from send time, not response
            // time.
            lastRequestTime = System.currentTimeMillis();
        } else {
            // Ends the pull indicator even though no request was sent.
            scrollView.onRefreshComplete();
        }

    }


    /**
     * Failure fallback: a single full slice from setPlaceholderPieData and a dash in place of the
     * total.
     */
    private void showEmptyChart() {
        setupPieChart();
        setPlaceholderPieData(pieChart, 0, 100);
        pieChart.setCenterText(String.format("余额资产(元)\n--"));
    }

    /**
     * Amount texts are always set; each percentage text shows "--" unless its amount is above
     * zero.
     */
    private void updateBalance(VMuserBalanceInfo viewModel) {
        holdAmountView.setText(viewModel.getAvailableString());
        buyAmountView.setText(viewModel.getWithDrawFrozenAmountString());

        if (viewModel.getAvailableAmount() > 0) {
            holdContentView.setText(viewModel.getAvailablePervent());
        } else {
            holdContentView.setText("--");
        }
        if (viewModel.getWithDrawFrozenAmount() > 0) {
            buyContentView.setText(viewModel.getWithDrawFrozenPercent());
        } else {
            buyContentView.setText("--");
        }

        // setupPieChart writes its own center text, so it must run before the center text below is
        // set.
        setupPieChart();
        double totalBalance = viewModel.getBalance();
        // With a positive total, the two slices come from clampToOnePercent of each amount against
        // the total. Otherwise one placeholder slice is shown with 0.00.
        if (totalBalance > 0) {
            pieChart.setCenterText(String.format("余额资产(元)\n%s", Formatter.formatAmountTwoDecimalsPlain(totalBalance)));
            setPieData(new double[]{LoanCalcUtil.clampToOnePercent(viewModel.getAvailableAmount(), totalBalance),
                    LoanCalcUtil.clampToOnePercent(viewModel.getWithDrawFrozenAmount(), totalBalance)});


        } else {
            pieChart.setCenterText(String.format("余额资产(元)\n%s", "0.00"));
            setPlaceholderPieData(pieChart, 0, 100);
        }
    }

    private boolean hasPositiveProfit(VMfundAssertInfo rtn) {
        boolean hasPositiveProfit = false;
        if (null != rtn && null != rtn.getProfitList() && 0 != rtn.getProfitList().size()) {
            for (DMfundProfit profit : rtn.getProfitList()) {
                hasPositiveProfit = Double.parseDouble(profit.getProfitAmount()) > 0 || hasPositiveProfit;
            }
        }
        return hasPositiveProfit;
    }


    /**
     * Configures the chart as a donut with percent values, rotation fixed to start at -90 degrees,
     * no slice labels or markers, and a one-second Y animation. It also sets a default center text
     * that callers then replace.
     */
    private void setupPieChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setDescription("");
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.parseColor("#efeff3"));
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setHoleRadius(64f);
        pieChart.setTransparentCircleRadius(64f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(-90);
        pieChart.setRotationEnabled(false);
        pieChart.setCenterText("基金总资产(元)\n0.00");
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
        pieChart.setDrawSliceText(false);
        pieChart.setDrawMarkerViews(false);
    }

    /**
     * Builds one slice per value, with entry i at x index i and an empty label for each. An empty
     * array gives a single slice of 100 in one fallback color. With setUsePercentValues on, slice
     * sizes are proportional: values 30 and 10 draw as 75% and 25%.
     */
    private void setPieData(double[] percentVals) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (percentVals.length > 0) {
            for (int i = 0; i < percentVals.length; i++) {
                yVals1.add(new Entry((float) percentVals[i], i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
        }

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < percentVals.length; i++) {
            xVals.add("");
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(5f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        if (percentVals.length > 0) {
            // this.colors reads the field, which the local list of the same name shadows; colors
            // are applied in order, so the first value gets the first field color.
            for (int c : this.colors)
                colors.add(c);
        } else {
            colors.add(Color.parseColor("#5ecbea"));
        }

        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * With count 0, as both callers pass, it draws one slice of 100 with a single label and color.
     * With count above 0 it draws count + 1 random slices, each from range/5 up to 1.2 × range;
     * for range 100 that is 20 to 120.
     */
    private void setPlaceholderPieData(PieChart mChart, int count, float range) {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        if (count > 0) {
            for (int i = 0; i < count + 1; i++) {
                float mult = range;
                float val = (float) (Math.random() * mult) + mult / 5;
                yVals1.add(new Entry(val, i));
            }
        } else {
            yVals1.add(new Entry(100, 0));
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
            for (int c : ColorTemplate.REGALUR_TWO_ACCOUNT_COLORS)
                colors.add(c);
        } else {
            colors.add(Color.parseColor("#ccdfe5"));
        }

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setDrawValues(false);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    /**
     * Pull-to-refresh reuses refreshData, so pulls are throttled too.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_withdraw:
                requestWithdraw();
                break;
            case R.id.txt_recharge:
                // Clears the recharge-with-amount flag before the bank check runs.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", false);
                AppNavigator.checkBankAndProceed((Base) getActivity(), (Intent) null);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches bank cards. On success with data, handleBankAccount chooses the flow; on failure or
     * missing data only the loading dialog is hidden.
     */
    private void requestWithdraw() {
        showLoadingDlg(R.string.loading);
        FundManager.getInstance().loadBankCards(
                new AopResponseListener() {
                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleBankResult((DMRuserBank) model, errorDetected);

                    }

                    public void handleBankResult(DMRuserBank model, boolean errorDetected) {
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        if (null != model && null != model.getData()) {
                            handleBankAccount(model.getData());
                        }

                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                        hideLoadingDialog();
                        return super.onFailure(model);
                    }
                }

        );
    }


    /**
     * With a non-empty account, the withdraw flow starts directly with "from" set to "withdraw".
     * With an empty one, the agreement check decides which binding flow to run.
     */
    private void handleBankAccount(DMuserBank data) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(data.getAccount())) {
            // The flow type is set with start before proceed hands over the bundle.
            CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            bundle.putString("from", "withdraw");
            CardFlowManager.getInstance(getActivity()).proceed(bundle);
        } else {
            //request agreement
            requestAgreement();
        }
    }

    private void requestAgreement() {
        showLoadingDlg(R.string.loading);
        FundManager.getInstance().sendRequest(
                new UpaymentAgreementRequest(getActivity())
                        .ext(user()),
                new AopResponseListener() {

                    @Override
                    public void onSuccess(IDataModel model, boolean errorDetected) {
                        handleAgreement((Agreement) model, errorDetected);

                    }

                    public void handleAgreement(Agreement model, boolean errorDetected) {
                        super.onSuccess(model, errorDetected);
                        hideLoadingDialog();
                        // When invest is false, the combined bind-and-withdraw flow starts at
                        // once. When it is true, the user must first confirm a dialog whose OK
                        // runs bindBank.
                        if (!model.invest) {
                            //绑定银行卡
                            bindUpayBank();
                        } else {
                            showConfirmDialog("重要提示", "请先绑定银行卡");
                        }
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                        hideLoadingDialog();
                        return super.onFailure(error);
                    }
                }
        );
    }

    private void bindUpayBank() {
        //绑定银行卡并且提现
        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        Bundle bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }


    /**
     * Single-button dialog. Only OK is shown, and it dismisses the dialog and then calls bindBank,
     * so the cancel callback is left empty.
     */
    private void showConfirmDialog(String title, String content) {
        GarvifenDialog dialog = new GarvifenDialog.DialogBuilder(getActivity())
                .setTitleText(title)
                .setSubTitleText(content)
                .setPositiveText("确定")
                .setHideNegativeButton(true)
                .create();

        dialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog dialog) {
                dialog.dismiss();
                bindBank();
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog dialog) {

            }
        });
        dialog.show();

    }

    /**
     * Starts the bind-for-withdraw flow with an empty bundle, unlike the direct withdraw flow,
     * which passes "from".
     */
    private void bindBank() {
        CardFlowManager.getInstance(getActivity()).start(CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        Bundle bundle = new Bundle();
        CardFlowManager.getInstance(getActivity()).proceed(bundle);
    }


}
