/*
 * Lets the user switch a fund's dividend method between cash payout (code "1") and reinvestment
 * (code "0"), then confirm the change with a trading password. init reads the fund code from the
 * launching intent and loads a preview; the preview's current method marks one option and is
 * stored in dividendType. Tapping an option stores dividendMethod, and the confirm button is
 * enabled only when that differs from dividendType. Confirming runs a chain in a fixed order:
 * confirm dialog, status check, password keyboard, public key fetch, then submit, with each step
 * started from the previous step's success callback. A successful submit opens the trading detail
 * screen. The activity closes on a broadcast action, or two seconds after a status toast or a
 * business-error toast through mHandler.
 */
package com.garvifen.mobile.fund.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRdividendStatus;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.manager.DividendPreviewManager;
import com.garvifen.mobile.fund.manager.TradingDetailManager;
import com.garvifen.mobile.fund.viewmodel.VMRpreviewDividend;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.model.ApiError;
import com.garvifen.ui.widget.GarvifenYellowTipView;


import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_fund_modify_dividend_method)
public class FundModifyDividendMethodActivity extends Base {

    /**
     * Log tag built from the runtime class name and used in the debug line written by onReceive.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Message code sent to mHandler, delayed, to close the screen. It takes its value from
     * MODIFY_DIVIDEND_SUCCESS (4373), which is a compile-time constant, so the forward reference
     * still compiles.
     */
    private final int CLOSE_THIS_ACTIVITY = MODIFY_DIVIDEND_SUCCESS;
    /**
     * Set in init and used by twoSecondFinish and onDestroy, both of which expect it to be
     * non-null by then.
     */
    private Handler mHandler;

    @ViewById
    ImageView cash_choice;
    @ViewById
    ImageView bonus_choice;
    @ViewById
    LinearLayout cash_dividends;
    @ViewById
    LinearLayout bonus_reinvestment;

    @ViewById
    TextView cash_left_flag;
    @ViewById
    TextView bonus_left_flag;

    @ViewById
    GarvifenYellowTipView trade_time_note;
    @ViewById
    TextView now_cash;
    @ViewById
    TextView now_reinvest;

    @ViewById
    TextView dividend_confirm;

    public static final int REQUEST_SUCCESS = 8755;

    /**
     * Fund code from the intent extra. It stays null when the extra is absent; then no preview is
     * requested and requestPublicKey shows the failure toast instead of submitting.
     */
    private String code;
    /**
     * Sends the change request in submitDividendMethod and returns the trading detail shown
     * afterwards.
     */
    private TradingDetailManager fundModifyDividendManager;
    /**
     * Loads the preview in requestDividendMethod.
     */
    private DividendPreviewManager fundPreveiwDividendManager;
    /**
     * Holds "1" or "0" from the option clicks and is null until the user taps one;
     * requestPublicKey refuses to submit while it is empty.
     */
    private String dividendMethod;    //用户所选的方式

    /**
     * Status values compared in requestChangeDividendStatus. "0" and "2" each show their own toast
     * and close the screen after two seconds, while "1" opens the password keyboard.
     */
    private static final String BUKEXIUGAI = "0";
    private static final String XIUGAIZHONG = "2";
    /**
     * Method codes for cash and reinvestment. They share the strings "1" and "0" with the status
     * codes, but they are compared only with dividendMethod, never with a status.
     */
    private static final String XIANJINFENHONG = "1";
    private static final String HONGLIZAITOU = "0";
    private static final String KEYIXIUGAI = "1";

    /**
     * Labels formatted into the confirm dialog's text by dividend_confirm.
     */
    private String xianjinfenhong = "现金分红";
    private String honglizaitou = "红利再投";

