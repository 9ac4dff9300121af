/*
 * Runs a screen for converting fund shares from one fund into another through one of the user's
 * bank card accounts. onCreate reads the out and in fund codes from the intent, binds the views
 * and asks FundTransPreviewManager for a preview; updataUI stores that preview and makes its first
 * card the selected card in info. Every edit of the amount field passes through inputWatcher,
 * which checks the number against info's held share, its minimum transfer share and the preview's
 * minimum hold share, then sets the confirm button and the three-part tip row. Confirm opens a
 * password keyboard, sometimes after a risk dialog, then fetches a public key and submits the
 * transfer. A card list slides in and out from the bottom, and isStartHide together with the
 * shadow view's visibility tells the handlers whether that list is open or closing.
 */
package com.garvifen.mobile.fund.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMRfundTransSubmit;
import com.garvifen.mobile.fund.datamodel.DMtransFundCard;
import com.garvifen.mobile.fund.manager.FundApiManager;
import com.garvifen.mobile.fund.manager.FundTransPreviewManager;
import com.garvifen.mobile.fund.navigation.FundNavigator;
import com.garvifen.mobile.fund.order.FundTransactionType;
import com.garvifen.mobile.fund.viewmodel.VMfundTransPreview;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.ui.widget.GarvifenYellowTipView;

/**
 * Also listens for soft keyboard changes so that a trailing decimal point can be stripped once the
 * keyboard closes.
 */
public class FundTransformActivity extends Base implements Base.OnSoftKeyboardStateChangeListener {

    /**
     * Intent extra holding the code of the fund that receives the shares; requestViewData stops
     * with a toast if this or the out code is empty.
     */
    public static final String INTENT_KEY_IN_CODE = "intent_key_in_code";
    public static final String INTENT_KEY_OUT_CODE = "intent_key_out_code";

    private View fund_sell_info;
    private View fund_buy_info;
    private View fund_bank_info;
    private EditText fund_redeem_amount_input;
    private Button fund_buy_confirm;
    private ImageView bank_close;
    /**
     * whiteView covers the content until the preview loads and is hidden again when the preview
     * succeeds or the public key request fails.
     */
    private View bank_shadow_view, whiteView;
    private View bank_view;

    private TextView sell_title, sell_code, sell_type, buy_title, buy_code, buy_type;
    private TextView bankName, bankCount;
    private ImageView bankLogo, fund_redeem_amount_input_delete;
    private ListView bank_list;

    /**
     * Stays null until the preview request succeeds, so the input watcher, confirm handling and
     * submission all check it first.
     */
    private VMfundTransPreview preview;
    private FundTransPreviewManager manager;
    private String transferInCode, transferOutCode;
    private TextView fund_redeem_all, error_title, error_tips, error_end;
    /**
     * Set to true when a hide animation of the card list starts and reset to false only when a
     * show animation ends, so taps during a hide do not start it a second time.
     */
    private boolean isStartHide = false;
    /**
     * The card the transfer draws from; its held share and minimum transfer share drive the input
     * checks, and its trade account is sent on submit.
     */
    private DMtransFundCard info;
    /**
     * Rebuilt on every showPasswordView call; the close handlers only dismiss it while it is
     * showing.
     */
    private FJRPwdKeyBoard keyBoard;
    private ImageView bankRight;

