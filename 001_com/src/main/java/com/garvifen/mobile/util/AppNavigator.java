/*
 * Static launchers that turn the caller's screen and a few values into an explicit Intent for one
 * destination activity, put that activity's extras under fixed key strings, and start it. Many of
 * them return silently when the passed Activity, Context or Base is null, though several fund and
 * alert launchers use the argument directly. The recharge and withdraw paths are asynchronous:
 * FundManager loads the user's bank card, the response callback hides the loading dialog, then
 * picks a confirmation dialog, the recharge flow activity, or a CardFlowManager flow that is
 * started before it is proceeded. Login-gated web pages are built first and handed to the login
 * screen as a "targetIntent" extra when no token is present. The methods at the end only forward
 * to the launchers above under other names.
 */
package com.garvifen.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.data.datamodel.DMuserBank;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.AlertAcivity;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.BindPaymentAccount_;
import com.garvifen.mobile.act.impl.Gesture_;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.act.impl.Register_;
import com.garvifen.mobile.act.impl.ResetPasswdPhoneACode;
import com.garvifen.mobile.act.impl.ReviseGesture_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.act.impl.WebInfo;
import com.garvifen.mobile.act.impl.WebInfo_;
import com.garvifen.mobile.act.impl.Welcome_;
import com.garvifen.mobile.act.workflows.RechargeFlowManager;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.bank.CardFlowFactory;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.bankcard.activity.BankCardActivity_;
import com.garvifen.mobile.bankcard.activity.BankCardManagerActivity;
import com.garvifen.mobile.bankcard.activity.FundAddBankSuccessActivity;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.activity.AccountDetailActivity_;
import com.garvifen.mobile.center.activity.AccountTotalDetailActivity;
import com.garvifen.mobile.center.activity.AutoReturnMoneyActivity;
import com.garvifen.mobile.center.activity.MyPolicyActivity;
import com.garvifen.mobile.center.activity.PolicyDetailActivity;
import com.garvifen.mobile.center.activity.TopInsuredActivity;
import com.garvifen.mobile.center.activity.TopInsuredAddActivity;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.HostSettings;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.expgold.activity.MyExpGoldCenterActivity;
import com.garvifen.mobile.frag.impl.LiLiCaiFrag;
import com.garvifen.mobile.fund.activity.FundAddBankActivity;
import com.garvifen.mobile.fund.activity.FundAlreadyOpenedAccountActivity;
import com.garvifen.mobile.fund.activity.FundBankCardListActivity;
import com.garvifen.mobile.fund.activity.FundCashActivity;
import com.garvifen.mobile.fund.activity.FundCashBuyActivity;
import com.garvifen.mobile.fund.activity.FundCashIncomeListActivity;
import com.garvifen.mobile.fund.activity.FundCashRedeemActivity;
import com.garvifen.mobile.fund.activity.FundChannelActivity;
import com.garvifen.mobile.fund.activity.FundDetailActivity;
import com.garvifen.mobile.fund.activity.FundDetailActivity_;
import com.garvifen.mobile.fund.activity.FundHistNetValueAndBonusActivity;
import com.garvifen.mobile.fund.activity.FundHoldDetailActivity;
import com.garvifen.mobile.fund.activity.FundIdentifyVerificationActivity_;
import com.garvifen.mobile.fund.activity.FundIntelligentActivity;
import com.garvifen.mobile.fund.activity.FundInvestmentPortfolioActivity;
import com.garvifen.mobile.fund.activity.FundModifyDividendMethodActivity_;
import com.garvifen.mobile.fund.activity.FundNewsActivity;
import com.garvifen.mobile.fund.activity.FundNoticeActivity;
import com.garvifen.mobile.fund.activity.FundOpenAccountActivity;
import com.garvifen.mobile.fund.activity.FundOpenRiskTestActivity;
import com.garvifen.mobile.fund.activity.FundPreBuyManager;
import com.garvifen.mobile.fund.activity.FundRedeemActivity_;
import com.garvifen.mobile.fund.activity.FundResetPwdSuccessActivity_;
import com.garvifen.mobile.fund.activity.FundResetTradePwdActivity_;
import com.garvifen.mobile.fund.activity.MyFundCenterActivity_;
import com.garvifen.mobile.fund.activity.StateResultActivity;
import com.garvifen.mobile.fund.datamodel.DMFundSuccessJump;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBankCard;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.guar_insu.GuaInsActivity;
import com.garvifen.mobile.inscurrent.activity.InsCurrentDetailActivity_;
import com.garvifen.mobile.inscurrent.activity.InsProductListActivity;
import com.garvifen.mobile.inscurrent.activity.MyCurrentFinancingActivity_;
import com.garvifen.mobile.insurance.activity.InsuranceBankCardList_;
import com.garvifen.mobile.insurance.activity.InsuranceBuyFlow;
import com.garvifen.mobile.insurance.activity.InsurancePaySuccess_;
import com.garvifen.mobile.insurance.activity.InsuranceRedeemActivity_;
import com.garvifen.mobile.insurance.activity.MyInsuranceActivity_;
import com.garvifen.mobile.insurance.activity.MyInsuranceAnnuityActivity;
import com.garvifen.mobile.insurance.activity.MyInsuranceFinanceActivity_;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceBuyPostData;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.view.GarvifenIncFinanceListActivity;
import com.garvifen.mobile.p2p.view.GarvifenLoanListActivity;
import com.garvifen.mobile.p2p.view.RechargeWithdrawActivity;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.model.Agreement;
import com.garvifen.model.Channel;
import com.garvifen.ui.widget.GarvifenDialog;

import java.util.ArrayList;

/**
 * Holds no fields. Every member except openLoginPage is static, so callers normally use it without
 * creating an instance.
 */
public class AppNavigator {


    /**
     * Attaches the follow-up screen as the "targetIntent" extra and the caller's tag as an int
     * "from" extra, then starts startIntent. A currentFrom of -1 means "no tag", so the "from" key
     * is left absent rather than set to -1. A null target likewise leaves "targetIntent" absent.
     * If startIntent or context is null, nothing is started.
     */
    public static void launchWithTarget(Context context, Intent startIntent, Intent target, int currentFrom) {
        if (startIntent != null && context != null) {
            if (target != null) {
                startIntent.putExtra("targetIntent", target);
            }
            if (currentFrom != -1) {
                startIntent.putExtra("from", currentFrom);
            }
            context.startActivity(startIntent);
        }
    }


    public static void launchWithTargetDefault(Context context, Intent startIntent, Intent target) {
        // Passing -1 means this form never sets a "from" extra.
        launchWithTarget(context, startIntent, target, -1);
    }