    /**
     * Set only by updateUi from the preview. If the preview fails it stays null, and because
     * "1".equals(null) is false, every option tap then enables the confirm button.
     */
    private String dividendType; //当前的分红方式
    private static final int MODIFY_CONFIRM = 4369;
    public static final int MODIFY_DIVIDEND_FORGET_PWD = 4372;
    public static final int MODIFY_DIVIDEND_SUCCESS = 4373;
    /**
     * Submit error codes: the first opens the retry-or-forget dialog and the second opens the
     * cancel-or-forget dialog; any other code goes to handleErr.
     */
    private static final int FOUR_ERROR = -20040;
    private static final int FIFTH_ERROR = -20041;

    @ViewById
    TextView reinvest;
    @ViewById
    TextView invest_to;
    @ViewById
    TextView cash;
    @ViewById
    TextView dividend_to;

    /**
     * Rebuilt on every showPwdKeyBoard call; clickedLeft closes it before it lets the user leave
     * the screen.
     */
    private FJRPwdKeyBoard keyBoard;

    private String Pwd;

    /**
     * Each field keeps the latest dialog so its button handlers can dismiss it and onDestroy can
     * close it.
     */
    protected Dialog dividendDialog;
    protected Dialog againOrForgetDialog;
    protected Dialog cancelOrForgetDialog;
    /**
     * Delay in milliseconds, 2000, used by twoSecondFinish before the screen closes.
     */
    private static final int SPLASH_DISPLAY_LENGHT = 2000;     //延时时间

