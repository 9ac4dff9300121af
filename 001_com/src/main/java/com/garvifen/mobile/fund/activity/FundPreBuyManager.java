/*
 * Runs as a blank, optionally loading, gateway screen that checks whether the user may buy a fund
 * and then forwards to a destination. The launch intent supplies the fund code, the destination
 * code, a protocol and whether to run the risk check. init starts the account request, and its
 * result chains through checkFundAccountStatus, requestRiskEvaluation and checkRiskEvaluation to
 * checkToWhere, which opens one of four screens. A user who is not logged in goes to login, one
 * without a fund account goes to account opening, and one whose risk level is exceeded first sees
 * a confirm dialog. Screens reached from here are started as this activity finishes itself.
 */
package com.garvifen.mobile.fund.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMRcheckFundRisk;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMcheckFundRisk;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.view.GarvifenLoadingView;

public class FundPreBuyManager extends Base {

    /**
     * Intent extra keys read in parseIntent; KEY_INTENT_TO is also forwarded to the strategy
     * confirm screen.
     */
    public static final String KEY_SHOW_LOADING = "key_show_loading";
    public static final String KEY_FUND_CODE = "key_fund_code";
    public static final String KEY_INTENT_TO = "key_intent_to";
    public static final String KEY_FUND_PROTOCOL = "key_fund_protocol";
    public static final String KEY_CHECK_RISK_LEVEL = "key_check_risk_level";