    /**
     * Builds the login intent itself and attaches the screen to open afterwards. For example,
     * openCurrentBuy passes its web intent with 22. That gives a login intent whose extras are
     * targetIntent = the web intent and from = 22. As in launchWithTarget, a -1 tag is skipped.
     */
    public static void startLoginForTarget(Activity activity, Intent target, int currentFrom) {
        if (activity != null) {
            Intent intent = new Intent(activity, Login_.class);
            if (target != null) {
                intent.putExtra("targetIntent", target);
            }
            if (currentFrom != -1) {
                intent.putExtra("from", currentFrom);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * Launch share page with a fade transition.
     */
    public static void shareSnsInfo(Base base, SnsInfo info) {
        if (base != null) {
            // The share data travels as the "key_sns_info" extra. The receiving screen can only
            // find it under exactly this key.
            Intent i = new Intent(base, ShareActivity_.class);
            i.putExtra("key_sns_info", info);
            // This is Base's own startActivity overload, which takes the transition as a second
            // argument. The plain Context form used elsewhere in this class has no such parameter.
            base.startActivity(i, TransitionAnim.FADE_IN_FADE_OUT);
        }
    }

    /**
     * Same share launch, but the result comes back to base under requestCode. It goes through
     * Base's startForResult overload, which also takes the transition.
     */
    public static void shareSnsInfoForResult(Base base, SnsInfo info, int requestCode) {
        if (base != null) {
            Intent i = new Intent(base, ShareActivity_.class);
            i.putExtra("key_sns_info", info);
            base.startActivityForResult(i, TransitionAnim.FADE_IN_FADE_OUT, requestCode);
        }

    }


    /**
     * 打开手势密码
     */

    public static void openGesture(Base base) {
        if (base != null) {
            // No extras are set; the gesture screen decides what to show on its own.
            Intent intent = new Intent(base, Gesture_.class);
            base.startActivity(intent);
        }
    }

    /**
     * 修改手势密码
     */

    public static void openReviseGesture(Base base) {
        if (base != null) {
            Intent intent = new Intent(base, ReviseGesture_.class);
            base.startActivity(intent);
        }
    }

    /**
     * The from string is only added when non-null, so for null the bind screen sees no "from" key
     * at all.
     */
    public static void openBindPaymentAccount(Activity activity, String from) {
        if (activity != null) {
            Intent intent = new Intent(activity, BindPaymentAccount_.class);
            if (from != null) {
                intent.putExtra("from", from);
            }
            activity.startActivity(intent);
        }
    }

    public static void openBindPaymentAccountForTarget(Activity activity, String from, Intent target, int currentFrom) {
        if (activity != null) {
            Intent intent = new Intent(activity, BindPaymentAccount_.class);
            // The string is put under both "from" and "bind_payment_from".
            if (from != null) {
                intent.putExtra("from", from);
                intent.putExtra("bind_payment_from", from);
            }
            if (target != null) {
                intent.putExtra("targetIntent", target);
            }
            // When currentFrom is not -1, this int replaces the string put under "from" above,
            // because an Intent keeps one value per key. Example: from "withdraw" with currentFrom
            // 5 leaves from = 5 (an int) and bind_payment_from = "withdraw". With currentFrom -1
            // both keys keep the string.
            if (currentFrom != -1) {
                intent.putExtra("from", currentFrom);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Only the channel's type is passed on. The channel is dereferenced inside the activity check,
     * so it must not be null whenever activity is non-null.
     */
    public static void openFinancingList(Activity activity, Channel channel) {
        if (activity != null) {
            Intent intent = new Intent(activity, GarvifenLoanListActivity.class);
            intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, channel.getType());
            Log.d("fin", "toFinacinglist(),clear Top");
            activity.startActivity(intent);
        }
    }

    /**
     * Same destination and KEY_PRODUCT_TYPE extra as openFinancingList, but takes the type string
     * directly.
     */
    public static void openFinancingListByType(Activity activity, String type, String label) {
        if (activity != null) {
            Intent intent = new Intent(activity, GarvifenLoanListActivity.class);
            intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, type);
            Log.d("fin", "toFinacinglist(),clear Top");
            activity.startActivity(intent);
        }
    }

    public static void openBankCard(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, BankCardActivity_.class));
        }
    }

    /**
     * Builds the same intent as openLoanList and openLoanListForContext: the loan list screen with
     * only KEY_PRODUCT_TYPE set.
     */
    public static void openLoanListOfType(Activity activity, String type) {
        if (activity != null) {
            Intent intent = new Intent(activity, GarvifenLoanListActivity.class);
            intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, type);
            activity.startActivity(intent);
        }
    }


