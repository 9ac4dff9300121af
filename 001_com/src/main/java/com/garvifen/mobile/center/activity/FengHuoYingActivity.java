/*
 * Shows the current-product centre: capital, total and last-day profit, yearly rate, redemption,
 * and pending buy or redeem confirmations. It reloads after every resume and on pull-down. The
 * last loaded centre is kept in loanCenter, and the tip icons, help link, buy URL and redeem URL
 * use it only when it is non-null and the text is non-empty. Buy and redeem first store the mode
 * in operationType, then post a payment-info request on EventBus. The onEventMainThread handlers
 * carry the chain on. If an account id is present they request the agreement; if the agreement
 * allows investing they dispatch by operationType, otherwise they open payment binding.
 */
package com.garvifen.mobile.center.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.response.AgreementResponse;
import com.garvifen.event.response.PaymentInfoResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMLoanCurrentCenter;
import com.garvifen.mobile.center.datamodel.DMRLoanCurrentCenter;
import com.garvifen.mobile.center.datamodel.DMRPrepareApply;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.Agreement;
import com.garvifen.model.Payment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

/**
 * 风火盈主页
 */
public class FengHuoYingActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    /**
     * Values for operationType. MODE_BUY is 0, so it also matches the field's default before any
     * button is tapped.
     */
    static final int MODE_BUY = 0, MODE_REDEEM = 1;

    private static int pendingRequestCode = 10019;

    PullToRefreshScrollView refreshScrollView;

    TextView lastDayProfitText, totalProfitText,yearRateText,
            totalCapitalText, redemptionText, wait4InvestText
            , wait4RedeemText,buyButton,redeemButton;
    ImageView lastDayProfitInfoIcon,yearRateInfoIcon;
    View problemLayout;

    /**
     * Null until the first successful load and again after onDestroy. Every handler that uses it
     * checks for null first.
     */
    DMLoanCurrentCenter loanCenter;

    /**
     * Written in onClick before the EventBus chain starts, and read only when the
     * AgreementResponse arrives. A second tap before that response overwrites it.
     */
    int operationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initActionBar();

        setContentView(R.layout.act_fenghuoying_layout);

        initViews();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        loadCenter();
    }

    private void loadCenter() {
        showLoadingDialog(0);
        FundManager.getInstance().getLoanCurrentCenter(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                // The load may come from onPostResume with no pull in progress, so
                // onRefreshComplete is called only while a refresh is actually running.
                if (refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
                DMRLoanCurrentCenter center = (DMRLoanCurrentCenter) data;
                // A response flagged as unsuccessful leaves the previous figures and loanCenter as
                // they were.
                if (center.isSuccess()) {
                    showCenter(center.getData());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel data) {
                hideLoadingDialog();
                if (refreshScrollView.isRefreshing()) {
                    refreshScrollView.onRefreshComplete();
                }
                // Only business errors show the server's message as a toast. Other failures are
                // left to the superclass handler.
                if (data.isBusinessError()) {
                    ToastUtils.showToast(data.getError().getMessage());
                }
                return super.onFailure(data);
            }
        });
    }

    private void showCenter(DMLoanCurrentCenter dataModel) {
        loanCenter = dataModel;
        // Each value is set as the model returns it, with no local formatting.
        totalCapitalText.setText(dataModel.getTotalCapital());
        totalProfitText.setText(dataModel.getTotalProfit());
        lastDayProfitText.setText(dataModel.getLastDayProfit());
        yearRateText.setText(dataModel.getYearRate());
        redemptionText.setText(dataModel.getRedemption());
        wait4InvestText.setText(dataModel.getWait4InvestConfirm());
        wait4RedeemText.setText(dataModel.getWait4RedeemConfirm());
    }

    private void initViews() {
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.fenghuoying_ptrview);
        assert refreshScrollView != null;
        refreshScrollView.setOnRefreshListener(this);

        lastDayProfitText = (TextView) findViewById(R.id.tv_lastDayProfit_value);
        totalProfitText = (TextView) findViewById(R.id.tv_totalProfit);
        yearRateText = (TextView) findViewById(R.id.tv_yearRate);
        totalCapitalText = (TextView) findViewById(R.id.tv_totalCapital);
        redemptionText = (TextView) findViewById(R.id.tv_redemption);
        wait4InvestText = (TextView) findViewById(R.id.tv_wait4InvestConfirm);
        wait4RedeemText = (TextView) findViewById(R.id.tv_wait4RedeemConfirm);

        lastDayProfitInfoIcon = (ImageView) findViewById(R.id.iv_lastDayProfit_info);
        yearRateInfoIcon = (ImageView) findViewById(R.id.iv_yearRate_info);

        redeemButton = (TextView) findViewById(R.id.shuhui);
        buyButton = (TextView) findViewById(R.id.goumai);

        redeemButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // The tip shows only once the centre has loaded a non-empty prompt. It appears just below
        // the icon: for an icon at (40,500) with height 48, it shows at (40,548). The tap is also
        // logged.
        lastDayProfitInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loanCenter != null && !TextUtils.isEmpty(loanCenter.getPromptDayText())) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    int tipX = location[0];
                    int tipY = location[1];
                    showContetTipViewDown(tipX, tipY + v.getHeight(),loanCenter.getPromptDayText());
                    StatisticsManager.recordEvent(FengHuoYingActivity.this, "my_current_yesterday_explain");
                }
            }
        });

        yearRateInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year-rate tip uses showContetTipView at the icon's own top-left corner, not
                // below it, and the tap is not logged.
                if (loanCenter != null && !TextUtils.isEmpty(loanCenter.getPromptYearText())) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    int tipX = location[0];
                    int tipY = location[1];
                    showContetTipView(tipX, tipY,loanCenter.getPromptYearText());
                }
            }
        });

        problemLayout = findViewById(R.id.lv_problem);
        problemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loanCenter != null && !TextUtils.isEmpty(loanCenter.getProblemUrl())
                ) {
                    AppNavigator.openWebInfoUrl(FengHuoYingActivity.this, loanCenter.getProblemUrl());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.amount:
                StatisticsManager.recordEvent(FengHuoYingActivity.this, "my_current_tradedetail_btn");
                AppNavigator.openAmountCalendar(FengHuoYingActivity.this, 1);
                break;
            case R.id.shuhui:
                operationType = MODE_REDEEM;
                // The uid comes from user().user, so this requires a logged-in user.
                StatisticsManager.recordEventWithCount(this,"my_current_saleout_btn","uid="+user().user.getId(),0);
                startRedeem();
                break;
            case R.id.goumai:
                operationType = MODE_BUY;
                StatisticsManager.recordEventWithCount(this,"my_current_buyin_btn","uid="+user().user.getId(),0);
                startBuy();
                break;
        }
    }

    @Override
    protected void clickedLeft() {
        super.clickedLeft();
        StatisticsManager.recordEvent(FengHuoYingActivity.this, "my_current_backup_btn");
    }

    /**
     * The response does not come back here. It arrives asynchronously in
     * onEventMainThread(PaymentInfoResponse).
     */
    private void requestPaymentInfo() {
        EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
    }

    /**
     * An empty or missing account id sends the user to payment binding and ends the chain.
     * Otherwise the agreement is requested as the next step.
     */
    public void onEventMainThread(PaymentInfoResponse event) {
        Payment payment = (Payment) event.result.data;
        if (payment != null && !TextUtils.isEmpty(payment.accountId)) {
            EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
        } else {
            AppNavigator.openBindPaymentFrom(this, null);
        }
    }

    /**
     * Dispatches on the operationType stored at tap time. With the agreement not signed, or no
     * agreement returned, both modes go to payment binding instead.
     */
    public void onEventMainThread(AgreementResponse event) {
        Agreement agreement = (Agreement) event.result.data;
        if (agreement != null && agreement.invest) {
            if (operationType == MODE_REDEEM) {
                startRedeemFlow();
            }else if (operationType == MODE_BUY) {
                openBuyUrl();
            }
        } else {
            AppNavigator.openBindPaymentFrom(this, null);
        }
    }

    /**
     * startBuy and startRedeem make the same request. The two paths differ only in the
     * operationType set just before the call, which the agreement handler reads later.
     */
    private void startBuy() {
        requestPaymentInfo();
    }

    private void startRedeem() {
        requestPaymentInfo();
    }

    /**
     * Nothing happens if the centre has not loaded or has no buy URL.
     */
    private void openBuyUrl() {
        if (loanCenter != null && !TextUtils.isEmpty(loanCenter.getBuyUrl())) {
            AppNavigator.openWebInfoUrl(this, loanCenter.getBuyUrl());
        }
    }

    /**
     * Redeeming needs a successful prepareApply before the redeem page opens. An unsuccessful
     * result, a missing centre, or an empty URL silently does nothing. A business-error failure
     * shows the server message in a single-button dialog, and its OK only dismisses the dialog.
     */
    private void startRedeemFlow() {
        showLoadingDialog(0);
        FundManager.getInstance().prepareApply(new AopResponseListener(){
            @Override
            public void onSuccess(IDataModel data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                hideLoadingDialog();
                DMRPrepareApply r = (DMRPrepareApply) data;
                if (r.isSuccess()) {
                    if (loanCenter != null && !TextUtils.isEmpty(loanCenter.getRedeemUrl())) {
                        AppNavigator.openWebInfoUrl(FengHuoYingActivity.this, loanCenter.getRedeemUrl());
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel data) {
                hideLoadingDialog();
                if (data.isBusinessError()) {
                    showNormalSingleBtnDlg(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ok:
                                    if (normalDialog != null) {
                                        normalDialog.dismiss();
                                    }
                                    break;
                            }
                        }
                    }, data.getError().getMessage());
                }
                return super.onFailure(data);
            }
        });
    }

    private void initActionBar() {
        TitleBarConfig ac = TitleBarConfig.create();
        ac
                .setTitleText("零钱")
                .setBackgroundColor(R.color.common_bg_white)
                .setShowShadow(true)
                .setShowDivider(true)
                .setRightTextRes(R.string.title_nav_current_trade_list)
                .setBackIcon(R.drawable.ic_back_white_selector);
        // The action bar config is built first, then resetActionbar applies it. The dark-orange
        // colour is set on the result.
        resetActionbar(ac).configActionBar(R.color.common_dark_orange);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadCenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached centre, so any tip or link handler that still runs afterwards finds it
        // null and does nothing.
        loanCenter = null;
    }
}