    private GarvifenYellowTipView fund_tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be found before initCommon and bindCommonData use them, and
        // the manager must exist before requestViewData calls it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_transform);
        resetActionBar();
        parseIntent();
        init();
        manager = new FundTransPreviewManager();
        bindCommonData();
        bindViewEvents();
        initBankList();
        requestViewData();
    }

    /**
     * Registers the click handler once; it reads preview and info at click time, so it works on
     * whatever preview loaded last.
     */
    private void initBankList() {
        bank_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isStartHide) {
                    hideBankList();
                }
                // Cards are matched by their last four digits: tapping the card already selected
                // changes nothing, while another card clears the amount and becomes the selection
                // only if it holds more than zero shares.
                if (!preview.getCards().get(position).getLast4().equals(info.getLast4())) {
                    clearInput();
                    if (preview.getCards().get(position).getHoldShare() > 0) {
                        updataBankCardInfo(preview.getCards().get(position));
                    }
                }
            }
        });
    }

    /**
     * Leaves both codes null when there is no intent, which requestViewData then rejects.
     */
    private void parseIntent() {
        if (getIntent() != null) {
            transferInCode = getIntent().getStringExtra(INTENT_KEY_IN_CODE);
            transferOutCode = getIntent().getStringExtra(INTENT_KEY_OUT_CODE);
        }
    }

    private void init() {
        fund_tips = (GarvifenYellowTipView) findViewById(R.id.fund_tips);
        fund_redeem_all = (TextView) findViewById(R.id.fund_redeem_all);
        error_title = (TextView) findViewById(R.id.error_title);
        error_tips = (TextView) findViewById(R.id.error_tips);
        error_end = (TextView) findViewById(R.id.error_end);
        fund_sell_info = findViewById(R.id.fund_sell_info);
        fund_buy_info = findViewById(R.id.fund_buy_info);
        fund_bank_info = findViewById(R.id.fund_bank_info);
        fund_redeem_amount_input = (EditText) findViewById(R.id.fund_redeem_amount_input);
        fund_redeem_amount_input_delete = (ImageView) findViewById(R.id.fund_redeem_amount_input_delete);
        fund_buy_confirm = (Button) findViewById(R.id.fund_buy_confirm);
        whiteView = findViewById(R.id.whiteView);

        bank_shadow_view = findViewById(R.id.bank_shadow_view);
        bank_close = (ImageView) findViewById(R.id.bank_close);
        bank_view = findViewById(R.id.bank_view);
        bank_list = (ListView) findViewById(R.id.bank_list);

        initCommon();
    }

    /**
     * The sell and buy blocks use the same child ids (name, code, type), so each lookup is scoped
     * to its own container.
     */
    private void initCommon() {
        sell_title = (TextView) fund_sell_info.findViewById(R.id.name);
        sell_code = (TextView) fund_sell_info.findViewById(R.id.code);
        sell_type = (TextView) fund_sell_info.findViewById(R.id.type);

        buy_title = (TextView) fund_buy_info.findViewById(R.id.name);
        buy_code = (TextView) fund_buy_info.findViewById(R.id.code);
        buy_type = (TextView) fund_buy_info.findViewById(R.id.type);

        bankName = (TextView) fund_bank_info.findViewById(R.id.fund_bank_title);
        bankCount = (TextView) fund_bank_info.findViewById(R.id.fund_bank_one_des);
        bankLogo = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_logo);
        bankRight = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_right_img);
    }

    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setBackIcon(R.drawable.ic_back_black_selector).setTitleRes(R.string.fund_trans_title)
                .setBackgroundColor(R.color.ui_base_color_black_light).setShowDivider(true).setRightTextRes(R.string.fund_transform_list_right);
        resetActionbar(config).configActionBar(R.color.ui_base_color_white).setShowActionbarShadow(false);
    }

    private void bindCommonData() {
        sell_type.setText("转出");
        buy_type.setText("转入");
    }

    /**
     * The activity is the click listener for every control and onClick tells them apart by view
     * id.
     */
    private void bindViewEvents() {
        setSoftKeyboardStateChangeListener(this);
        fund_redeem_amount_input.addTextChangedListener(inputWatcher);
        fund_bank_info.setOnClickListener(this);
        fund_redeem_amount_input_delete.setOnClickListener(this);
        fund_redeem_all.setOnClickListener(this);
        fund_buy_confirm.setOnClickListener(this);
        bank_close.setOnClickListener(this);

        // Long press and the selection action mode are blocked, so no copy or paste menu appears
        // and only typed text reaches the watcher.
        fund_redeem_amount_input.setLongClickable(false);
        fund_redeem_amount_input.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Returning false here cancels the selection action mode before any menu is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fund_bank_info:
                // A tap on the card row first closes an open list that is not already closing,
                // otherwise dismisses the password keyboard, and only otherwise opens the card
                // list.
                if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
                    hideBankList();
                } else if (keyBoard != null && keyBoard.isShowing()) {
                    keyBoard.dismiss();
                } else {
                    goToSelectBankCard();
                }
                break;
            case R.id.fund_buy_confirm:
                // The password step is reached directly only when a preview exists and is not
                // flagged beyond risk; every other case, a missing preview included, goes through
                // the risk dialog.
                if (null != preview && !preview.isBeyondRisk())
                    showPasswordView();
                else
                    showRiskEvaluationDlg();

                break;
            case R.id.bank_close:
                hideBankList();
                break;
            case R.id.fund_redeem_all:
                inputMaxSell();
                break;
            case R.id.fund_redeem_amount_input_delete:
                clearInput();
                break;
            default:
                break;
        }

    }

    /**
     * Both choices close the dialog: confirming goes on to the password keyboard anyway, and
     * cancelling opens the risk test for a result.
     */
    private void showRiskEvaluationDlg() {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(true);
        viewStyle.setIconRes(0);
        viewStyle.setText(getString(R.string.fund_buy_risk_evaluation_dlg_title));
        viewStyle.setHint(getString(R.string.fund_buy_risk_evaluation_dlg_msg));
        viewStyle.setUrl(getString(R.string.fund_buy_risk_evaluation_dlg_right_btn));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_buy_risk_evaluation_dlg_left_btn));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ok:
                        showPasswordView();
                        break;
                    case R.id.cancel:
                        resetRiskEvaluation();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);

        // Returning true consumes every key event on the dialog, so back does not close it; back
        // only triggers hideLoadingDialog.
        titleMsgOkCancelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoadingDialog();
                }
                return true;
            }
        });

    }

    @Override
    protected void clickAmount() {
        super.clickAmount();
        FundNavigator.openTransformRule(this);
    }

    /**
     * Normalises and validates the amount after each edit. Branches that call setText make the
     * watcher run again on the new text, which is why some of them return or skip validation in
     * the current pass.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 设置小数位数控制
            String textStr = s.toString();
            // Before the preview arrives, no checks run and the button is left as it is.
            if (preview == null)
                return;
            // 边界处理
            if (TextUtils.isEmpty(textStr)) {
                // An empty field clears the tips, disables confirm and hides the delete icon.
                showErrorTips("", "", "");
                changeButtonStatus(false);
                fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
            } else if (textStr.startsWith(".")) {
                // A leading point is dropped, for example ".5" becomes "5"; the nested watcher
                // pass validates "5", so this pass returns.
                if (textStr.length() > 1) {
                    fund_redeem_amount_input.setText(textStr.substring(1));
                    return;
                } else {
                    fund_redeem_amount_input.setText("");
                }
                changeButtonStatus(false);
                fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);

            } else {
                // 控制前面输入小数点的位数
                if (textStr.contains(".") && textStr.length() - 1 - textStr.toString().indexOf(".") > 2) {
                    textStr = textStr.substring(0, textStr.indexOf(".") + 3);
                    fund_redeem_amount_input.setText(textStr);
                    fund_redeem_amount_input.setSelection(textStr.length());
                }
                // 设置起始不为0的
                if (textStr.toString().trim().substring(0).equals(".")) {
                    textStr = "0" + textStr;
                    fund_redeem_amount_input.setText(textStr);
                    fund_redeem_amount_input.setSelection(2);
                }
                // 控制输入0的位数
                if (textStr.toString().startsWith("0") && textStr.toString().trim().length() > 1
                        && !textStr.toString().substring(1, 2).equals(".")) {
                    fund_redeem_amount_input.setText(textStr.subSequence(1, textStr.length()));
                    fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().length());
                } else {

                    if (!TextUtils.isEmpty(textStr)) {
                        // Exactly "0" shows the below-minimum tip with the card's minimum transfer
                        // share.
                        if (textStr.equals("0") && info != null) {
                            showErrorTips(getString(R.string.fund_trans_input_below_error), Formatter.formatAmountTwoDecimalsPlain(info.getMinTransferShare()), "份");
                        }
                    }

                    // 判断输入正确性
                    double amount = Double.parseDouble(textStr);
                    // A valid amount with no card selected still leaves confirm disabled.
                    if (checkAmountInput(amount)) {
                        if (info != null) {
                            showErrorTips("", "", "");
                            changeButtonStatus(true);
                        } else {
                            changeButtonStatus(false);
                        }
                    } else {
                        // When the whole holding is below the minimum transfer, the field is
                        // locked and confirm is enabled for an amount above zero, because only a full
                        // transfer is allowed.
                        if (isHoldBelowMinTrans()) {
                            fund_redeem_amount_input.setEnabled(false);
                            showErrorTips("可转出份额小于最低转出份额", Formatter.formatAmountTwoDecimalsPlain(info.getMinTransferShare()), "份，需全部转出");
                            fund_redeem_amount_input_delete.setVisibility(View.GONE);
                            fund_redeem_all.setVisibility(View.GONE);
                            changeButtonStatus(amount > 0);
                        } else {
                            changeButtonStatus(false);
                        }
                    }
                    // A disabled field means the amount was set by the code (full holding), so
                    // confirm stays enabled for an amount above zero.
                    if (fund_redeem_amount_input.isEnabled()) {
                        fund_redeem_amount_input_delete.setVisibility(View.VISIBLE);
                    } else {
                        changeButtonStatus(amount > 0);
                        if (!isHoldBelowMinTrans()) {
                            showErrorTips("", "", "");
                        }

                    }

                }
            }
        }
    };

    /**
     * True only when a positive minimum exists and the holding is below it. For example hold 50
     * with minimum 100 gives true, and a minimum of 0 always gives false.
     */
    private boolean isHoldBelowMinTrans() {
        return info != null && info.getMinTransferShare() > 0 && info.getHoldShare() < info.getMinTransferShare();
    }

    /**
     * 检查输入金额的边界 （是否超过持有份额；是否小于最小转出份额；剩余份额是否小于最小保有份额）
     */
    private boolean checkAmountInput(double amount) {
        if (amount == 0.0) { // 输入为0的情况

            return false;
        } else {
            if (info == null) {
                showErrorTips("", "未获取到银行卡信息", "");
                return false;

            }
            // 是否超过持有份额
            if (amount > info.getHoldShare()) {
                showErrorTips(getString(R.string.fund_trans_input_above_error), Formatter.formatAmountTwoDecimalsPlain(info.getHoldShare()), "份");
                return false;
            }
            // 是否小于最小转出份额
            if (amount < info.getMinTransferShare()) {
                showErrorTips(getString(R.string.fund_trans_input_below_error), Formatter.formatAmountTwoDecimalsPlain(info.getMinTransferShare()), "份");
                return false;
            }
            // 剩余份额是否小于最小保有份额
            if (info.getHoldShare() - amount > 0 && (info.getHoldShare() - amount) < preview.getMinHoldShare()) {
                showErrorTips(getString(R.string.fund_sell_input_below_min_hold_share), Formatter.formatAmountTwoDecimalsPlain(preview.getMinHoldShare()), "份，需全部转出");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {

    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        // replace removes every point in the text, which for a value with one trailing point turns
        // "12." into "12"; the caret then moves to the end.
        if (!TextUtils.isEmpty(fund_redeem_amount_input.getText().toString()) && fund_redeem_amount_input.getText().toString().endsWith(".")) {
            fund_redeem_amount_input.setText(fund_redeem_amount_input.getText().toString().replace(".", ""));
            fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().toString().length());
        }
    }

    private void resetRiskEvaluation() {
        AppNavigator.openFundRiskTestForResult(this);
    }

    /**
     * Hides the soft keyboard, locks the amount field, then slides the list up from one full
     * height below its place to its place over 500 ms.
     */
    private void showBankView() {
        hideSoftInput();
        changeViewEvent(false);
        bank_view.setVisibility(View.VISIBLE);
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        mShowAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a finished show animation clears the closing flag.
                isStartHide = false;
            }
        });
        bank_view.startAnimation(mShowAction);
    }

    private void hideSoftInput() {
        // Needs a focused view with a window token. With a non-empty field the keyboard is hidden
        // only if the value is above zero, so it stays up for "0" or "0.0".
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            if (!TextUtils.isEmpty(fund_redeem_amount_input.getText().toString())) {
                if (Double.parseDouble(fund_redeem_amount_input.getText().toString()) > 0) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } else {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showPasswordView() {
        hideSoftInput();
        // A finished password goes to requestPrepareSubmit, and the forgot link starts the
        // identity flow; cancelling does nothing more.
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputCancel() {
            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputFinish(String pwd) {
                requestPrepareSubmit(pwd);

            }
        }).setCancelable(true).build();
        keyBoard.show();
    }

    private void requestPrepareSubmit(final String pwd) {
        // Needs a selected card, a preview, a non-empty amount and a non-empty password; otherwise
        // it only shows a toast.
        if (info != null && preview != null && !TextUtils.isEmpty(fund_redeem_amount_input.getText().toString()) && !TextUtils.isEmpty(pwd)) {
            showUncancelableDialog(R.string.loading);
            FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
                @Override
                public void onSuccess(DMRpublicKeyH5 object, boolean errorDetected) {
                    super.onSuccess(object, errorDetected);
                    hideUncancelableDialog();
                    // A response without a public key just closes the loading dialog and submits
                    // nothing.
                    if (object != null && !TextUtils.isEmpty(object.getOrignalPublicKey())) {
                        requestTransSubmit(pwd, object.getOrignalPublicKey());
                    }
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    hideUncancelableDialog();
                    handleError(error);
                    whiteView.setVisibility(View.GONE);
                    return super.onFailure(error);
                }
            });
        } else {
            toast("提交卖出信息失败");
        }
    }

    /**
     * Sends the selected card's trade account, the in and out codes taken from the preview rather
     * than the intent, the raw text of the amount field, the password and the public key.
     */
    private void requestTransSubmit(String pwd, String publicKey) {
        showUncancelableDialog(R.string.loading);
        FundApiManager.getInstance().submitTransform(new AopResponseListener<DMRfundTransSubmit>() {
            @Override
            public void onSuccess(DMRfundTransSubmit object, boolean errorDetected) {
                super.onSuccess(object, errorDetected);
                hideUncancelableDialog();
                // Only a response carrying an apply id opens the result screen, which is opened
                // without a way back and tagged with the convert transaction type.
                if (object != null && object.getData() != null && !TextUtils.isEmpty(object.getData().getApplyId())) {
                    FundNavigator.openResultNoBack(FundTransformActivity.this, object.getData().getApplyId(), FundTransactionType.TYPE_CONVERT.getKey());
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideUncancelableDialog();
                handleError(error);
                return super.onFailure(error);
            }
        }, info.getTradeAccount(), preview.getTransferInCode(), preview.getTransferOutCode(), fund_redeem_amount_input.getText().toString(), pwd, publicKey);
    }

    /**
     * Two specific error codes that carry a message get their own password dialogs; other business
     * errors with a message become a toast, and an error with no inner error shows nothing.
     */
    private void handleError(ObjectErrorDetectableModel error) {
        if (error.getError() != null) {
            if (error.getError().getCode() == -20040 && !TextUtils.isEmpty(error.getError().getMessage())) {
                showPWDErrorDlg(error.getError().getMessage());
            } else if (error.getError().getCode() == -20041 && !TextUtils.isEmpty(error.getError().getMessage())) {
                showPWDError5Dlg(error.getError().getMessage());
            } else {
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage())) {
                    toast(error.getError().getMessage());
                }
            }
        }
    }

    /**
     * Confirming starts the forgot-password flow, while the other button reopens the password
     * keyboard for another try; both close the dialog.
     */
    private void showPWDErrorDlg(String msg) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ok://忘记密码
                        forgetFundPwd();
                        break;
                    case R.id.cancel:
                        showPasswordView();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    /**
     * Unlike showPWDErrorDlg, only the confirm button acts (forgot password); the other one just
     * closes the dialog without reopening the keyboard.
     */
    private void showPWDError5Dlg(String msg) {
        ViewStyle viewStyle = new ViewStyle();
        viewStyle.setVisible(false);
        viewStyle.setIconRes(8);
        viewStyle.setHint(msg);
        viewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        viewStyle.setColor(Color.parseColor("#007aff"));
        viewStyle.setTag(getString(R.string.dlg_btn_cancel));
        viewStyle.setBackgroundColor(Color.parseColor("#007aff"));
        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ok://忘记密码
                        forgetFundPwd();
                        break;
                    default:
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, viewStyle);
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    private void bindBankListData() {
        // A new adapter is set on each open, so the check mark follows the card selected at that
        // moment.
        bank_list.setAdapter(new BankListAdapter());
    }

    /**
     * Slides the list down by its own height over 500 ms. Only when the animation ends are the
     * shadow hidden and the amount field unlocked, and the other handlers read that shadow's
     * visibility to tell whether the list is open.
     */
    private void hideBankList() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isStartHide = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bank_shadow_view.setVisibility(View.GONE);
                changeViewEvent(true);
            }
        });
        bank_view.startAnimation(mHiddenAction);
    }

    /**
     * checkHoldAndMinTrans can enable the field itself, so the setEnabled call after it sets the
     * final state. The field stays locked for a card without shares or with a holding below the
     * minimum transfer.
     */
    private void changeViewEvent(boolean enable) {
        if (info != null && info.getHoldShare() > 0 && checkHoldAndMinTrans()) {
            fund_redeem_amount_input.setEnabled(enable);
        } else {
            fund_redeem_amount_input.setEnabled(false);
        }
    }

    private void goToSelectBankCard() {
        // Does nothing until a preview with a card list has loaded.
        if (preview == null || preview.getCards() == null)
            return;
        // The shadow is made visible before the animation, so back and outside taps treat the list
        // as open right away.
        bank_shadow_view.setVisibility(View.VISIBLE);
        bindBankListData();
        showBankView();
    }

    private void inputMaxSell() {
        if (info != null) {
            // Fills in the holding as String.valueOf gives it, for example 1234.5 becomes
            // "1234.5"; the watcher then cuts longer decimals to two places.
            fund_redeem_amount_input.setText(String.valueOf(info.getHoldShare()));
            fund_redeem_amount_input.setSelection(fund_redeem_amount_input.getText().length());
        }
    }

    private void clearInput() {
        // Setting empty text runs the watcher's empty branch, which also clears the tips and
        // disables confirm.
        fund_redeem_amount_input.setText("");
        fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
    }

    private void requestViewData() {
        if (TextUtils.isEmpty(transferOutCode) || TextUtils.isEmpty(transferInCode)) {
            toast("请求数据错误，请稍后再试");
            return;
        }
        this.showLoadingDialog(R.string.loading);
        // The manager is given the out code first and the in code second.
        this.manager.loadTransPreview(new ViewModelResponseListener<VMfundTransPreview>() {
            @Override
            public void onSuccess(VMfundTransPreview object, boolean fromCache) {
                super.onSuccess(object, fromCache);
                whiteView.setVisibility(View.GONE);
                hideLoadingDialog();
                updataUI(object);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                // On failure the preview stays null, so the confirm button remains disabled.
                changeButtonStatus(false);
                if (error.isBusinessError() && !TextUtils.isEmpty(error.getError().getMessage()))
                    toast(error.getError().getMessage());
                return super.onFailure(error);
            }
        }, transferOutCode, transferInCode);
    }

    private void updataUI(VMfundTransPreview preview) {
        // Assigned before the null check, so a null result also clears any earlier preview.
        this.preview = preview;
        if (preview == null)
            return;
        if (!TextUtils.isEmpty(preview.getTopTips())) {
            fund_tips.setVisibility(View.VISIBLE);
            fund_tips.setTipText(preview.getTopTips());
        } else {
            fund_tips.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(preview.getTransferOutName())) {
            sell_title.setText(preview.getTransferOutName());
        }
        // The code line joins type and code with no separator, and either part is skipped when
        // empty.
        StringBuilder transOut = new StringBuilder();
        if (!TextUtils.isEmpty(preview.getTransferOutType())) {
            transOut.append(preview.getTransferOutType());
        }
        if (!TextUtils.isEmpty(preview.getTransferOutCode())) {
            transOut.append(preview.getTransferOutCode());
        }
        sell_code.setText(transOut.toString());

        StringBuilder transIn = new StringBuilder();
        if (!TextUtils.isEmpty(preview.getTransferInType())) {
            transIn.append(preview.getTransferInType());
        }
        if (!TextUtils.isEmpty(preview.getTransferInCode())) {
            transIn.append(preview.getTransferInCode());
        }
        buy_code.setText(transIn.toString());

        if (!TextUtils.isEmpty(preview.getTransferInName())) {
            buy_title.setText(preview.getTransferInName());
        }

        // The first card becomes the selection and fills the card row.
        if (preview.getCards() != null && preview.getCards().size() > 0) {
            info = preview.getCards().get(0);
            updataBankCardInfo(info);
            if (preview.getCards().size() > 1) {
                bankRight.setVisibility(View.VISIBLE);
            } else {
                bankRight.setVisibility(View.INVISIBLE);
            }
        }

        // Switching cards is possible only with more than one card; otherwise the row is disabled
        // and its arrow hidden.
        if (preview.getCards() != null && preview.getCards().size() > 1) {
            bankRight.setVisibility(View.VISIBLE);
            fund_bank_info.setEnabled(true);
        } else {
            bankRight.setVisibility(View.INVISIBLE);
            fund_bank_info.setEnabled(false);
        }

        if (info != null) {
            // With a holding below the minimum transfer, the field is locked and filled with the
            // full holding, formatted half up. preview is already set, so the watcher validates
            // that text at once.
            if (info.getMinTransferShare() > 0 && info.getHoldShare() < info.getMinTransferShare()) {
                fund_redeem_amount_input.setEnabled(false);
                fund_redeem_amount_input.setText(Formatter.getHalfUpFormat().format(info.getHoldShare()));
            } else {
                fund_redeem_amount_input.setEnabled(true);
            }

        } else {
            changeButtonStatus(false);
        }
    }

    /**
     * Shows the card, then unlocks the field or resets it, and finally calls checkHoldAndMinTrans,
     * which can override the enabled state set here.
     */
    private void updataBankCardInfo(DMtransFundCard info) {
        this.info = info;
        if (!TextUtils.isEmpty(info.getBankName())) {
            StringBuilder sbu = new StringBuilder();
            sbu.append(info.getBankName());
            if (!TextUtils.isEmpty(info.getLast4())) {
                // The label is the bank name followed by the last four digits in full-width
                // brackets, for example "（尾号1234）".
                sbu.append("（尾号").append(info.getLast4()).append("）");
            }
            bankName.setText(sbu.toString());
        }
        if (info.getHoldShare() > 0) {
            fund_redeem_amount_input.setEnabled(true);

            fund_redeem_amount_input.setFocusable(true);
            fund_redeem_amount_input.requestFocus();
            fund_redeem_amount_input.setFocusableInTouchMode(true);

            fund_redeem_all.setEnabled(true);
            fund_redeem_amount_input.setHint(getString(R.string.fund_trans_input_hint, Formatter.formatAmountTwoDecimalsPlain(info.getHoldShare())));
        } else {
            // For a card without shares, "0.00" passes through the watcher, which parses it as
            // zero and keeps confirm disabled.
            fund_redeem_amount_input.setText("0.00");
            fund_redeem_amount_input.setEnabled(false);
            fund_redeem_amount_input.setFocusable(false);
            fund_redeem_all.setEnabled(false);
            fund_redeem_amount_input_delete.setVisibility(View.INVISIBLE);
        }
        checkHoldAndMinTrans();
        bankCount.setText(getString(R.string.fund_trans_bank_count, Formatter.formatAmountTwoDecimalsPlain(info.getHoldShare())));
        ImageLoadManager.displayWithOptions(info.getAndroidBankImg(), bankLogo, ImageLoadConfig.optionsWithReset(R.drawable.ic_default_bank_logo));
    }

    /**
     * Returns true when the card may take a free amount. In the below-minimum case it locks the
     * field, fills in the whole holding and shows the full-transfer tip; otherwise it unlocks the
     * field and refreshes the tips for the current text.
     */
    private boolean checkHoldAndMinTrans() {
        boolean enable = false;
        if (isHoldBelowMinTrans()) {
            fund_redeem_amount_input.setEnabled(false);
            fund_redeem_amount_input.setText(Formatter.getHalfUpFormat().format(info.getHoldShare().doubleValue()));
            showErrorTips("可转出份额小于最低转出份额", Formatter.formatAmountTwoDecimalsPlain(info.getMinTransferShare()), "份，需全部转出");
            fund_redeem_amount_input_delete.setVisibility(View.GONE);
            fund_redeem_all.setVisibility(View.INVISIBLE);
        } else {
            fund_redeem_all.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(fund_redeem_amount_input.getText().toString())) {
                double ac = Double.parseDouble(fund_redeem_amount_input.getText().toString());
                // An amount equal to the whole holding skips the checks and clears the tips; any
                // other positive amount is checked again against the new card.
                if (ac > 0 && ac != info.getHoldShare()) {
                    checkAmountInput(ac);
                } else {
                    showErrorTips("", "", "");
                }
            } else {
                showErrorTips("", "", "");
            }
            fund_redeem_amount_input.setEnabled(true);
            enable = true;
        }
        return enable;
    }

    private void changeButtonStatus(boolean enable) {
        fund_buy_confirm.setEnabled(enable);
        if (enable) {
            fund_buy_confirm.setTextColor(Color.WHITE);
        } else {
            fund_buy_confirm.setTextColor(Color.WHITE);
        }
    }

    /**
     * The tip row is title, value and unit shown side by side; passing three empty strings clears
     * it.
     */
    private void showErrorTips(String title, String tip, String endTip) {
        error_tips.setText(tip);
        error_title.setText(title);
        error_end.setText(endTip);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open card list first and finishes the screen only when the list is
        // closed.
        if (bank_shadow_view.getVisibility() == View.VISIBLE) {
            hideBankList();

        } else {
            finish();
        }
    }

    @Override
    protected void clickedLeft() {
        // The title-bar back button first dismisses the password keyboard, then closes an open
        // list that is not already closing, and otherwise finishes.
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        } else if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
            hideBankList();
        } else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity hides the soft keyboard and, while the list is open
        // and not closing, closes it and consumes the event.
        hideSoftInput();
        if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
            hideBankList();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reads preview's card list on every call, so it expects a loaded preview with a non-null
     * list, which goToSelectBankCard ensures before setting it.
     */
    private class BankListAdapter extends BaseAdapter {

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return preview.getCards().get(position);
        }

        @Override
        public int getCount() {
            return preview.getCards().size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_sell_bank_item, null);
                viewHolder = new ViewHolder();
                viewHolder.bankTitle = (TextView) convertView.findViewById(R.id.title);
                viewHolder.select = (ImageView) convertView.findViewById(R.id.select);
                viewHolder.count = (TextView) convertView.findViewById(R.id.count);
                viewHolder.bg_view = (LinearLayout) convertView.findViewById(R.id.bg_view);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            DMtransFundCard mCard = preview.getCards().get(position);
            // Cards without shares are drawn on a grey background; picking one clears the input
            // but leaves the selection unchanged.
            if (mCard.getHoldShare() > 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#ededed"));
            }
            viewHolder.count.setText(getString(R.string.fund_trans_bank_count, Formatter.formatAmountTwoDecimalsPlain(mCard.getHoldShare())));
            viewHolder.bankTitle.setText(mCard.getBankName() + " (尾号" + mCard.getLast4() + ")");
            // The check mark is chosen by trade account here, while the item click compares last
            // four digits.
            if (mCard.getTradeAccount().equals(info.getTradeAccount())) {
                viewHolder.select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.select.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Cached in the row's tag so that recycled rows skip the findViewById lookups.
         */
        private class ViewHolder {
            public TextView bankTitle;
            public ImageView select;
            public TextView count;
            public LinearLayout bg_view;
        }

    }

}
