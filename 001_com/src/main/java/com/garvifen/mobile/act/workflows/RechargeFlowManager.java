/*
 * Decides which bank-card and deposit flow to start for a recharge, then gets out of the way,
 * since its layout only shows a loading view. When the user is logged in, it posts a
 * bank-card-info request on the EventBus. That response stores UserBankInfo and posts an Upayment
 * agreement request. The agreement response then chooses a CardFlowManager flow type from four
 * states: account creation, the no-secret invest agreement, card binding and the quick agreement.
 * Each launcher method sets onResumeFinish, hides loading, starts its flow type and proceeds with
 * a bundle, after which the activity usually finishes. Logged-out users are sent to login with
 * targetIntent, and every error path simply finishes.
 */
package com.garvifen.mobile.act.workflows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.response.PaymentInfoResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.model.Agreement;
import com.garvifen.model.Payment;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankInfo;

import de.greenrobot.event.EventBus;

public class RechargeFlowManager extends Base {

    /**
     * Boolean intent extra, default true; when false the loading view stays hidden even when
     * showLoading(true) is called.
     */
    public static final String KEY_SHOW_LOADING = "key_show_loading";

    /**
     * Boolean intent extra, default true; when false an existing account skips the no-secret
     * invest check and goes straight to executeBankCardLogic.
     */
    public static final String KEY_CARE_INVEST_AGREEMENT = "KEY_care_invest_agreement";

    public static final int INVALID_FROM = -1;

    /**
     * Filled from the bank-card response; stays null when that response carries no data, and then
     * both card-deciding methods end through callErrorFinish.
     */
    private UserBankInfo userBankInfo;
    /**
     * Handed to the login screen so the user is sent on afterwards; when the caller gives none, it
     * points back at this activity, so the whole check restarts after login.
     */
    private Intent targetIntent;

    /**
     * Shared by most launcher methods, which add their keys to it before proceed;
     * createAccountRecharge uses a fresh Bundle instead.
     */
    private Bundle bundle;

    private GarvifenLoadingView loadingView;

    /**
     * Set true just before a card flow is launched; if the activity is resumed while it is still
     * true, onResume finishes it, so paths that launch without finishing still close once the user
     * comes back.
     */
    private boolean onResumeFinish = false;

    private boolean showLoading = true;

