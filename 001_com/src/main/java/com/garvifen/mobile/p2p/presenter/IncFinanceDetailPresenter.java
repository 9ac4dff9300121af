/*
 * Drives the detail page of one product: loadDetail fetches the page for an id and type, hands its
 * data to the view, optionally runs the buy flow, and then sets the buy button from the loan
 * status. The buy flow stops at the first failing check among status, remaining amount, login and
 * can-buy info; otherwise it asks the activity for the user's risk appetite. A scheduled loan gets
 * one countdown timer, held in a field and cancelled by stopCountDown, whose finish reloads the
 * page. openBuyPage reads the stored page for the member URL.
 */
package com.garvifen.mobile.p2p.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.CountDownTimer2;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanDetailPage;
import com.garvifen.mobile.p2p.request.GarvifenLoanDetailPageRequest;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceDetailActivity;
import com.garvifen.mobile.p2p.view.ILoanDetailPageView;
import com.garvifen.mobile.p2p.view.IncFinanceBuyActivity;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.IsCanBuyInfo;
import com.garvifen.model.enums.LoanStatus;

public class IncFinanceDetailPresenter extends BuyEligibilityChecker {

    private ILoanDetailPageView view;
    /**
     * Holds at most one timer. startCountDown cancels the old one before creating a new one, and
     * stopCountDown clears it.
     */
    private CountDownTimer2 countDownTimer;

    /**
     * Id given at construction. refresh, the countdown reload and openBuyPage all use it rather
     * than the id last passed to loadDetail.
     */
    private String lastPathValue;

    private String loanType;
    private Button buyButton;
    /**
     * Last non-null page received. It is null until the first successful load, and openBuyPage
     * reads it for the member URL.
     */
    private DMRGarvifenLoanDetailPage loanDetailPage;
    private GarvifenIncFinanceDetailActivity activity;

    public IncFinanceDetailPresenter(ILoanDetailPageView pageView, Button buyBt, String pathValue,
                                     String type) {
        this.view = pageView;
        // The view passed in must be a GarvifenIncFinanceDetailActivity, or this cast throws
        // ClassCastException. Toasts, dialogs and navigation all go through this activity.
        this.activity = (GarvifenIncFinanceDetailActivity) pageView;
        this.lastPathValue = pathValue;
        this.loanType = type;
        this.buyButton = buyBt;
    }