    /**
     * Shows a two-button notice. The title comes from a string resource and the subtitle is
     * whatever text the caller chose. The positive and negative button labels are escaped
     * literals, not resources.
     */
    private static void showBankChangeDialog(final Base base, final Intent intent, DMuserBank userBank, String text) {
        GarvifenDialog confirmDialog = new GarvifenDialog.DialogBuilder(base)
                .setTitleText(base.getString(R.string.important_notice))
                .setSubTitleText(text)
                .setPositiveText("\u786e\u5b9a")
                .setNegativeText("\u53d6\u6d88")
                .create();

        // OK dismisses the dialog before opening the recharge flow with the same target intent, so
        // confirming still leads to recharge. Cancel only dismisses, which ends this recharge
        // attempt.
        confirmDialog.setButtonClickListener(new GarvifenDialog.ButtonClickListener() {
            @Override
            public void onOKButtonClick(GarvifenDialog confirmDialog) {
                confirmDialog.dismiss();
                openRechargeFlow(base, intent);
            }

            @Override
            public void onCancelButtonClick(GarvifenDialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    /**
     * 打开充值流程
     */
    public static void openRechargeFlow(Base base, Intent intent) {
        if (base != null) {
            // The caller's intent rides along as the "targetIntent" extra of the recharge flow
            // activity. A null intent is still put under that key.
            Intent i = new Intent(base, RechargeFlowManager.class);
            i.putExtra("targetIntent", intent);
            base.startActivity(i);
        }
    }


    /**
     * 检查银行卡状态
     */
    public static void checkBankAndProceed(final Base base, final Intent intent) {
        // Returns at once after sending the bank-card request. The decision is made later in the
        // listener, when the response arrives. Unlike checkBankAndProceedForRecharge, this leaves
        // the stored recharge amount untouched. The loading dialog is hidden on both success and
        // failure.
        if (base != null) {
            FundManager.getInstance().loadBankCards(new AopResponseListener() {

                @Override
                public void onSuccess(IDataModel result, boolean errorDetected) {
                    // Casts the generic model to the bank-card response. handleBankResponse does
                    // the actual work.
                    handleBankResponse((DMRuserBank) result, errorDetected);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    // On failure the loading dialog is hidden and the base listener's failure
                    // handling decides the return value. No screen is opened.
                    base.hideLoadingDialog();
                    return super.onFailure(model);
                }

                public void handleBankResponse(DMRuserBank result,
                                               boolean errorDetected) {
                    // The base listener's success handling runs first, before the dialog is hidden
                    // and before any screen is opened.
                    super.onSuccess(result, errorDetected);
                    base.hideLoadingDialog();
                    // A null response or null data ends here, with only the dialog hidden.
                    if (result != null && result.getData() != null) {
                        boolean isShortcutCard = result.getData().isShortcutCard();
                        boolean isSignAgreement = result.getData().isSignAgreement();
                        // The checks run in order and the first one that holds decides. No account
                        // bound opens the recharge flow directly. An account that is not a
                        // shortcut card shows the change-card notice. A shortcut card without a
                        // signed agreement shows the notice built from need_kaitong_kuaijie.
                        // Otherwise the recharge flow opens. Either notice still leads to the
                        // recharge flow if the user confirms.
                        if (TextUtils.isEmpty(result.getData().getAccount())) {
                            openRechargeFlow(base, intent);
                        } else if (!isShortcutCard) {
                            showBankChangeDialog(base, intent, result.getData(), base.getString(R.string.need_change_bankcard));
                        } else if (!isSignAgreement) {
                            String accout = result.getData().getAccount();
                            String showContent = "";
                            if (!TextUtils.isEmpty(accout)) {
                                // Keeps the last four characters for the notice text. For an
                                // account "1234567890123456" of length 16, substring(12, 16) gives
                                // "3456".
                                showContent = accout.substring(accout.length() - 4, accout.length());
                            }
                            // The four characters are formatted into the string resource as its
                            // argument.
                            showBankChangeDialog(base, intent, result.getData(), base.getString(R.string.need_kaitong_kuaijie, showContent));
                        } else {
                            openRechargeFlow(base, intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same bank-card check and branch order as checkBankAndProceed. The difference is that it
     * first writes 0 under "key_intent_need_recharge_amount" in the app preferences.
     */
    public static void checkBankAndProceedForRecharge(final Base base, final Intent intent) {
        if (base != null) {
            // The write happens before the request is sent, so the stored amount is already 0
            // whichever branch the response takes, including failure.
            App.getInstance().prefs.put("key_intent_need_recharge_amount", 0);
            FundManager.getInstance().loadBankCards(new AopResponseListener() {

                @Override
                public void onSuccess(IDataModel result, boolean errorDetected) {
                    // Same cast as in checkBankAndProceed; handleBankResponse below decides.
                    handleBankResponse((DMRuserBank) result, errorDetected);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                    // Failure only hides the dialog. The reset amount stays at 0.
                    base.hideLoadingDialog();
                    return super.onFailure(model);
                }

                public void handleBankResponse(DMRuserBank result,
                                               boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    base.hideLoadingDialog();
                    if (result != null && result.getData() != null) {
                        boolean isShortcutCard = result.getData().isShortcutCard();
                        boolean isSignAgreement = result.getData().isSignAgreement();
                        // Same order as checkBankAndProceed: no account, then not a shortcut card,
                        // then no signed agreement, otherwise recharge.
                        if (TextUtils.isEmpty(result.getData().getAccount())) {
                            openRechargeFlow(base, intent);
                        } else if (!isShortcutCard) {
                            showBankChangeDialog(base, intent, result.getData(), base.getString(R.string.need_change_bankcard));
                        } else if (!isSignAgreement) {
                            String accout = result.getData().getAccount();
                            String showContent = "";
                            if (!TextUtils.isEmpty(accout)) {
                                // Last four characters again, e.g. "1234567890123456" gives
                                // "3456".
                                showContent = accout.substring(accout.length() - 4, accout.length());
                            }
                            showBankChangeDialog(base, intent, result.getData(), base.getString(R.string.need_kaitong_kuaijie, showContent));
                        } else {
                            openRechargeFlow(base, intent);
                        }
                    }
                }
            });
        }
    }


    /**
     * 检查银行卡状态
     */
    public static void startWithdraw(final Base base) {

        // Records the withdraw-button event, then shows the loading dialog that both callbacks
        // below hide. base is used directly here, so it must be non-null.
        Base.statisticsEvent(base, "btn_withdraw");
        base.showLoadingDialog(R.string.loading);

        FundManager.getInstance().loadBankCards(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                // The response is cast to the bank-card model and handled below.
                handleBankResponse((DMRuserBank) result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // A failed load hides the dialog and opens nothing.
                base.hideLoadingDialog();
                return super.onFailure(model);
            }

            public void handleBankResponse(DMRuserBank result, boolean errorDetected) {
                // The base listener's success handling runs before the dialog is hidden and the
                // flow is chosen.
                super.onSuccess(result, errorDetected);
                base.hideLoadingDialog();
                // With card data present, whether an account is bound picks the withdraw path.
                // Null data stops after hiding the dialog.
                if (result != null && result.getData() != null) {
                    openBankWithdrawFlow(base, result.getData());
                }
            }
        });
    }


    /**
     * Two outcomes. With a bound account, it starts the withdraw card flow and proceeds it with
     * from = "withdraw". With no account, the agreement check decides which binding flow starts.
     * start is called before proceed, the same order every CardFlowManager use in this class
     * keeps.
     */
    private static void openBankWithdrawFlow(Base base, DMuserBank userBank) {
        Bundle bundle = new Bundle();

        if (!TextUtils.isEmpty(userBank.getAccount())) { //已绑定
            CardFlowManager.getInstance(base).start(CardFlowFactory.FlowType.TYPE_WITHDRAW);
            // The Bundle is only used on the bound-account path; the other path never reads it.
            bundle.putString("from", "withdraw");
            CardFlowManager.getInstance(base).proceed(bundle);
        } else {
            checkAgreementAndBind(base);
        }
    }


    /**
     * 检查签约状态
     */
    private static void checkAgreementAndBind(final Base base) {
        // Shows its own loading dialog, because this request is separate from the bank-card
        // request whose dialog was already hidden.
        base.showLoadingDialog(R.string.loading);
        UpaymentAgreementRequest request = new UpaymentAgreementRequest(base);
        // The agreement request is extended with base.user() and sent through FundManager. The
        // response's invest flag picks the branch.
        FundManager.getInstance().sendRequest(request.ext(base.user()), new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleAgreement((Agreement) result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                // On failure the dialog is hidden and no binding flow starts.
                base.hideLoadingDialog();
                return super.onFailure(model);
            }

            public void handleAgreement(Agreement result, boolean errorDetected) {
                // The base success handling runs first, then the dialog is hidden, then the invest
                // flag is read.
                super.onSuccess(result, errorDetected);
                base.hideLoadingDialog();
                if (!result.invest) {
                    AppNavigator.openEscrowBinding(base); //未签约则跳转托管账户绑定流程
                } else {
                    // The confirm dialog's title and message are escaped literals passed to
                    // DialogManager, not string resources. Only the OK button leads on to binding.
                    DialogManager.showConfirmDialog(base, "\u91cd\u8981\u63d0\u793a", "\u8bf7\u5148\u7ed1\u5b9a\u94f6\u884c\u5361", new GarvifenDialog.ButtonClickListener() {
                        @Override
                        public void onOKButtonClick(GarvifenDialog confirmDialog) {
                            confirmDialog.dismiss();
                            AppNavigator.openBankCardBinding(base); //已签约跳转绑卡流程
                        }

                        // The cancel callback takes no action, so the user stays on the current
                        // screen.
                        @Override
                        public void onCancelButtonClick(GarvifenDialog confirmDialog) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Logs a page event, then starts the escrow-binding withdraw flow and proceeds it with an
     * empty Bundle.
     */
    private static void openEscrowBinding(Base base) {
        Base.statisticsEvent(base, "page_from_withdraw_to_escrow");
        CardFlowManager.getInstance(base).start(CardFlowFactory.FlowType.TYPE_BIND_UPAY_WITHDRAW);
        CardFlowManager.getInstance(base).proceed(new Bundle());
    }

    /**
     * Logs a page event, then starts the bank-card binding withdraw flow and proceeds it with an
     * empty Bundle. Start comes before proceed, as elsewhere.
     */
    private static void openBankCardBinding(Base base) {
        Base.statisticsEvent(base, "page_from_withdraw_to_bankCard");
        CardFlowManager.getInstance(base).start(CardFlowFactory.FlowType.TYPE_BIND_WITHDRAW);
        CardFlowManager.getInstance(base).proceed(new Bundle());
    }


    /**
     * The URL comes from H5Urls and the title from a string resource. The page type is the code of
     * TYPE_NORMAL_WEBPAGE. The web screen can only read these values under exactly these key
     * strings.
     */
    public static void openAboutWebInfo(Activity activity) {
        if (activity != null) {
            String url = H5Urls.getInstance().getStrengthAboutUrl();
            Intent intent = new Intent();
            intent.setClass(activity, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_url", url);
            intent.putExtra("webview_inofo_title", activity.getResources().getString(R.string.about_garvifen_strength));
            activity.startActivity(intent);
        }
    }


    /**
     * Same shape as openAboutWebInfo, with the security URL and the security title resource.
     */
    public static void openSecurityWebInfo(Activity activity) {
        if (activity != null) {
            String url = H5Urls.getInstance().getSecurityUrl();
            Intent intent = new Intent();
            intent.setClass(activity, WebInfo_.class);
            intent.setClass(activity, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_url", url);
            intent.putExtra("webview_inofo_title", activity.getResources().getString(R.string.title_nav_securty));
            activity.startActivity(intent);
        }
    }


    /**
     * Plain launch with no extras.
     */
    public static void openWelcome(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, Welcome_.class);
            activity.startActivity(intent);
        }
    }


    /**
     * No title extra is put, so the web screen finds nothing under the title key.
     */
    public static void openWebInfoUrl(Activity activity, String url) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_url", url);
            activity.startActivity(intent);
        }
    }


    /**
     * Takes a Context rather than an Activity, so non-activity callers can use it. The title is
     * put even when null.
     */
    public static void openWebPage(Context context, String url, String title) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_title", title);
            intent.putExtra("webview_inofo_url", url);
            context.startActivity(intent);
        }
    }

    /** The page with the title it gives itself. */
    public static void openWebPage(Context context, String url) {
        // Passes null as the title, so the title key is present but holds null.
        openWebPage(context, url, null);
    }

    /**
     * The "from" extra is set to the caller's tag here.
     */
    public static void openWebPageFrom(Context context, String url, String title, int from) {
        // Same as openWebPage plus an int "from" extra. Unlike launchWithTarget there is no -1
        // check, so every value, including -1, is put.
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_title", title);
            intent.putExtra("webview_inofo_url", url);
            intent.putExtra("from", from);
            context.startActivity(intent);
        }
    }

    /**
     * Help-center URL with the new-guide title resource, in the same extras layout as the other
     * web pages.
     */
    public static void openNewGuide(Activity activity) {
        if (activity != null) {
            String url = H5Urls.getInstance().getHelpCenterUrl();
            String title = activity.getString(R.string.title_nav_newguide);

            Intent intent = new Intent();
            intent.setClass(activity, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_title", title);
            intent.putExtra("webview_inofo_url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Feedback URL with the feedback title resource, in the same extras layout.
     */
    public static void openFeedback(Activity activity) {
        if (activity != null) {
            String url = H5Urls.getInstance().getFeedbackUrl();
            String title = activity.getString(R.string.title_nav_feedback);

            Intent intent = new Intent();
            intent.setClass(activity, WebInfo_.class);
            intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
            intent.putExtra("webview_inofo_title", title);
            intent.putExtra("webview_inofo_url", url);
            activity.startActivity(intent);
        }
    }

    public static void openInsuranceRedeem(Activity activity) {
        if (activity != null) {
            // No extras; the redeem screen starts without a product.
            Intent intent = new Intent(activity, InsuranceRedeemActivity_.class);
            activity.startActivity(intent);
        }
    }

    public static void openInsuranceBankCards(Activity activity, String productId) {
        if (activity != null) {
            // A fixed card type "insurance" is sent along with the product id.
            Intent intent = new Intent(activity, InsuranceBankCardList_.class);
            intent.putExtra("key_bank_card_type", "insurance");
            intent.putExtra("key_product_id", productId);
            activity.startActivity(intent);
        }
    }

    public static void openFundBankCards(Fragment fragment, ArrayList<DMfundBankCard> dmfundBankCards) {
        // The fragment supplies the Context through getActivity(), so it must be attached to an
        // activity.
        Intent intent = new Intent(fragment.getActivity(), FundBankCardListActivity.class);
        intent.putParcelableArrayListExtra("key_fund_bank_card_type", dmfundBankCards);
        // Started through the fragment, so the result arrives in the fragment's onActivityResult
        // with request code 101.
        fragment.startActivityForResult(intent, 101);
    }

    public static void openLoanList(Activity activity, String type) {
        if (activity != null) {
            Intent intent = new Intent(activity, GarvifenLoanListActivity.class);
            intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, type);
            activity.startActivity(intent);
        }
    }

    /**
     * The amount is a double extra, so the receiver must read it back with getDoubleExtra.
     */
    public static void openInsuranceBuy(Activity activity, DMRInsuranceBuyPostData buyPostData, String productId, double amount) {
        if (activity != null) {
            Intent intent = new Intent(activity, InsuranceBuyFlow.class);
            intent.putExtra("key_insurance_payment_info", buyPostData);
            intent.putExtra("key_insurance_product_id", productId);
            intent.putExtra("key_insurance_amount", amount);
            activity.startActivity(intent);
        }
    }

    /**
     * index selects the detail page and is passed through unchecked.
     */
    public static void openAccountTotalDetail(Activity activity, int index) {
        if (activity != null) {
            Intent intent = new Intent(activity, AccountTotalDetailActivity.class);
            intent.putExtra("index", index);
            activity.startActivity(intent);
        }
    }

    public static void openInsurancePaySuccess(Activity activity, String orderId) {
        if (activity != null) {
            Intent intent = new Intent(activity, InsurancePaySuccess_.class);
            intent.putExtra("KEY_ORDER_ID", orderId);
            activity.startActivity(intent);
        }
    }

    public static void openInsuranceList(Context context) {
        // Opens the loan list with type "FENG_INS". openInsuranceListAlt does exactly the same.
        openLoanListForContext(context, "FENG_INS");
    }

    /**
     * The index goes under "key_recharge_widthdraw_index" and is passed through unchecked.
     */
    public static void openRechargeWithdraw(Context context, int index) {
        Intent intent = new Intent(context, RechargeWithdrawActivity.class);
        intent.putExtra("key_recharge_widthdraw_index", index);
        if (context != null) {
            context.startActivity(intent);
        }
    }


    /**
     * The Context-based loan-list launcher. openInsuranceList, openCustomService, their Alt forms
     * and toInvestList all come through here, each with its own type.
     */
    public static void openLoanListForContext(Context context, String type) {
        if (context != null) {
            Intent intent = new Intent(context, GarvifenLoanListActivity.class);
            intent.putExtra(GarvifenLoanListActivity.KEY_PRODUCT_TYPE, type);
            context.startActivity(intent);
        }
    }

    public static void openCustomService(Context context) {
        // Opens the loan list with type "FENG_CUSTOM". openCustomServiceAlt does the same.
        openLoanListForContext(context, "FENG_CUSTOM");
    }

    public static void openCustomServiceAlt(Context context) {
        openLoanListForContext(context, "FENG_CUSTOM");
    }

    public static void openInsuranceListAlt(Context context) {
        openLoanListForContext(context, "FENG_INS");
    }

    public static void launchFeature(Context context) {
        // A new ActivityNavigator is created on every call; nothing is kept between calls.
        ActivityNavigator navigator = new ActivityNavigator();
        navigator.openMainActivity(context);
    }

    /**
     * There is no null guard, so context must be non-null.
     */
    public static void openFundChannel(Context context) {
        Intent intent = new Intent(context, FundChannelActivity.class);
        context.startActivity(intent);
    }

    /**
     * Selects main tab 3 through the intent and writes 0 under LiLiCaiFrag.CHANNEL_TAB_INDEX in
     * app preferences. The write happens before startActivity, so the stored value is already 0
     * when the main screen is launched.
     */
    public static void openMainCurrentTab(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, Main_.class);
            intent.putExtra(Main.TAB_SELECTED_INDEX, 3);
            App.getInstance().prefs.put(LiLiCaiFrag.CHANNEL_TAB_INDEX, 0);
            context.startActivity(intent);
        }
    }

    /**
     * Reuses the caller's intent. setClass retargets it to the main screen but keeps its extras
     * and flags, so the caller's own intent object is changed. A null intent starts nothing.
     */
    public static void openMainWithIntent(Activity activity, Intent intent) {
        if (activity != null && intent != null) {
            intent.setClass(activity, Main_.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Fixed page index 4. openAccountDetailThird is the same launch with 3.
     */
    public static void openAccountDetailFourth(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AccountDetailActivity_.class);
            intent.putExtra("index", 4);
            context.startActivity(intent);
        }
    }

    public static void openHostSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, HostSettings.class);
            context.startActivity(intent);
        }
    }

    /**
     * type is passed straight through as the selected tab index.
     */
    public static void openMainTab(Activity activity, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, Main_.class);
            intent.putExtra(Main.TAB_SELECTED_INDEX, type);
            activity.startActivity(intent);
        }
    }

    /**
     * The product id goes under "PRODUCT_DATA_KEY".
     */
    public static void openInsCurrentDetail(Activity activity, String productId) {
        if (activity != null) {
            Intent intent = new Intent(activity, InsCurrentDetailActivity_.class);
            intent.putExtra("PRODUCT_DATA_KEY", productId);
            activity.startActivity(intent);

        }
    }


    /**
     * Only builds the intent and does not start it. Callers can either start it themselves or hand
     * it to login as the target. activity is not null-checked here; the callers check it first.
     */
    public static Intent buildWebIntent(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebInfo_.class);
        intent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
        intent.putExtra("webview_inofo_url", url);
        intent.putExtra("webview_inofo_title", title);
        return intent;
    }

    /**
     * Login-gated. With a token, the buy page opens directly. Without one, the same intent goes to
     * login as targetIntent with from 22, so the page travels with the login screen.
     */
    public static void openCurrentBuy(Activity activity, String productId) {
        if (activity != null) {
            String title = activity.getResources().getString(R.string.insurance_current_buy_page_title);
            String url = H5Urls.getInstance().getCurrentBuyUrl(productId);
            Intent intent = buildWebIntent(activity, url, title);
            if (ClientInfo.getInstance().hasToken()) {
                activity.startActivity(intent);
            } else {
                startLoginForTarget(activity, intent, 22);
            }
        }
    }

    public static void openCurrentBuyWithId(Activity activity, String productId, int investAmount) {
        if (activity != null) {
            String title = activity.getResources().getString(R.string.insurance_current_buy_page_title);
            // investAmount becomes text for the URL builder, e.g. 500 becomes "500". The same
            // token check then decides between opening the page directly and going through login.
            String url = H5Urls.getInstance().getCurrentBuyAmountUrl(productId, String.valueOf(investAmount));
            Intent intent = buildWebIntent(activity, url, title);
            if (ClientInfo.getInstance().hasToken()) {
                activity.startActivity(intent);
            } else {
                startLoginForTarget(activity, intent, 22);
            }
        }
    }

    /**
     * The from string goes under "key_from".
     */
    public static void openInsProductList(Activity activity, String from) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, InsProductListActivity.class);
            intent.putExtra("key_from", from);
            activity.startActivity(intent);
        }
    }

    /**
     * title is used as given, and currentId selects the experience-money detail URL.
     */
    public static void openWebPageWithTitle(Activity activity, String title, String currentId) {
        if (activity != null) {
            String url = H5Urls.getInstance().getExperienceMoneyDetailUrl(currentId);
            Intent intent = buildWebIntent(activity, url, title);
            activity.startActivity(intent);
        }
    }

    /**
     * Description URL with the shuoming title resource. It opens directly, without a login check.
     */
    public static void openInstructions(Activity activity) {
        if (activity != null) {
            String url = H5Urls.getInstance().getExperienceMoneyDescUrl();
            String title = activity.getString(R.string.shuoming);
            Intent intent = buildWebIntent(activity, url, title);
            activity.startActivity(intent);
        }
    }

    /**
     * Sell page with the same token gate and login tag 22 as the buy pages.
     */
    public static void openCurrentSell(Activity activity, String productId) {
        if (activity != null) {
            String title = activity.getResources().getString(R.string.insurance_current_sell_page_title);
            String url = H5Urls.getInstance().getCurrentTurnUrl(productId);
            Intent intent = buildWebIntent(activity, url, title);
            if (ClientInfo.getInstance().hasToken()) {
                activity.startActivity(intent);
            } else {
                startLoginForTarget(activity, intent, 22);
            }
        }
    }

    /**
     * type selects the page under "selected_page_index".
     */
    public static void openAmountCalendar(Activity activity, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, AmountCalendar_.class);
            intent.putExtra("selected_page_index", type);
            activity.startActivity(intent);
        }
    }

    /**
     * Like openAmountCalendar, but also selects a child page under "select_page_child_index".
     */
    public static void openAmountCalendarChild(Activity activity, int parent, int child) {
        if (activity != null) {
            Intent intent = new Intent(activity, AmountCalendar_.class);
            intent.putExtra("selected_page_index", parent);
            intent.putExtra("select_page_child_index", child);
            activity.startActivity(intent);
        }
    }


    /**
     * Fixed page index 3 on the same screen as openAccountDetailFourth.
     */
    public static void openAccountDetailThird(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, AccountDetailActivity_.class);
            intent.putExtra("index", 3);
            activity.startActivity(intent);
        }
    }

    public static void openAutoReturnMoney(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, AutoReturnMoneyActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openMyCurrentFinancing(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MyCurrentFinancingActivity_.class);
            activity.startActivity(intent);
        }
    }