    private Context mcontext;
    @AfterViews
    void init() {
        TitleBarConfig titleBarConfig = TitleBarConfig.create();
        titleBarConfig.setBackIcon(R.drawable.ic_back_black_selector)
                .setTitleRes(R.string.select_dividend_method)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setShowDivider(false)
                .setShowMenu(false)
                .setShowDivider(false);
        resetActionbar(titleBarConfig).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
        mcontext = getBaseContext();
        fundPreveiwDividendManager = new DividendPreviewManager();
        fundModifyDividendManager = new TradingDetailManager();

        // Created on the UI thread, so the delayed close message runs finish() on the UI thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == CLOSE_THIS_ACTIVITY) {
                    FundModifyDividendMethodActivity.this.finish();
                }
            }
        };
        // The intent must be read before the null check on code below, since code is set only
        // here.
        obtainIntent();
        if (code != null) {
            requestDividendMethod();
        }
        // The no-data text and the content root are looked up here; handleErr swaps their
        // visibility on errors.
        mTxtNoData = (TextView) findViewById(R.id.txt_no_data);
        mLayoutContent = (RelativeLayout) findViewById(R.id.layout_root);
    }

    private TextView mTxtNoData;
    private RelativeLayout mLayoutContent;


    @Override
    protected void clickedLeft() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        } else {
            finish();
        }
    }

    private void obtainIntent() {
        // Without this extra, code keeps its null default.
        Intent intent = getIntent();
        if (intent.hasExtra(FundDetailActivity.KEY_INTENT_DATA)) {
            code = intent.getStringExtra(FundDetailActivity.KEY_INTENT_DATA);
        }
    }

    //确定按钮选择状态
    private void dividendConfirmButtonState(String choose) {
        // Example: with dividendType "1" (cash is current), tapping reinvestment passes "0" and
        // enables confirm, while tapping cash again passes "1" and disables it, so only a real
        // change can be submitted.
        if (choose.equals(dividendType)) {
            dividend_confirm.setEnabled(false);
        } else {
            dividend_confirm.setEnabled(true);
        }
    }


    //挑选现金分红
    private void chooseCashDividendState() {

        // Only the visual marks change here; the click handlers set dividendMethod themselves.
        // This lets updateUi reuse the method to show the current method without recording a
        // selection.
        cash_left_flag.setVisibility(View.VISIBLE);
        cash_choice.setVisibility(View.VISIBLE);

        bonus_left_flag.setVisibility(View.GONE);
        bonus_choice.setVisibility(View.INVISIBLE);
    }

    //红利再投
    private void chooseBonusReinvestment() {

        cash_left_flag.setVisibility(View.GONE);
        cash_choice.setVisibility(View.INVISIBLE);

        bonus_left_flag.setVisibility(View.VISIBLE);
        bonus_choice.setVisibility(View.VISIBLE);
    }

    //选择现金分红
    @Click
    void cash_dividends() {
        // Bound by method name to the cash_dividends view; after marking the row it stores "1" and
        // compares it with the current method.
        chooseCashDividendState();

        dividendMethod = XIANJINFENHONG;
        dividendConfirmButtonState(dividendMethod);
    }

    //选择红利再投
    @Click
    void bonus_reinvestment() {
        chooseBonusReinvestment();

        dividendMethod = HONGLIZAITOU;
        dividendConfirmButtonState(dividendMethod);
    }


    //确定修改基金分红
    @Click
    void dividend_confirm() {

        // message stays null if neither option has been tapped. Otherwise the matching label is
        // formatted into the fund_modify_dividend_note text.
        String message = null;
        if (XIANJINFENHONG.equals(dividendMethod)) {
            message = xianjinfenhong;
        } else if (HONGLIZAITOU.equals(dividendMethod)) {
            message = honglizaitou;
        }
        // The OK button of this dialog starts the status check, not the submit.
        showDividendDialog(MODIFY_CONFIRM, getResources().getString(R.string.fund_modify_dividend_note, message));
    }

    //弹出修改分红dialog
    protected void showDividendDialog(int code, String errorMessage) {
        // An earlier dialog that canShowDialog accepts is cancelled and dropped first, so a new
        // confirm dialog does not stack on top of it.
        if (dividendDialog != null && canShowDialog(dividendDialog)) {
            dividendDialog.cancel();
            dividendDialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewTips = inflater.inflate(R.layout.dlg_common, root, false);
        View wtBtnGroup = viewTips.findViewById(R.id.wtBtnGroup);
        TextView title = (TextView) viewTips.findViewById(R.id.title);
        TextView btnOk = (TextView) wtBtnGroup.findViewById(R.id.ok);
        btnOk.setTextColor(getResources().getColor(R.color.current_account_blue));
        TextView btnCancel = (TextView) wtBtnGroup.findViewById(R.id.cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.current_account_blue));

        title.setText(errorMessage);
        btnOk.setText(R.string.dlg_btn_ok_gesture);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the activity's fund code through the qualified this, because the int
                // parameter named code shadows the field.
                requestChangeDividendStatus(FundModifyDividendMethodActivity.this.code);
                dividendDialog.dismiss();
            }
        });

        btnCancel.setText(R.string.dlg_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dividendDialog.dismiss();
            }
        });
        // setCancelable(true) lets the back key close the dialog without sending any request.
        Dialog d = new Dialog(this, R.style.Dialog);
        d.setCancelable(true);
        d.setContentView(viewTips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dividendDialog = d;
        // If canShowDialog refuses, the dialog is stored but not shown.
        if (canShowDialog(dividendDialog)) {
            d.show();
        }
    }


    //四次错误显示重新输入和忘记交易密码
    protected void showAgainOrForgetDialog(int code, String errorMessage) {
        // Shown for submit error -20040. Any older instance is dismissed in the same way as in
        // showDividendDialog.
        if (againOrForgetDialog != null && canShowDialog(againOrForgetDialog)) {
            againOrForgetDialog.dismiss();
            againOrForgetDialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewTips = inflater.inflate(R.layout.dlg_common, root, false);
        View wtBtnGroup = viewTips.findViewById(R.id.wtBtnGroup);
        TextView title = (TextView) viewTips.findViewById(R.id.title);
        TextView btnOk = (TextView) wtBtnGroup.findViewById(R.id.ok);
        btnOk.setTextColor(getResources().getColor(R.color.current_account_blue));
        TextView btnCancel = (TextView) wtBtnGroup.findViewById(R.id.cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.current_account_blue));

        title.setText("");
        title.setText(errorMessage);
        btnOk.setText(R.string.fund_forget_pay_pwd);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button, labelled with the forgot-password text, opens the fund identity
                // screen.
                AppNavigator.openFundIdentify(FundModifyDividendMethodActivity.this);
                againOrForgetDialog.dismiss();
            }
        });

        btnCancel.setText(R.string.fund_reset_pay_pwd);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button, labelled with the reset-password text, reopens the keyboard
                // so the user can retry; dividendMethod still holds the chosen method.
                showPwdKeyBoard();
                againOrForgetDialog.dismiss();
            }
        });
        Dialog d = new Dialog(this, R.style.Dialog);
        d.setCancelable(true);
        d.setContentView(viewTips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        againOrForgetDialog = d;
        if (canShowDialog(againOrForgetDialog)) {
            d.show();
        }
    }

    //五次错误显示取消和忘记交易密码
    protected void showCancelOrForgetDialog(int code, String errorMessage) {

        // Shown for submit error -20041. Unlike showAgainOrForgetDialog, it offers no retry, only
        // the identity screen or cancel.
        if (cancelOrForgetDialog != null && canShowDialog(cancelOrForgetDialog)) {
            cancelOrForgetDialog.dismiss();
            cancelOrForgetDialog = null;
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewTips = inflater.inflate(R.layout.dlg_common, root, false);
        View wtBtnGroup = viewTips.findViewById(R.id.wtBtnGroup);
        TextView title = (TextView) viewTips.findViewById(R.id.title);
        TextView btnOk = (TextView) wtBtnGroup.findViewById(R.id.ok);
        btnOk.setTextColor(getResources().getColor(R.color.current_account_blue));
        TextView btnCancel = (TextView) wtBtnGroup.findViewById(R.id.cancel);
        btnCancel.setTextColor(getResources().getColor(R.color.current_account_blue));

        title.setText("");
        title.setText(errorMessage);
        btnOk.setText(R.string.fund_forget_pay_pwd);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppNavigator.openFundIdentify(FundModifyDividendMethodActivity.this);
                cancelOrForgetDialog.dismiss();
            }
        });

        btnCancel.setText(R.string.dlg_btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrForgetDialog.dismiss();
            }
        });
        Dialog d = new Dialog(this, R.style.Dialog);
        d.setCancelable(true);
        d.setContentView(viewTips, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        cancelOrForgetDialog = d;
        if (canShowDialog(cancelOrForgetDialog)) {
            d.show();
        }
    }

    //获取是否可以修改分红状态
    private void requestChangeDividendStatus(String code) {

        // Loads DMRdividendStatus for the fund, and its status decides whether the password step
        // may start.
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().loadDividendStatus(new AopResponseListener<DMRdividendStatus>() {
            @Override
            public void onSuccess(DMRdividendStatus o, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(o, errorDetected);
                // A null response, null data, or a status other than "0", "1" or "2" only hides
                // the loading dialog and shows nothing else.
                if (o != null && o.getData() != null) {
                    if (BUKEXIUGAI.equals(o.getData().getStatus())) {
                        ToastUtils.showShortToast(getResources().getString(R.string.fund_can_not_modify_dividend_note));
                        // The close runs two seconds after the toast appears, through mHandler.
                        twoSecondFinish();
                    } else if (KEYIXIUGAI.equals(o.getData().getStatus())) {
                        showPwdKeyBoard();
                    } else if (XIUGAIZHONG.equals(o.getData().getStatus())) {
                        ToastUtils.showShortToast(getResources().getString(R.string.fund_modified_dividend_note));
                        twoSecondFinish();
                    }

                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
                hideLoadingDialog();
                // On failure the error also hides the content and shows the no-data text; see
                // handleErr.
                handleErr(objectErrorDetectableModel);
                return super.onFailure(objectErrorDetectableModel);
            }
        }, code);
    }

    //获取分红预览
    private void requestDividendMethod() {
        // Called from init only when code is non-null; its success fills the views through
        // updateUi.
        showLoadingDialog(R.string.loading);
        fundPreveiwDividendManager.getDividendPreview(code, new ViewModelResponseListener<VMRpreviewDividend>() {
            @Override
            public void onSuccess(VMRpreviewDividend VMRpreviewDividend, boolean isLocalData) {
                super.onSuccess(VMRpreviewDividend, isLocalData);
                hideLoadingDialog();
                // A null view model leaves the views as laid out, with dividendType still null.
                if (VMRpreviewDividend != null) {
                    updateUi(VMRpreviewDividend);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
                hideLoadingDialog();
                handleErr(objectErrorDetectableModel);
                return super.onFailure(objectErrorDetectableModel);
            }
        });
    }

    //提交修改分红方式信息
    private void submitDividendMethod(String code, String dividendCode, String pwd, String publicKey) {
        // Sends the fund code, the new method code, the entered password and the fetched public
        // key in one request.
        showLoadingDialog(R.string.loading);
        fundModifyDividendManager.requestTradingDetail(code, dividendCode, pwd, publicKey, new AopResponseListener<DMRtradingDetail>() {

            @Override
            public void onSuccess(DMRtradingDetail DMRfundDividendMethodModify, boolean errorDetected) {
                super.onSuccess(DMRfundDividendMethodModify, errorDetected);
                hideLoadingDialog();
                if (DMRfundDividendMethodModify != null) {
                    // On success the returned data goes to the trading detail screen with a fixed
                    // type string. This activity is not finished here; onReceive finishes it when
                    // ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS arrives.
                    AppNavigator.openTradingDetail(FundModifyDividendMethodActivity.this, DMRfundDividendMethodModify.getData(), "type_fund_modify");
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
                hideLoadingDialog();
                ApiError apiError = objectErrorDetectableModel.getError();
                if (apiError != null) {
                    String emesage = apiError.getMessage();
                    int ecode = apiError.getCode();
                    // When the error model carries no ApiError, nothing is shown beyond hiding the
                    // loading dialog.
                    if (ecode == FOUR_ERROR) {
                        showAgainOrForgetDialog(ecode, emesage);
                    } else if (ecode == FIFTH_ERROR) {
                        showCancelOrForgetDialog(ecode, emesage);
                    } else {
                        handleErr(objectErrorDetectableModel);
                    }
                }
                return super.onFailure(objectErrorDetectableModel);
            }
        });
    }

    //2秒后自动关闭当前界面
    private void twoSecondFinish() {
        // Each call replaces an earlier pending close; onDestroy drops a pending one.
        mHandler.removeMessages(CLOSE_THIS_ACTIVITY);
        // The delay is SPLASH_DISPLAY_LENGHT (2000 ms); mHandler then receives the message and
        // calls finish.
        mHandler.sendEmptyMessageDelayed(CLOSE_THIS_ACTIVITY, SPLASH_DISPLAY_LENGHT);
    }

    //输入交易密码弹框
    private void showPwdKeyBoard() {
        // A new keyboard with the forgot-password link is built each time. Cancelling input does
        // nothing, so the user stays on the method screen.
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {

            }

            @Override
            public void onForgotPwd() {
                forgetPwd();
            }

            @Override
            public void onInputFinish(String password) {
                // Finished input starts the public key fetch, and the fetch's success callback
                // performs the submit.
                requestPublicKey(password);
            }
        }).setShowForgotPwd(true).build();
        keyBoard.show();
    }

    //获取公钥数据
    private void requestPublicKey(final String pwd) {
        // The fund code, the chosen method and the password must all be present; for example, a
        // launch without the extra leaves code null and ends at the toast below.
        if (code != null && !TextUtils.isEmpty(dividendMethod) && !TextUtils.isEmpty(pwd)) {

            showLoadingDialog(R.string.loading);
            FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {

                @Override
                public void onSuccess(DMRpublicKeyH5 publicKeyH5, boolean errorDetected) {
                    super.onSuccess(publicKeyH5, errorDetected);
                    hideLoadingDialog();
                    // A missing or empty key ends the flow silently once the loading dialog is
                    // hidden.
                    if (publicKeyH5 != null && !TextUtils.isEmpty(publicKeyH5.getOrignalPublicKey())) {
                        submitDividendMethod(code, dividendMethod, pwd, publicKeyH5.getOrignalPublicKey());
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
                    // This failure only hides the loading dialog and does not call handleErr, so
                    // the content stays visible.
                    hideLoadingDialog();
                    return super.onFailure(objectErrorDetectableModel);
                }
            });
        } else {
            ToastUtils.showToast("提交修改分红信息失败");
        }
    }

    private void handleErr(ObjectErrorDetectableModel model) {
        // Only a business error whose message is non-empty shows a toast and schedules the close.
        // The two lines after this block always run, so even a null model hides the content and
        // shows the no-data text.
        if (model != null && model.isBusinessError()) {
            ApiError error = model.getError();
            if (!TextUtils.isEmpty(error.getMessage())) {
                ToastUtils.showShortToast(error.getMessage());
                twoSecondFinish();
            }
        }
        mLayoutContent.setVisibility(View.GONE);
        mTxtNoData.setVisibility(View.VISIBLE);
    }

    private void forgetPwd() {
        // Same destination as the forgot-password buttons in both error dialogs.
        AppNavigator.openFundIdentify(FundModifyDividendMethodActivity.this);
    }

    //更新UI界面
    private void updateUi(VMRpreviewDividend dividendPreview) {
        if (dividendPreview != null && !TextUtils.isEmpty(dividendPreview.toString())) {
            // The top tip view is shown with the preview's text only when that text is non-empty,
            // and hidden otherwise.
            if (!TextUtils.isEmpty(dividendPreview.getTopTips())) {
                trade_time_note.setVisibility(View.VISIBLE);
                trade_time_note.setTipText(dividendPreview.getTopTips());
            } else {
                trade_time_note.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dividendPreview.getDividendMethod())) {
                // "0" marks reinvestment as current and "1" marks cash. Any other non-empty value
                // marks neither option but is still stored in dividendType.
                if ("0".equals(dividendPreview.getDividendMethod())) {
                    now_cash.setVisibility(View.INVISIBLE);
                    now_reinvest.setVisibility(View.VISIBLE);
                    chooseBonusReinvestment();
                } else if ("1".equals(dividendPreview.getDividendMethod())) {
                    now_cash.setVisibility(View.VISIBLE);
                    now_reinvest.setVisibility(View.INVISIBLE);
                    chooseCashDividendState();
                }
                dividendType = dividendPreview.getDividendMethod();
                // Confirm starts disabled because the marked option equals dividendType until the
                // user taps the other option.
                dividend_confirm.setEnabled(false);
            }
        }
    }


    @Override
    public void setDataTransferIntentFilter(IntentFilter intentFilter) {
        super.setDataTransferIntentFilter(intentFilter);
        // Registers the action that onReceive checks, so this screen can be closed from elsewhere
        // once the change goes through.
        intentFilter.addAction("ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS");
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        super.onReceive(action, resultCode, bundle);
        AppLog.debug(TAG, "onReceive action = " + action + " activity hashCode = "
                + this.hashCode() + " activityName =" + this.getClass().getSimpleName());

        // Any other action only reaches the base handler and the debug log.
        if ("ACTION_MODIFY_DIVIDEND_METHOD_SUCCESS".equals(action)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending two-second close once the activity is gone.
        mHandler.removeMessages(CLOSE_THIS_ACTIVITY);
        // Dialogs are dismissed and cleared so none outlives the activity's window.
        if (dividendDialog != null) {
            dividendDialog.dismiss();
            dividendDialog = null;
        }
        if (againOrForgetDialog != null) {
            againOrForgetDialog.dismiss();
            againOrForgetDialog = null;
        }
        if (cancelOrForgetDialog != null) {
            cancelOrForgetDialog.dismiss();
            cancelOrForgetDialog = null;
        }

    }
}