    /**
     *  @param isInvok    是否调用buy方法
     * @param showLoading 是否显示进度条
     */
    public void loadDetail(final boolean isInvok, final String id, final String type, boolean showLoading) {
        if (showLoading) {
            view.showLoadingView();
        }


        // A logged-out request carries an empty user id.
        String userId = "";
        boolean isLogin = isLogin();
        if (isLogin) {
            userId = App.getInstance().user().user.getId();
        }
        GarvifenLoanDetailPageRequest pageRequest = new GarvifenLoanDetailPageRequest(App.getInstance(), id, type, userId);
        FundManager.getInstance().sendRequest(pageRequest, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dmpage, boolean errorDetected) {
                handlePage((DMRGarvifenLoanDetailPage) dmpage, errorDetected);
            }

            public void handlePage(DMRGarvifenLoanDetailPage page, boolean errorDetected) {
                super.onSuccess(page, errorDetected);


                view.hideLoadingView();
                if (page != null) {
                    loanDetailPage = page;
                    view.onSetData(page.getData());
                    view.onRefresDataComplete();

                    if (isInvok) {
                        // The buy flow runs only when isInvok is true, and the first matching
                        // branch wins. Example: status OPENED, remains 500, logged in, and can-buy
                        // info with canBuy false and tag NOT_VIP. This skips both toasts and the
                        // login jump, then checkCanBuy shows the VIP notice and returns false, so
                        // no risk check starts.
                        if (page != null && page.getData() != null && page.getData().getLoan() != null && page.getData().getLoan().getStatus() != null && !page.getData().getLoan().getStatus().equals("OPENED")) {
                            ToastUtils.showToast(activity.getString(R.string.loan_not_opened));
                        } else if (page != null && page.getData() != null && page.getData().getLoan() != null && page.getData().getLoan().getStatus() != null && page.getData().getLoan().getRemains() == 0.0) {
                            ToastUtils.showToast(activity.getString(R.string.loan_not_opened));
                        } else if (!isLogin()) {

                            // Login is checked again when the response arrives instead of reusing
                            // the value read before the request. The login screen receives from=8.
                            Intent intent = new Intent(activity, Login_.class);
                            intent.putExtra("from", 8);
                            activity.startActivity(intent);
                        } else if (page != null && page.getIsCanBuyInfo() != null) {
                            // The risk check starts only if checkCanBuy returns true. On a
                            // refusal, its dialog or navigation is all the user sees.
                            if (checkCanBuy(page.getIsCanBuyInfo(), activity)) {
                                activity.getUserRiskAppetite();
                            }
                        } else {
                            activity.getUserRiskAppetite();
                        }

                    }

                    // This runs after every successful load that carries a loan status, whether or
                    // not the buy flow ran, so the button always reflects the latest status.
                    if (page.getData() != null && page.getData().getLoan() != null
                            && page.getData().getLoan().getStatus() != null) {
                        updateButtonState(page.getData().getLoan().getStatus(), page.getData().getLoan().getBeginAt());
                    }
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel e) {
                // Clears both indicators. The button, the timer and the stored page keep their
                // previous state.
                view.onRefresDataComplete();
                view.hideLoadingView();
                return super.onFailure(e);
            }
        });


    }

    /**
     * Compares the status with LoanStatus names, and only OPENED enables the button. SCHEDULED
     * leaves the text to startCountDown. Any unlisted status gets a fixed fallback label and stays
     * disabled.
     */
    private void updateButtonState(String status, long beginAt) {


        if (status.contentEquals(LoanStatus.FINISHED.name())) {
            buyButton.setText("\u5df2\u552e\u7f44");
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(false);
        } else if (status.contentEquals(LoanStatus.SETTLED.name())) {
            buyButton.setText("\u6536\u76ca\u4e2d");
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(false);
        } else if (status.contentEquals(LoanStatus.CLEARED.name())) {
            buyButton.setText("\u5df2\u7ed3\u6e05");
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(false);

        } else if (status.contentEquals(LoanStatus.OPENED.name())) {
            buyButton.setText("\u7acb\u5373\u8d2d\u4e70");
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(true);

        } else if (status.contentEquals(LoanStatus.SCHEDULED.name())) {

            startCountDown(beginAt);
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(false);
        } else {
            buyButton.setText("\u5f02\u5e38");
            buyButton.setTextColor(Color.WHITE);
            buyButton.setEnabled(false);
        }
    }

    private void startCountDown(long beginAt) {
        AppLog.debug("loan_status", ",startCountDown(),beginAt: " + beginAt + ",System time: " + System.currentTimeMillis());

        // Cancelling first keeps two timers from both writing the button and both reloading the
        // page when they finish.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
            AppLog.debug("loan_status", "startCountDown(),countDownTimer.cancel(),countDownTimer:  " + countDownTimer);
        }

        // Milliseconds until the sale opens. Example: a beginAt 90,000 ms after now gives a
        // 90-second timer that ticks each second and writes the formatted remaining time into the
        // button.
        long countDown = beginAt - System.currentTimeMillis();
        if (countDown > 0) {
            countDownTimer = new CountDownTimer2(countDown, 1000) {
                @Override
                public void onTick(long millisUntilFinisheps) {

                    buyButton.setText(Formatter.formatDurationFull(millisUntilFinisheps) + "\u540e\u5f00\u552e");

                }

                @Override
                public void onFinish() {
                    AppLog.debug("loan_status", "countDownTimer onFinish()");
                    // Reloads with isInvok false, so the buy flow does not run. The reload sets
                    // the button from the new status and can start another countdown if the loan
                    // is still scheduled with a future start.
                    loadDetail(false, lastPathValue, loanType, true);
                }

            };

            countDownTimer.start();
        } else {

            // The start time has passed but the status is still SCHEDULED: a fixed label is shown,
            // and no timer or reload starts.
            buyButton.setText("\u5f85\u53d1\u552e");
        }
    }

    /**
     * Apart from a new startCountDown, only this method cancels the timer. Without it, a pending
     * finish can still reload the page.
     */
    public void stopCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
            AppLog.debug("loan_status", "stopCountDown(),countDownTimer.cancel(),countDownTimer:  " + countDownTimer);
        }
    }

    public void refresh() {

        // Reloads without the loading view and with isInvok true, so a refresh also runs the buy
        // flow against fresh data.
        loadDetail(true, lastPathValue, loanType, false);
    }

    public void openBuyPage() {
        Intent intent = new Intent();


        // Stays empty when no page has loaded or the page has no can-buy info. The buy page always
        // receives both extras.
        String memberSysH5Url = "";
        intent.putExtra("lastPathValue", lastPathValue);
        if (loanDetailPage != null) {
            IsCanBuyInfo isCanBuyInfo = loanDetailPage.getIsCanBuyInfo();
            if (isCanBuyInfo != null) {
                memberSysH5Url = isCanBuyInfo.getMemberSysH5Url();
            }
        }
        intent.putExtra("VIP_H5_URL", memberSysH5Url);

        intent.setClass(activity, IncFinanceBuyActivity.class);

        activity.startActivity(intent);
    }

}