    private boolean careInvestAgreement = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_empty_loading_for_workflow);
        // init must run before handleLoginLogic, because the login path reads targetIntent and the
        // logged-in path reads loadingView and showLoading.
        init();
        handleLoginLogic();
    }

    private void init() {
        hideActionbar();
        initLeftViewForSwipingFinish();

        bundle = new Bundle();
        loadingView = (GarvifenLoadingView) findViewById(R.id.loading);
        showLoading = getIntent().getBooleanExtra(KEY_SHOW_LOADING, true);
        careInvestAgreement = getIntent().getBooleanExtra(KEY_CARE_INVEST_AGREEMENT, true);
        targetIntent = (Intent) getIntent().getParcelableExtra("targetIntent");
        // A missing extra yields null, so a default target is built to keep the login call from
        // receiving null.
        if (targetIntent == null) {
            targetIntent = new Intent(RechargeFlowManager.this, RechargeFlowManager.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeFinish) {
            // Cleared before finish so a later resume cannot finish the activity a second time.
            onResumeFinish = false;
            finish();
        }
    }

    private void handleLoginLogic() {
        if (isLogin()) {
            showLoading(true);
            requestUserBankCardInfo();
        } else {
            AppNavigator.startLoginForTarget(this, targetIntent, 18);
            // Finishes at once; the login screen carries targetIntent, so no state here needs to
            // survive.
            callFinish();
        }
    }

    private void requestUserBankCardInfo() {
        EventBus.getDefault().post(new UserBankCardInfoRequest(this).ext(user()));
    }

    /**
     * 获取用户银行卡信息后，查询U付协议状态
     *
     * @param event
     */
    public void onEventMainThread(UserBankCardInfoResponse event) {
        // Any failed response ends the whole workflow rather than retrying.
        if (!handleError(event)) {
            callErrorFinish(null);
        } else {
            // Missing data does not stop the chain: userBankInfo stays null, the agreement is
            // still requested, and the null is caught later in the card logic.
            if (event.result != null && event.result.data != null) {
                UserBank userBank = (UserBank) event.result.data;
                if (userBank != null) {
                    userBankInfo = userBank.data;
                }
            }
            requestUpaymentAgreement();
        }
    }

    private void requestUpaymentAgreement() {
        EventBus.getDefault().post(new UpaymentAgreementRequest(this).ext(user()));
    }

    public void onEventMainThread(UpaymentAgreementResponse event) {
        if (!handleError(event)) {
            callErrorFinish(null);
        } else {

            // A null result or data makes model null, which ends in callErrorFinish below.
            Agreement model = event.result != null && event.result.data != null ?
                    (Agreement) event.result.data : (Agreement) null;
            if (model != null) {

                // Example: account created, careInvestAgreement true and no-secret invest not open
                // leads to executeSignNoPwdAgreementRecharge; with careInvestAgreement false the
                // same account goes to executeBankCardLogic.
                if (model.isUpaymentAccountCreated()) {

                    //判断是否开通或需要开通免密投资
                    if (isCareInvestAgreement()) {
                        if (model.isOpenNoSecretInvest()) {
                            executeBankCardLogic();
                        } else {
                            AppLog.debug(TAG, "开通U付，但未开通无密投资协议，执行【开免密-绑卡-签订快捷协议-充值】逻辑");
                            executeSignNoPwdAgreementRecharge();
                        }
                    } else {
                        executeBankCardLogic();
                    }

                } else {
                    AppLog.debug(TAG, "没有开通U付账户，执行【开通U付-开免密-绑卡-签订快捷协议-充值】逻辑");
                    // No callFinish here, so the activity stays behind the flow and onResume
                    // finishes it when the user returns.
                    createAccountRecharge();
                }
            } else {
                callErrorFinish(null);
            }
        }
    }

    /**
     * 没有签免密，先签免密充值
     */
    private boolean executeSignNoPwdAgreementRecharge() {
        // Same card decision as executeBankCardLogic, but each branch picks a flow type that also
        // signs the no-secret agreement, e.g. bound plus signed card gives TYPE_BIND_UPAY_DEPOSIT.
        if (userBankInfo != null) {
            if (userBankInfo.isBind()) {
                //签订了快捷协议，开免密后进入充值流程
                if (userBankInfo.isSignAgreementCard()) {
                    AppLog.debug(TAG, "已绑定快捷卡，开免密，执行【充值】逻辑");
                    signNoPwdAgreementRecharge(bundle);
                } else if (userBankInfo.isCapableRapidCard()) {
                    //没有签订快捷协议，先签订快捷
                    AppLog.debug(TAG, "属于7家内的银行卡，但未签订快捷协议，为签免密，执行逻辑【签免密-签快捷协议-充值】");
                    signNoPwdAgreementUpgradeCardRecharge(bundle);
                } else {
                    AppLog.debug(TAG, "绑定了不支持快捷协议的银行卡，执行【开免密-换卡-充值】逻辑");
                    signNoPwdAgreementChangeCardRecharge(bundle);
                }
                // The flow was already started from this activity, so finishing right away is
                // safe; callFinish also clears onResumeFinish.
                callFinish();
            } else {
                AppLog.debug(TAG, "TODO 已经开通U付账户,执行【绑卡-签订快捷协议-充值】逻辑");
                // Reaches createAccountRecharge, so an unbound card here starts the same flow type
                // as an account that does not exist.
                signNoPassInvestRecharge();
                callFinish();
            }
        } else {
            callErrorFinish(null);
        }

        // Returns true on every path; the callers ignore the value.
        return true;
    }

    /**
     * 根据绑卡和快捷协议状态进入相应的充值流程
     */
    private boolean executeBankCardLogic() {

        if (userBankInfo != null) {

            // Example: bound, no quick agreement, but capable of the rapid agreement gives
            // TYPE_INSTANT_DEPOSIT; bound and not capable gives TYPE_CHANGE_DEPOSIT.
            if (userBankInfo.isBind()) {
                //签订了快捷协议，直接进入充值流程
                if (userBankInfo.isSignAgreementCard()) {
                    AppLog.debug(TAG, "快捷卡，直接充值，执行【充值】逻辑");
                    quickCardAgreementSignedRecharge(bundle);
                } else if (userBankInfo.isCapableRapidCard()) {
                    //没有签订快捷协议，先签订快捷
                    AppLog.debug(TAG, "属于7家内的银行卡，但未签订快捷协议，执行逻辑【签快捷协议-充值】");
                    quickCardNoAgreementRecharge(bundle);
                } else {
                    AppLog.debug(TAG, "绑定了不支持快捷协议的银行卡，执行【换卡-开通快捷协议-充值】逻辑");
                    changeCardRecharge(bundle);
                }
                callFinish();
            } else {
                AppLog.debug(TAG, "TODO 已经开通U付账户,执行【绑卡-签订快捷协议-充值】逻辑");
                bindCardRecharge(bundle);
                callFinish();
            }
        } else {
            callErrorFinish(null);
        }

        return true;
    }

    private void requestPaymentInfo() {
        EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
    }

    /**
     * 根据U付账户开通状态进入绑卡或开户充值流程
     *
     * @param event
     */
    public void onEventMainThread(PaymentInfoResponse event) {
        // Loading is hidden before the error check, so the view is cleared on both success and
        // failure.
        showLoading(false);
        if (!handleError(event)) {
            callErrorFinish(null);
        } else {

            if (event.result != null && event.result.data != null) {
                Payment payment = (Payment) event.result.data;
                // A non-null payment whose isOpen is false takes the same branch as missing data.
                if (payment != null && payment.isOpen()) {
                    AppLog.debug(TAG, "已经开通U付账户,执行【绑卡-签订快捷协议-充值】逻辑");
                    bindCardRecharge(bundle);
                } else {
                    AppLog.debug(TAG, "没有开通U付账户，执行【开通U付-绑卡-签订快捷协议-充值】逻辑");
                    createAccountRecharge();
                }
                callFinish();
            } else {
                AppLog.debug(TAG, "没有开通U付账户，执行【开通U付-绑卡-签订快捷协议-充值】逻辑");
                // Unlike the branch above, it does not call finish; onResumeFinish, set by
                // createAccountRecharge, closes the activity on return.
                createAccountRecharge();
            }
        }
    }

    private void callFinish() {
        onResumeFinish = false;
        AppLog.debug(TAG, "callFinish");
        finish();
    }

    /**
     * Works the same as callFinish and differs only in the log tag; the message argument is not
     * read.
     */
    private void callErrorFinish(String message) {
        onResumeFinish = false;
        AppLog.debug(TAG, "callErrorFinish");
        finish();
    }

    private void showLoading(boolean show) {
        AppLog.debug(TAG, "showLoading = " + show);
        if (loadingView != null) {
            // Visible only when both the caller asks for it and the intent extra allowed it; any
            // other case hides it, including show true with showLoading false.
            if (show && isShowLoading()) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isCareInvestAgreement() {
        return careInvestAgreement;
    }

    public void setCareInvestAgreement(boolean careInvestAgreement) {
        this.careInvestAgreement = careInvestAgreement;
    }

    public void signNoPwdAgreementRecharge(Bundle bundle) {

        // Must be set before the flow opens another screen, so the return trip through onResume
        // finishes this activity.
        onResumeFinish = true;

        showLoading(false);
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_DEPOSIT);
        // Keys are added after start and before proceed, so the started flow receives
        // user_bank_info and the "deposit" origin in a single proceed call.
        bundle.putSerializable("user_bank_info", userBankInfo);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    public void signNoPwdAgreementUpgradeCardRecharge(Bundle bundle) {

        onResumeFinish = true;

        showLoading(false);
        // Same steps as signNoPwdAgreementRecharge; only the flow type differs.
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_INSTANT_DEPOSIT);
        bundle.putSerializable("user_bank_info", userBankInfo);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    public void signNoPwdAgreementChangeCardRecharge(Bundle bundle) {

        onResumeFinish = true;

        showLoading(false);
        // Same steps again; only the flow type differs.
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_CHANGE_DEPOSIT);
        bundle.putSerializable("user_bank_info", userBankInfo);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * 绑快捷卡，已经签订快捷协议，直接充值
     *
     * @param bundle
     */
    public void quickCardAgreementSignedRecharge(Bundle bundle) {

        onResumeFinish = true;

        showLoading(false);
        // Same bundle keys as the no-secret launchers, but with the plain deposit flow type.
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_DEPOSIT);
        bundle.putSerializable("user_bank_info", userBankInfo);
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * 绑定到账卡
     *
     * @param bundle
     */
    public void bindCardRecharge(Bundle bundle) {

        // Records the analytics event before launching; the two quick-card launchers that sign no
        // agreement skip it.
        statisticsEvent(this, "page_from_recharge_to_escrow");

        onResumeFinish = true;

        showLoading(false);
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_DEPOSIT);
        // Only "from" is added here; user_bank_info is not put into the bundle for this flow.
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * 绑快捷卡，但未签订快捷协议，签订快捷协议
     *
     * @param bundle
     */
    public void quickCardNoAgreementRecharge(Bundle bundle) {

        statisticsEvent(this, "page_from_recharge_to_escrow");

        onResumeFinish = true;

        showLoading(false);
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_INSTANT_DEPOSIT);
        // No user_bank_info is added, unlike quickCardAgreementSignedRecharge.
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * 绑定不支持的快捷卡，走换卡流程，并签订快捷协议
     *
     * @param bundle
     */
    public void changeCardRecharge(Bundle bundle) {

        onResumeFinish = true;

        showLoading(false);
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_CHANGE_DEPOSIT);
        // Only the origin key is added; the flow starts with no card info from this activity.
        bundle.putString("from", "deposit");
        CardFlowManager.getInstance(this).proceed(bundle);
    }

    /**
     * 没有开通U付账户，开通第三方账户流程，并绑定快捷卡，签订快捷协议
     */
    public void createAccountRecharge() {

        statisticsEvent(this, "page_from_recharge_to_escrow");

        onResumeFinish = true;

        showLoading(false);
        CardFlowManager.getInstance(this).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_BIND_DEPOSIT);
        // A fresh empty Bundle is passed, so neither user_bank_info nor "from" reaches this flow.
        CardFlowManager.getInstance(this).proceed(new Bundle());

    }

    /**
     * 已经开通U付账户，没有签订无密投资协议, 签订无密投资协议，绑卡，签订快捷协议
     */
    public void signNoPassInvestRecharge() {

        statisticsEvent(this, "page_from_recharge_to_escrow");

        // Delegates entirely, so it starts TYPE_BIND_UPAY_BIND_DEPOSIT, and createAccountRecharge
        // posts its own statistics event as well.
        createAccountRecharge();
    }

}