    /**
     * Values for KEY_INTENT_TO, dispatched in checkToWhere; a missing extra defaults to
     * TO_FUND_BUY.
     */
    public static final int TO_FUND_BUY = 0;
    public static final int TO_FUND_REGULAR = 1;
    public static final int TO_FUND_STRATEGY_BUY = 2;
    public static final int TO_FUND_STRATEGY_REGULAR = 3;
    private boolean isShowLoading = false;
    /**
     * Filled from KEY_CHECK_RISK_LEVEL, which defaults to true when the extra is absent. When it
     * is false, the risk request is skipped and an opened account goes straight to checkToWhere.
     */
    private boolean isShowRiskDlg = false;
    private boolean isCheckRiskLevel = true;
    private String fundCode;
    private int toWhere = TO_FUND_BUY;
    private String protocol = "";
    private DMfundAccountInfo accountInfo;
    private GarvifenLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_empty_loading_for_workflow);
        hideActionbar();
        parseIntent();
        init();
    }

    @Override
    public void hideActionbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            isShowLoading = intent.getBooleanExtra(KEY_SHOW_LOADING, false);
            fundCode = intent.getStringExtra(KEY_FUND_CODE);
            toWhere = intent.getIntExtra(KEY_INTENT_TO, TO_FUND_BUY);
            // getStringExtra returns null for a missing extra, so protocol can be null here
            // despite its "" initial value. It is forwarded unchanged.
            protocol = intent.getStringExtra(KEY_FUND_PROTOCOL);
            isShowRiskDlg = intent.getBooleanExtra(KEY_CHECK_RISK_LEVEL, true);
        }
    }


    private void init() {
        loadingView = (GarvifenLoadingView) findViewById(R.id.loading);
        if (isShowLoading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the loading view's space in the layout while hiding
            // it.
            loadingView.setVisibility(View.INVISIBLE);
        }
        checkBuyStatusBegin();
    }

    private void checkBuyStatusBegin() {
        requestFundAccountStatus();
    }

    private void goToLoginFirst() {
        Intent intent = new Intent(this, Login_.class);
        // Tags the login request as coming from the fund flow. Finishing afterwards means this
        // gateway is not left beneath the login screen.
        intent.putExtra("from", FLAG_LOGIN_REQUEST_FORM_FUND);
        startActivity(intent);
        this.finish();
    }

    private void requestFundAccountStatus() {
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {

            @Override
            public void onSuccess(DMRfundAccountInfo o, boolean errorDetected) {
                super.onSuccess(o, errorDetected);
                // getData may return null; checkFundAccountStatus treats that as a server error.
                accountInfo = o.getData();
                checkFundAccountStatus(accountInfo);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectableModel) {
                // Only a business error with a non-empty message is shown to the user, but every
                // failure closes the gateway.
                if (errorDetectableModel.isBusinessError() && !TextUtils
                        .isEmpty(errorDetectableModel.getError().getMessage())) {
                    toast(errorDetectableModel.getError().getMessage());
                }
                FundPreBuyManager.this.finish();
                return super.onFailure(errorDetectableModel);
            }

            @Override
            public void onUserNotLogin() {
                super.onUserNotLogin();
                goToLoginFirst();
            }
        });
    }

    private void checkFundAccountStatus(DMfundAccountInfo accountInfo) {
        // Decision order: null data gives an error toast and finish; no account goes to account
        // opening; an open account with the risk check requested goes to the risk request;
        // otherwise the flow goes straight to the destination.
        if (accountInfo != null) {
            if (accountInfo.isOpenAccount()) {
                if (isShowRiskDlg) {
                    requestRiskEvaluation();
                } else {
                    checkToWhere();
                }
            } else {
                goToOpenFundAccount(accountInfo);
            }
        } else {
            toast(getString(R.string.common_error_server_exception));
            finish();
        }
    }

    private void requestRiskEvaluation() {
        // Without a fund code the risk check cannot be requested, so the purchase fails locally
        // and no request is sent.
        if (TextUtils.isEmpty(fundCode)) {
            toast("购买失败");
            finish();
        } else {
            FundManager.getInstance().checkFundRisk(new AopResponseListener<DMRcheckFundRisk>() {
                @Override
                public void onSuccess(DMRcheckFundRisk o, boolean errorDetected) {
                    super.onSuccess(o, errorDetected);
                    if (o != null) {
                        checkRiskEvaluation(o.getData());
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectableModel) {
                    if (errorDetectableModel.isBusinessError() && !TextUtils
                            .isEmpty(errorDetectableModel.getError().getMessage())) {
                        toast(errorDetectableModel.getError().getMessage());
                    }
                    FundPreBuyManager.this.finish();
                    return super.onFailure(errorDetectableModel);
                }
            }, fundCode);
        }
    }

    private void checkRiskEvaluation(DMcheckFundRisk fundRisk) {
        // getIsBeyondRisk returns a Boolean object; null means an incomplete response and is
        // handled the same way as missing data.
        if (fundRisk != null && fundRisk.getIsBeyondRisk() != null) {
            if (fundRisk.getIsBeyondRisk()) {
                showRiskEvaluationDlg();
            } else {
                checkToWhere();
            }
        } else {
            toast(getString(R.string.common_error_server_exception));
            finish();
        }
    }

    /**
     * Maps toWhere to its destination: TO_FUND_BUY, TO_FUND_REGULAR, TO_FUND_STRATEGY_BUY and
     * TO_FUND_STRATEGY_REGULAR each open their own screen.
     */
    private void checkToWhere() {
        if (toWhere == TO_FUND_BUY) {
            goToBuy();
        } else if (toWhere == TO_FUND_REGULAR) {
            goToRegular();
        } else if (toWhere == TO_FUND_STRATEGY_BUY) {
            goToStrategyConfirmServiceBuy();
        } else if( toWhere == TO_FUND_STRATEGY_REGULAR) {
            goToStrategyConfirmServicePledge();
        }

    }

    private void showRiskEvaluationDlg() {
        isShowRiskDlg = true;
        ViewStyle vsDialog = new ViewStyle();
        vsDialog.setVisible(true);
        // ViewStyle carries the dialog's title, message, two button labels and colours; the texts
        // come from the fund_buy_risk_evaluation_dlg string resources.
        vsDialog.setIconRes(0);
        vsDialog.setText(getString(R.string.fund_buy_risk_evaluation_dlg_title));
        vsDialog.setHint(getString(R.string.fund_buy_risk_evaluation_dlg_msg));

        vsDialog.setUrl(getString(R.string.fund_buy_risk_evaluation_dlg_right_btn));
        vsDialog.setColor(Color.parseColor("#007aff"));

        vsDialog.setTag(getString(R.string.fund_buy_risk_evaluation_dlg_left_btn));
        vsDialog.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ok continues to the destination even though the risk level is exceeded; cancel
                // opens the risk test instead. The dialog is hidden after either choice.
                switch (v.getId()) {
                    case R.id.ok:
                        checkToWhere();
                        break;
                    case R.id.cancel:
                        resetRiskEvaluation();
                        break;
                    default:
                        break;

                }
                hideTitleMsgOkCancelDialog();
            }
        }, vsDialog);
        titleMsgOkCancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Back on the dialog closes the whole gateway. Returning true consumes every key,
                // so other keys do nothing while the dialog is shown.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoadingDialog();
                    FundPreBuyManager.this.finish();
                }
                return true;
            }
        });
        // Any dismissal finishes the activity, so this blank screen does not remain once the
        // dialog is gone.
        titleMsgOkCancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void goToBuy() {
        // finish only marks the activity for closing; the intent below is still built and started,
        // so the gateway does not sit under the destination in the back stack.
        if (!isFinishing()) {
            finish();
        }
        Intent intent = new Intent(FundPreBuyManager.this, FundBuyActivity_.class);
        intent.putExtra("key_fund_code", fundCode);
        // Passes the account info already loaded here to the buy screen along with the fund code.
        intent.putExtra("key_fund_data", accountInfo);
        startActivity(intent);
    }


    private void goToStrategyConfirmServiceBuy() {
        if(!isFinishing()) {
            finish();
        }
        Intent intent = new Intent(FundPreBuyManager.this, FundStragetyConfirmServiceActivity.class);
        intent.putExtra("key_intent_code",fundCode);
        // Both strategy paths open the same screen, and the forwarded toWhere is what tells them
        // apart. Only the pledge path also forwards protocol and intent_key_type.
        intent.putExtra(KEY_INTENT_TO,toWhere);
        startActivity(intent);
    }

    private void goToStrategyConfirmServicePledge() {
        if(!isFinishing()) {
            finish();
        }
        Intent intent = new Intent(FundPreBuyManager.this, FundStragetyConfirmServiceActivity.class);
        intent.putExtra("key_intent_code",fundCode);
        intent.putExtra(KEY_INTENT_TO,toWhere);
        intent.putExtra("intent_key_protocol", protocol);
        // intent_key_type is read directly from the launch intent; parseIntent does not store it.
        intent.putExtra("intent_key_type", getIntent().getStringExtra("intent_key_type"));
        startActivity(intent);
    }

    private void goToRegular() {
        if (!isFinishing()) {
            finish();
        }
        Intent intent = new Intent(FundPreBuyManager.this, FundPledgeSettingActivity.class);
        intent.putExtra("intent_key_code", fundCode);
        intent.putExtra("intent_key_protocol", protocol);
        intent.putExtra("intent_key_type", getIntent().getStringExtra("intent_key_type"));
        startActivity(intent);
    }

    private void resetRiskEvaluation() {
        AppNavigator.openFundRiskTestForResult(this);
        if (!isFinishing()) {
            finish();
        }
    }

    private void goToOpenFundAccount(DMfundAccountInfo data) {
        DMFundSuccessJump jumpinfo = new DMFundSuccessJump();
        jumpinfo.setFrom(257);
        // The jump info carries the fund code into the account-opening flow, together with the
        // account data.
        jumpinfo.setCode(fundCode);
        AppNavigator.openFundOpenAccount(this, data, jumpinfo);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back, whether it arrives here or through onKeyDown, hides the dialog and closes the
        // gateway.
        hideTitleMsgOkCancelDialog();
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideTitleMsgOkCancelDialog();
            this.finish();
        }
        // Returning true for every key code consumes all key presses, not only back.
        return true;
    }
}