    public static void openMyInsurance(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MyInsuranceActivity_.class);
            activity.startActivity(intent);
        }
    }

    public static void openMyInsuranceAnnuity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MyInsuranceAnnuityActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void openMyInsuranceFinance(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MyInsuranceFinanceActivity_.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends an app-wide broadcast with a fixed action through the application instance. Any
     * receiver registered for that action gets it, and it is harmless if none is registered.
     */
    public static void broadcastFinish() {
        Intent intent = new Intent("com.garvifen.mobile.activity.finish");
        App.getInstance().sendBroadcast(intent);
    }

    /**
     * openLogin with finishLast = true, so the calling screen closes.
     */
    public static void openLoginAndFinish(Activity activity, int from) {
        openLogin(activity, from, true);
    }

    /**
     * Starts login with the int tag, then finishes the caller when finishLast is true. finish runs
     * after startActivity, so login is launched from the still-live caller.
     */
    public static void openLogin(Activity activity, int from, boolean finishLast) {
        if (activity != null) {
            Intent intent = new Intent(activity, Login_.class);
            intent.putExtra("from", from);
            activity.startActivity(intent);
            if (finishLast) {
                activity.finish();
            }
        }
    }


    /**
     * An instance method, unlike the others, so callers need an AppNavigator object. No extras are
     * set.
     */
    public void openLoginPage(Base base) {
        if (base != null) {
            Intent intent = new Intent(base, Login_.class);
            base.startActivity(intent);
        }
    }


    /**
     * The int tag goes under "from", the same key the login launchers use.
     */
    public static void openRegister(Activity activity, int from) {
        if (activity != null) {
            Intent intent = new Intent(activity, Register_.class);
            intent.putExtra("from", from);
            activity.startActivity(intent);
        }
    }

    public static void openLoginSimple(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, Login_.class));
        }
    }

    public static void openFundHoldDetail(Activity activity, String code, boolean isMoney) {
        // isMoney travels as a boolean extra. activity is used directly and must be non-null.
        Intent intent = new Intent(activity, FundHoldDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("isMoney", isMoney);
        activity.startActivity(intent);
    }

    public static void openFundCash(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FundCashActivity.class);
        activity.startActivity(intent);
    }

    public static void openFundCashBuy(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FundCashBuyActivity.class);
        activity.startActivity(intent);
    }

    public static void openFundCashRedeem(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FundCashRedeemActivity.class);
        activity.startActivity(intent);
    }

    public static void openFundCashIncome(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FundCashIncomeListActivity.class);
        activity.startActivity(intent);
    }

    public static void openFundIntelligent(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FundIntelligentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * "key_show_loading" is always true here, and the fund code goes alongside it.
     */
    public static void openFundPreBuy(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundPreBuyManager.class);
        intent.putExtra("key_show_loading", true);
        intent.putExtra("key_fund_code", fundCode);
        activity.startActivity(intent);

    }

    /**
     * Both values are wrapped in one Bundle stored under "key_fund_open". The receiver must first
     * read that Bundle, then take the Serializable account info and the Parcelable success jump
     * out of it.
     */
    public static void openFundOpenAccount(Activity activity, DMfundAccountInfo dmfundAccountInfo, DMFundSuccessJump dmFundSuccessJump) {
        Intent intent = new Intent(activity, FundOpenAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_fund_open_account_info", dmfundAccountInfo);
        bundle.putParcelable("key_fund_open_from", dmFundSuccessJump);
        intent.putExtra("key_fund_open", bundle);
        activity.startActivity(intent);
    }

    public static void openFundAccountOpened(Activity activity) {
        activity.startActivity(new Intent(activity, FundAlreadyOpenedAccountActivity.class));
    }

    /**
     * Same nested Bundle shape as openFundOpenAccount, without the success jump. The result
     * returns with request code 100.
     */
    public static void openFundAddBank(Activity activity, DMfundAccountInfo dmfundAccountInfo) {
        Intent intent = new Intent(activity, FundAddBankActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_fund_open_account_info", dmfundAccountInfo);
        intent.putExtra("key_fund_open", bundle);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The result goes to the fragment with request code 260. openFundRiskTestForResult uses the
     * same code from an activity.
     */
    public static void openFundRiskTest(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), FundOpenRiskTestActivity.class);
        fragment.startActivityForResult(intent, 260);
    }

    public static void openFundRiskTestForResult(Activity activity) {
        Intent intent = new Intent(activity, FundOpenRiskTestActivity.class);
        activity.startActivityForResult(intent, 260);
    }

    /**
     * Identifies the trade by its id and two type strings. openTradingDetail reaches the same
     * screen with full detail data instead.
     */
    public static void openStateResult(Activity activity, String tradeId, String tradeType, String tradingDetailType) {
        Intent intent = new Intent(activity, StateResultActivity.class);
        intent.putExtra("trade_type", tradeType);
        intent.putExtra("trading_detail_type", tradingDetailType);
        intent.putExtra("trade_id", tradeId);
        activity.startActivity(intent);
    }

    /**
     * putExtras copies the Bundle's entries into the intent's top level. The detail data therefore
     * sits directly under "key_trading_detail_data", unlike the nested Bundle of
     * openFundOpenAccount.
     */
    public static void openTradingDetail(Activity activity, DMtradingDetailData dmtradingDetailData, String tradeType) {
        Intent intent = new Intent(activity, StateResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_trading_detail_data", dmtradingDetailData);
        intent.putExtra("trade_type", tradeType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * content is an int under CONTENT_KEY, while showAlertWithText puts a String under a separate
     * key. The title here is a String.
     */
    public static void showAlert(Activity from, String title, int content) {
        Intent intent = new Intent(from, AlertAcivity.class);
        intent.putExtra(AlertAcivity.TITLE_KEY, title);
        intent.putExtra(AlertAcivity.CONTENT_KEY, content);
        from.startActivity(intent);
    }

    /**
     * The text goes under KEY_CONTENT_STRING, not CONTENT_KEY, so the alert screen can tell text
     * apart from the int form.
     */
    public static void showAlertWithText(Activity from, String title, String content) {
        Intent intent = new Intent(from, AlertAcivity.class);
        intent.putExtra(AlertAcivity.TITLE_KEY, title);
        intent.putExtra(AlertAcivity.KEY_CONTENT_STRING, content);
        from.startActivity(intent);
    }

    /**
     * bankName goes under "key_name" and tradingAcodeId under "key_trading_account".
     */
    public static void openBankCardManager(Activity activity, String tradingAcodeId, String bankName) {
        Intent intent = new Intent(activity, BankCardManagerActivity.class);
        intent.putExtra("key_name", bankName);
        intent.putExtra("key_trading_account", tradingAcodeId);
        activity.startActivity(intent);
    }

    /**
     * The caller picks the request code, so the result returns to whichever handler that code
     * selects.
     */
    public static void openFundAddBankSuccess(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FundAddBankSuccessActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The fund code goes under "key_fund_code", the same key openFundPreBuy uses.
     */
    public static void openFundRedeem(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundRedeemActivity_.class);
        intent.putExtra("key_fund_code", fundCode);
        activity.startActivity(intent);

    }

    /**
     * The result returns with request code 4372.
     */
    public static void openFundIdentify(Activity activity) {
        Intent intent = new Intent(activity, FundIdentifyVerificationActivity_.class);
        activity.startActivityForResult(intent, 4372);
    }

    /**
     * The data string goes under FundDetailActivity.KEY_INTENT_DATA, with no from value.
     */
    public static void openFundDetail(Activity activity, String data) {
        Intent intent = new Intent(activity, FundDetailActivity_.class);
        intent.putExtra(FundDetailActivity.KEY_INTENT_DATA, data);
        activity.startActivity(intent);
    }

    public static void openFundNews(Activity activity) {
        activity.startActivity(new Intent(activity, FundNewsActivity.class));
    }

    /**
     * The fund code goes under "fundCode". The net-value and portfolio launchers below use the
     * same key.
     */
    public static void openFundNotice(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundNoticeActivity.class);
        intent.putExtra("fundCode", fundCode);
        activity.startActivity(intent);
    }

    public static void openFundHistNetValue(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundHistNetValueAndBonusActivity.class);
        intent.putExtra("fundCode", fundCode);
        activity.startActivity(intent);
    }

    public static void openFundPortfolio(Activity activity, String fundCode) {
        Intent intent = new Intent(activity, FundInvestmentPortfolioActivity.class);
        intent.putExtra("fundCode", fundCode);
        activity.startActivity(intent);
    }

    /**
     * The flow number goes under "flowNo" and the from string under "from".
     */
    public static void openFundResetTradePwd(Activity activity, String businessFlowNo, String from) {
        Intent intent = new Intent(activity, FundResetTradePwdActivity_.class);
        intent.putExtra("flowNo", businessFlowNo);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * flowNo is put under "fromto", and the argument named to is put under "from".
     */
    public static void openFundResetPwdSuccess(Activity activity, String flowNo, String to) {
        Intent intent = new Intent(activity, FundResetPwdSuccessActivity_.class);
        intent.putExtra("fromto", flowNo);
        intent.putExtra("from", to);
        activity.startActivity(intent);
    }

    /**
     * Reuses FundDetailActivity's data key for the code.
     */
    public static void openFundModifyDividend(Activity activity, String code) {
        if (activity != null) {
            Intent intent = new Intent(activity, FundModifyDividendMethodActivity_.class);
            intent.putExtra(FundDetailActivity.KEY_INTENT_DATA, code);
            activity.startActivity(intent);
        }
    }

    public static void openMyFundCenter(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyFundCenterActivity_.class));
        }
    }

    /**
     * Adds the from string under KEY_INTENT_FROM and waits for a result with request code 100.
     * That is the same code openFundAddBank uses, so a caller that launches both receives both
     * results under 100.
     */
    public static void openFundDetailFrom(Activity activity, String data, String from) {
        Intent intent = new Intent(activity, FundDetailActivity_.class);
        intent.putExtra(FundDetailActivity.KEY_INTENT_DATA, data);
        intent.putExtra(FundDetailActivity.KEY_INTENT_FROM, from);
        activity.startActivityForResult(intent, 100);
    }

    public static void openExpGoldCenter(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MyExpGoldCenterActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Here TITLE_KEY carries an int, whereas showAlert and showCustomAlert put a String under it.
     * The alert screen gets whichever type was put.
     */
    public static void showAlertWithResIds(Activity from, int title, int content) {
        if (from != null) {
            Intent intent = new Intent(from, AlertAcivity.class);
            intent.putExtra(AlertAcivity.TITLE_KEY, title);
            intent.putExtra(AlertAcivity.CONTENT_KEY, content);
            from.startActivity(intent);
        }
    }

    /**
     * The mobile number is put before setClass. Order does not matter here, because setClass keeps
     * the extras.
     */
    public static void openResetPasswdPhone(Activity from, String mobile) {
        if (from != null) {
            Intent intent = new Intent();
            intent.putExtra("mobile", mobile);
            intent.setClass(from, ResetPasswdPhoneACode.class);
            from.startActivity(intent);
        }
    }

    public static void openTopInsured(Activity from) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, TopInsuredActivity.class);
            from.startActivity(intent);
        }
    }

    /**
     * Same as openFundDetailFrom, but with a fixed from string and without waiting for a result.
     */
    public static void openFundDividendDetail(Activity from, String data) {
        Intent intent = new Intent(from, FundDetailActivity_.class);
        intent.putExtra(FundDetailActivity.KEY_INTENT_DATA, data);
        intent.putExtra(FundDetailActivity.KEY_INTENT_FROM, "fenhong");
        from.startActivity(intent);
    }

    /**
     * The MappingGroup goes under KEY_CUSTOM_VIEW_DATA in place of a content extra.
     */
    public static void showCustomAlert(Activity from, String title, MappingGroup data) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, AlertAcivity.class);
            intent.putExtra(AlertAcivity.TITLE_KEY, title);
            intent.putExtra(AlertAcivity.KEY_CUSTOM_VIEW_DATA, data);
            from.startActivity(intent);
        }

    }

    public static void openTopInsuredAdd(Activity from) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, TopInsuredAddActivity.class);
            from.startActivity(intent);
        }
    }

    public static void openMyPolicy(Activity from) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, MyPolicyActivity.class);
            from.startActivity(intent);
        }
    }

    /**
     * orderStatusText goes under "key_from" and orderId under "key_order_id".
     */
    public static void openPolicyDetail(Activity from, String orderId, String orderStatusText) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, PolicyDetailActivity.class);
            intent.putExtra("key_from", orderStatusText);
            intent.putExtra("key_order_id", orderId);
            from.startActivity(intent);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call. A null or
     * empty phone starts nothing. Example: "12345" becomes the URI tel:12345.
     */
    public static void dialPhone(Activity from, String phone) {
        if (from != null && !TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            from.startActivity(intent);
        }
    }

    /**
     * The fallback of a direct call: opens the dialer with the number, and only logs a failure to open
     * it (a device without a dialer app).
     */
    public static void dialPhoneIfPossible(Activity from, String phone) {
        // Catching Exception swallows any runtime failure from dialPhone, not just a missing
        // dialer. It prints the stack trace, and the caller carries on normally.
        try {
            dialPhone(from, phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openGuaranteeInsurance(Activity from) {
        if (from != null) {
            Intent intent = new Intent();
            intent.setClass(from, GuaInsActivity.class);
            from.startActivity(intent);
        }
    }

    /**
     * type goes under "key_tab_type". context is used directly and must be non-null.
     */
    public static void openIncFinanceList(Context context, String type) {
        Intent intent = new Intent(context, GarvifenIncFinanceListActivity.class);
        intent.putExtra("key_tab_type", type);
        context.startActivity(intent);
    }

    /* ---------- the launchers above under the names the screens call them by ---------- */

    /** Recharge from an account screen: the stored amount is cleared, then the bank card is checked. */
    public static void toRecharge(Base base, Intent target) {
        checkBankAndProceedForRecharge(base, target);
    }

    /**
     * Same as toRecharge: both reach checkBankAndProceedForRecharge, which resets the stored
     * amount to 0 first.
     */
    public static void startRecharge(Base base, Intent target) {
        checkBankAndProceedForRecharge(base, target);
    }

    /** Recharge from a buy screen, keeping the amount the screen stored. */
    public static void goToRecharge(Base base, Intent target) {
        checkBankAndProceed(base, target);
    }

    /**
     * Both withdraw names run startWithdraw, which needs a non-null base.
     */
    public static void toWithdraw(Base base) {
        startWithdraw(base);
    }

    public static void openWithdraw(Base base) {
        startWithdraw(base);
    }

    /**
     * Forwards to openLoanListOfType with the same type.
     */
    public static void openLoanListByType(Activity activity, String type) {
        openLoanListOfType(activity, type);
    }

    public static void openBindPaymentFrom(Activity activity, String from) {
        openBindPaymentAccount(activity, from);
    }

    /**
     * Forwards all four arguments unchanged, so a currentFrom other than -1 still replaces the
     * string under "from".
     */
    public static void openBindPayment(Activity activity, String from, Intent target, int currentFrom) {
        openBindPaymentAccountForTarget(activity, from, target, currentFrom);
    }

    public static void openBankCardList(Activity activity) {
        openBankCard(activity);
    }

    /** The asset flow (amount calendar) on page {@code index}. */
    public static void toAmountDetail(Activity activity, int index) {
        openAmountCalendar(activity, index);
    }

    /**
     * Same as toAmountDetail: the amount calendar on page index.
     */
    public static void startAmountDetail(Activity activity, int index) {
        openAmountCalendar(activity, index);
    }

    public static void toAutoReturnMoney(Activity activity) {
        openAutoReturnMoney(activity);
    }

    public static void startAutoReturnMoney(Activity activity) {
        openAutoReturnMoney(activity);
    }

    /**
     * Forwards to openIncFinanceList, so type lands under "key_tab_type".
     */
    public static void startProductList(Context context, String type) {
        openIncFinanceList(context, type);
    }

    /** The loan list on its first tab. */
    public static void toInvestList(Context context) {
        // The null type is still put as the KEY_PRODUCT_TYPE extra, so the key is present but
        // holds null.
        openLoanListForContext(context, null);
    }

    public static void toForgotPassword(Activity activity, String mobile) {
        openResetPasswdPhone(activity, mobile);
    }

    /**
     * Opens the HostSettings screen.
     */
    public static void toSwitchServer(Context context) {
        openHostSettings(context);
    }

    public static void toFundAddBankCard(Activity activity, DMfundAccountInfo accountInfo) {
        openFundAddBank(activity, accountInfo);
    }

    /**
     * Same launch as openFundBankCard: the bank-card manager with the trading account and bank
     * name.
     */
    public static void toFundChangeBankCard(Activity activity, String tradingAcodeId, String bankName) {
        openBankCardManager(activity, tradingAcodeId, bankName);
    }

    public static void openFundBankCard(Activity activity, String tradingAcodeId, String bankName) {
        openBankCardManager(activity, tradingAcodeId, bankName);
    }

    public static void toFundOpenAccount(Activity activity, DMfundAccountInfo accountInfo, DMFundSuccessJump successJump) {
        openFundOpenAccount(activity, accountInfo, successJump);
    }

    /**
     * Login without finishing the caller; openLoginAndFinish is the form that finishes it.
     */
    public static void toLogin(Activity activity, int from) {
        openLogin(activity, from, false);
    }

    /**
     * Both fund-home names open the fund channel screen, and context must be non-null.
     */
    public static void openFundHome(Context context) {
        openFundChannel(context);
    }

    public static void openFromEmptyView(Context context) {
        openFundChannel(context);
    }
}
