/*
 * Runs a screen that withdraws money from a cash fund account to a bank card. onCreate finds the
 * views, binds events and then loads a preview. That preview's data fills the hint, the card row,
 * the quick and normal options and the amount limits. The amount watcher and the option boxes both
 * go through checkInput, which decides whether confirm is enabled. Confirm opens a password
 * keyboard, and the password is posted with a public key fetched first. Three seconds after the
 * submit returns, the trade detail is queried and opened. A sliding card list lets the user switch
 * cards or add one, and isStartHide stops a second hide from starting while one is running.
 */
package com.garvifen.mobile.fund.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.ViewStyle;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.datamodel.DMCashBuy;
import com.garvifen.mobile.fund.datamodel.DMFundCashRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRCashBuy;
import com.garvifen.mobile.fund.datamodel.DMRFundCashRedeemPreview;
import com.garvifen.mobile.fund.datamodel.DMRfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMRtradingDetail;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ImageLoadConfig;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets its dialogs, toasts, user() and title bar helpers from the base class, and registers itself
 * there as the soft keyboard listener in bindViewEvent.
 */
public class FundCashRedeemActivity extends Base implements Base.OnSoftKeyboardStateChangeListener {


    private View bank_view;
    private View bank_shadow_view;
    private View fund_bank_info;
    private View contentView;
    private ImageView bankLogo;
    private ImageView bankRight;
    private ImageView bank_close;
    private ImageView fund_buy_amount_input_delete;
    private TextView bankTitle;
    private TextView fund_buy_confirm;
    private TextView fund_tips;
    private TextView fund_des_tip;
    private TextView error_tips;
    private TextView mTxtRedeemAll;
    private TextView mTxtRedeemDesc;

    private EditText fund_buy_amount_input;
    /**
     * Last amount parsed by the text watcher and the value checkInput validates. Empty text does
     * not update it, so checkAmountInput checks the field text before using this number.
     */
    double inputAmount;

    private ListView bank_list;
    private CheckBox mCbQuick;
    private CheckBox mCbNormal;
    private View mLyQuick;
    private View mLyNormal;
    private TextView mTxtRedeemDesc1;
    private TextView mTxtRedeemDesc2;
    private TextView mTxtRedeemTip;

    /**
     * Selected card. It starts as the first card of the preview and changes through a list tap.
     * requestToPay needs it non-null with a trade account.
     */
    private DMfundBuyCardInfo mBuyCardInfo;
    /**
     * True from the start of a hide animation until the next show animation ends. While it is
     * true, back, touches, list taps and amount taps do not start another hide.
     */
    private boolean isStartHide = false;
    /**
     * Preview from the server, null until the preview request succeeds. The watcher ignores edits
     * while it is null because every limit comes from here.
     */
    private DMFundCashRedeemPreview data;
    private FJRPwdKeyBoard keyBoard;
    /**
     * Detail of the last queried trade, kept so goToTradingDetail can pass it on.
     */
    private DMtradingDetailData mtradingDetailData;
    /**
     * Data of the withdrawal submit response. It supplies the apply id and trade type for the
     * detail query.
     */
    private DMCashBuy submit;
    /**
     * Lets updateUI select the first card of the preview. updateBankInfo clears it, and a card
     * change or the add-card flow sets it again.
     */
    private boolean canRefresh = true;
    /**
     * Second flag that also lets updateUI select the first card. updateBankInfo clears it together
     * with canRefresh.
     */
    private boolean isAddCardRefresh = false;
    /**
     * Whether the last checkInput found the amount valid. The check box listeners enable confirm
     * only when this is set.
     */
    private boolean mIsAmountAlready;
    /**
     * Available amount from the preview, used for the field hint and the "all" button.
     */
    private double mAvailableAmount;
    /**
     * The withdrawWay value sent on submit: 1 when the quick box was last chosen, otherwise 0.
     */
    private int mRedeemType = 1;

    /**
     * Views must be found before events are bound. The preview request comes last so its callbacks
     * find every view ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fund_cash_redeem);
        resetActionBar();
        initCommon();
        bindViewEvent();
        hideSoftInput();
        requestForViewData();
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
    }

    /**
     * When the keyboard closes on text ending in a dot, the dots are removed and the cursor moves
     * to the end, so "12." becomes "12".
     */
    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        if (!TextUtils.isEmpty(fund_buy_amount_input.getText().toString()) && fund_buy_amount_input.getText().toString().endsWith(".")) {
            fund_buy_amount_input.setText(fund_buy_amount_input.getText().toString().replace(".", ""));
            fund_buy_amount_input.setSelection(fund_buy_amount_input.getText().toString().length());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One listener serves every clickable view, and the view id picks the action.
        switch (v.getId()) {
            case R.id.fund_bank_info:
                // The card row does nothing until the preview holds a card list. After that, it
                // opens or closes the sliding list depending on whether the shadow is visible.
                if (this.data == null || this.data.getCards() == null) {
                    return;
                } else {
                    if (bank_shadow_view.getVisibility() == View.VISIBLE) {
                        hideBankList();
                    } else {
                        showBankListDlgView();
                    }
                }
                break;
            case R.id.fund_buy_amount_input_delete:
                clearInput();
                break;
            case R.id.fund_buy_confirm:
                showPasswordView();
                break;
            case R.id.bank_shadow_view:
                bank_shadow_view.setVisibility(View.GONE);
                break;
            case R.id.bank_close:
                this.hideBankList();
                break;
            case R.id.txt_all:
                // Fills the field with the available amount rounded half up. The watcher then
                // checks it exactly as it checks typed text.
                fund_buy_amount_input.setText(Formatter.formatHalfUp(mAvailableAmount));
                break;
            case R.id.txt_redeem_desc:
                if (!TextUtils.isEmpty(data.getWithdrawUrl())) {
                    PageRouter.routePage(this, data.getWithdrawUrl(), false);
                }
                break;
            // Quick passes 1 and normal passes 2. changeRedeemType turns any value other than 1
            // into withdrawWay 0.
            case R.id.ly_redeem_quick:
                changeRedeemType(1);
                break;
            case R.id.ly_redeem_normal:
                changeRedeemType(2);
                break;
        }
    }

    /**
     * Keeps the two boxes mutually exclusive, then checks the amount again, because only the quick
     * way has a per-deal limit in checkAmountInput. checkInput runs after both box listeners, so
     * it sets the final state of confirm.
     */
    private void changeRedeemType(int type) {
        if (type == 1) {
            mRedeemType = 1;
            mCbQuick.setChecked(true);
            mCbNormal.setChecked(false);
        } else {
            mRedeemType = 0;
            mCbNormal.setChecked(true);
            mCbQuick.setChecked(false);
        }
        checkInput();
    }

    /**
     * Slides the card panel up from one panel height below its place over 500 ms. isStartHide is
     * cleared only when this animation ends.
     */
    private void showBankView() {
        bank_view.setVisibility(View.VISIBLE);
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        translate.setDuration(500);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isStartHide = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bank_view.startAnimation(translate);
    }

    /**
     * A new adapter is set every time the list opens, so the rows show the current cards and the
     * current selection mark.
     */
    private void bindBankListData() {
        if (this.data != null && this.data.getCards() != null) {
            //设置适配器
            BankListAdapter adapter = new BankListAdapter();
            bank_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Slides the panel down by its own height over 500 ms. The shadow is hidden, and the card row
     * and amount field are enabled, only when the animation ends.
     */
    private void hideBankList() {
        TranslateAnimation translate = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        translate.setDuration(500);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set at the start so taps during the 500 ms do not start the animation again.
                isStartHide = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bank_shadow_view.setVisibility(View.GONE);
                changeViewEvent(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        bank_view.startAnimation(translate);
    }

    /**
     * Hides the soft keyboard and builds a new password keyboard each time. A finished password
     * goes to requestToPay, and the forgot link opens the fund identify page.
     */
    private void showPasswordView() {
        hideSoftInput();
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {

            @Override
            public void onInputCancel() {
            }

            @Override
            public void onForgotPwd() {
                forgetFundPwd();
            }

            @Override
            public void onInputFinish(String str) {
                requestToPay(str);
            }
        }).setCancelable(true).build();
        keyBoard.show();
    }

    /**
     * Needs amount text and a card with a trade account, otherwise it toasts a failure and stops.
     * It shows a loading dialog the user cannot cancel and fetches a public key. The dialog stays
     * open through the submit and the timer until requestTradingDetail or a failure closes it.
     */
    private void requestToPay(final String pwd) {
        if (TextUtils.isEmpty(fund_buy_amount_input.getText().toString()) || mBuyCardInfo == null || TextUtils.isEmpty(mBuyCardInfo.getTradeAccount())) {
            toast("提交申请失败");
            return;
        }
        showUnCancelableLoadingDialog(R.string.loading);
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // Without a public key the body cannot be built, so the flow ends here and closes
                // its own dialog.
                if (response == null || TextUtils.isEmpty(response.getOrignalPublicKey())) {
                    hideLoadingDialog();
                    toast("提交申请失败");
                    return;
                }
                requestForH5TestPay(pwd, response.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectable) {
                hideLoadingDialog();
                if (detectable.isBusinessError() && !TextUtils.isEmpty(detectable.getError().getMessage())) {
                    toast(detectable.getError().getMessage());
                }
                return super.onFailure(detectable);
            }
        });

    }

    /**
     * Posts a JSON body to the h5 host with the trade account, password, amount and withdrawWay.
     * The amount is the field text as typed, such as "100.5", not the parsed double.
     */
    private void requestForH5TestPay(String pwd, String publicKey) {
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "/fund/trade/cashWithdrawSubmit");
        param.ext(this.user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(Request.Method.POST);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradeAccount", mBuyCardInfo.getTradeAccount());
        params.put("tradePwd", pwd);
        params.put("amount", fund_buy_amount_input.getText().toString());
        params.put("withdrawWay", String.valueOf(mRedeemType));
        // the body is encrypted with the public key fetched before
        param.setEncryptionData(publicKey, params);
        param.setDataModelClass(DMRCashBuy.class);
        param.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_JSON);
        param.build();
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRCashBuy>() {
            @Override
            public void onSuccess(DMRCashBuy response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // submit is read only when the timer finishes three seconds later, after this
                // callback has stored it. The loading dialog stays open until then.
                startWaiteLoading();
                submit = response.getData();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectable) {
                // The error is handled before the dialog closes, so any error dialog appears right
                // after the loading dialog goes away.
                handleError(detectable);
                hideLoadingDialog();
                return super.onFailure(detectable);
            }
        });
    }

    /**
     * Picks the reaction by error code: -20040 opens the dialog whose cancel retries, -20041 opens
     * the one offering only the reset path, and other business errors are toasted. Each branch
     * needs a message. A known code without a message falls to the last branch, which also needs
     * one, so nothing is shown.
     */
    private void handleError(ObjectErrorDetectableModel model) {
        if (model.getError() != null) {
            if (model.getError().getCode() == -20040 && !TextUtils.isEmpty(model.getError().getMessage())) {
                showPWDErrorDlg(model.getError().getMessage());
            } else if (model.getError().getCode() == -20041 && !TextUtils.isEmpty(model.getError().getMessage())) {
                showPWDError5Dlg(model.getError().getMessage());
            } else if (!TextUtils.isEmpty(model.getError().getMessage()) && model.isBusinessError() && !TextUtils.isEmpty(model.getError().getMessage())) {
                toast(model.getError().getMessage());
            }
        }
    }

    /**
     * Cancel reopens the password keyboard for another try, and OK opens the forgot password page.
     * The dialog closes after either button.
     */
    private void showPWDErrorDlg(String message) {
        ViewStyle mViewStyle = new ViewStyle();
        mViewStyle.setVisible(false);
        mViewStyle.setIconRes(8);
        mViewStyle.setHint(message);
        mViewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        mViewStyle.setColor(Color.parseColor("#007aff"));
        mViewStyle.setTag(getString(R.string.fund_reset_pay_pwd));
        mViewStyle.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cancel:
                        showPasswordView();
                        break;
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, mViewStyle);
    }

    /**
     * Only OK has an action, which opens the forgot password page. Any other button just closes
     * the dialog, so there is no retry from here.
     */
    private void showPWDError5Dlg(String message) {
        ViewStyle mViewStyle = new ViewStyle();
        mViewStyle.setVisible(false);
        mViewStyle.setIconRes(8);
        mViewStyle.setHint(message);
        mViewStyle.setUrl(getString(R.string.fund_forget_pay_pwd));
        mViewStyle.setColor(Color.parseColor("#007aff"));
        mViewStyle.setTag(getString(R.string.dlg_btn_cancel));
        mViewStyle.setBackgroundColor(Color.parseColor("#007aff"));

        showTitleMsgOkCancelDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        forgetFundPwd();
                        break;
                }
                hideTitleMsgOkCancelDialog();
            }
        }, mViewStyle);
    }

    private void forgetFundPwd() {
        AppNavigator.openFundIdentify(this);
    }

    // waits three seconds before querying the trade result
    private void startWaiteLoading() {
        // Ticks every second, but only onFinish acts.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                requestTradingDetail();
            }
        }.start();
    }

    private void requestTradingDetail() {
        // submit is the withdrawal submit's data. Without it the flow ends here and closes the
        // dialog opened in requestToPay.
        if (submit == null) {
            hideLoadingDialog();
            toast("查询交易结果失败");
            return;
        }
        // GET request with the apply id and cash trade type from the submit data. The response
        // goes to checkTradingStatus after the loading dialog closes.
        VolleyRequestParam param = VolleyRequestParam.newInstance(App.getInstance(), "/fund/account/cashTradingDetail");
        param.ext(this.user());
        param.setHostType(ApiRequest.HostType.h5);
        param.setMethod(Request.Method.GET);
        param.add("applyId", submit.getApply());
        param.add("cashTradeType", submit.getCashTradeType());
        param.setDataModelClass(DMRtradingDetail.class);
        param.build();
        FundManager.getInstance().sendRequest(param, new AopResponseListener<DMRtradingDetail>() {
            @Override
            public void onSuccess(DMRtradingDetail response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                checkTradingStatus(response.getData());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectable) {
                hideLoadingDialog();
                if (detectable.isBusinessError() && !TextUtils.isEmpty(detectable.getError().getMessage())) {
                    toast(detectable.getError().getMessage());
                }
                return super.onFailure(detectable);
            }
        });
    }

    /**
     * Stores the detail. A pay failure toasts its own description, or a general failure text when
     * there is none, and the screen stays open. Any other status opens the trading detail page.
     */
    private void checkTradingStatus(DMtradingDetailData detailData) {
        if (detailData == null) {
            toast("查询交易结果失败");
        } else {
            this.mtradingDetailData = detailData;
            if (detailData.isPayFailure()) {
                if (!TextUtils.isEmpty(detailData.getPayFailureDesc())) {
                    toast(detailData.getPayFailureDesc());
                } else {
                    toast("查询交易结果失败");
                }
            } else {

                goToTradingDetail();
            }
        }
    }

    /**
     * Passes the stored detail with the cash redeem type from AssetFlowManager. If no detail is
     * stored, it does nothing.
     */
    private void goToTradingDetail() {
        if (this.mtradingDetailData != null) {
            AppNavigator.openTradingDetail(this, this.mtradingDetailData, AssetFlowManager.CASH_REDEEM_TYPE);
        }
    }

    /**
     * Uses the window token of the focused view. When no view has focus, nothing is hidden.
     */
    private void hideSoftInput() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the error line and empties the field. Once data is loaded, the watcher then sees empty
     * text, disables confirm and hides the delete icon.
     */
    private void clearInput() {
        this.showNormalBottomView();
        fund_buy_amount_input.setText("");
        fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
    }

    /**
     * Success shows the content view and fills it from the preview. Failure hides the content and
     * disables confirm, and toasts only business errors that carry a message.
     */
    private void requestForViewData() {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getFundCashRedeemPreview(new AopResponseListener<DMRFundCashRedeemPreview>() {
            @Override
            public void onSuccess(DMRFundCashRedeemPreview response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                hideLoadingDialog();
                contentView.setVisibility(View.VISIBLE);
                data = response.getData();
                updateUI(data);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectable) {
                hideLoadingDialog();
                changeButtonStatus(false);
                contentView.setVisibility(View.GONE);
                if (detectable.isBusinessError() && !TextUtils.isEmpty(detectable.getError().getMessage())) {
                    toast(detectable.getError().getMessage());
                }
                return super.onFailure(detectable);
            }
        });
    }

    /**
     * Fills the screen from a non-null preview. When the preview reports bindCard, the card row
     * loses its arrow, tip and click listener; otherwise the row can open the list.
     */
    private void updateUI(DMFundCashRedeemPreview preview) {
        if (preview != null) {
            if (!TextUtils.isEmpty(preview.getTopTips())) {
                fund_tips.setVisibility(View.VISIBLE);
                fund_tips.setText(preview.getTopTips());
            } else {
                fund_tips.setVisibility(View.GONE);
            }
            if (preview.isBindCard()) {
                bankRight.setVisibility(View.GONE);
                fund_bank_info.setOnClickListener(null);
                fund_des_tip.setVisibility(View.GONE);
            } else {
                fund_des_tip.setVisibility(View.VISIBLE);
                bankRight.setVisibility(View.VISIBLE);
                fund_bank_info.setOnClickListener(this);
            }

            // The available amount feeds the hint, the "all" button and nothing else here.
            // checkAmountInput reads its limits from data itself.
            mAvailableAmount = preview.getAvailableAmount();
            fund_buy_amount_input.setHint("可提现" + Formatter.formatAmountTwoDecimals(mAvailableAmount) + "元");

            if (preview.getCards() != null) {
                // Selects the first card only while a refresh flag is set. updateBankInfo clears
                // both flags, so another pass through here keeps the user's card unless a flag was
                // set again.
                if (preview.getCards().size() > 0 && (canRefresh || isAddCardRefresh)) {
                    mBuyCardInfo = preview.getCards().get(0);
                    updateBankInfo();
                }
            } else {
                // Without a card list there is no card to pay to, so confirm stays disabled.
                changeButtonStatus(false);
            }

            // The footer count check adds the add-card row only once, even if updateUI runs again.
            // Tapping the row starts the add-card flow and slides the list away unless it is
            // already hiding.
            if (this.data != null && this.bank_list.getFooterViewsCount() == 0) {
                View child = getLayoutInflater().inflate((R.layout.wt_fund_bank_card_add), null);
                bank_list.addFooterView(child);
                child.setOnClickListener(v -> {
                    toAddBank();
                    if (!isStartHide) {
                        hideBankList();
                    }
                });
            }

            if (this.data != null && this.data.getQuickWithdrawDetail() != null && !TextUtils.isEmpty(this.data.getQuickWithdrawDetail().getDesc())) {
                mTxtRedeemDesc1.setText(this.data.getQuickWithdrawDetail().getDesc());
            }
            if (!TextUtils.isEmpty(this.data.getNormalWithdrawDesc())) {
                mTxtRedeemDesc2.setText(this.data.getNormalWithdrawDesc());
            }
            if (!TextUtils.isEmpty(this.data.getFrozenAmountTip())) {
                mTxtRedeemTip.setText(this.data.getFrozenAmountTip());
            }

            // With both ways allowed, quick is checked and mRedeemType keeps its value. With one
            // way allowed, only that way is enabled and checked, and mRedeemType becomes 1 for
            // quick-only and 0 otherwise. With neither allowed, both boxes end unchecked and the
            // type is 0.
            if (this.data.isQuickWithdrawOk() && this.data.isNormalWithdrawOk()) {
                mLyQuick.setEnabled(true);
                mLyNormal.setEnabled(true);
                mCbQuick.setChecked(true);
                mCbNormal.setChecked(false);
            } else {
                mRedeemType = this.data.isQuickWithdrawOk() ? 1 : 0;
                mLyQuick.setEnabled(this.data.isQuickWithdrawOk());
                mCbQuick.setChecked(this.data.isQuickWithdrawOk());
                mLyNormal.setEnabled(this.data.isNormalWithdrawOk());
                mCbNormal.setChecked(this.data.isNormalWithdrawOk());
            }
        }
    }

    /**
     * Fetches the fund account info and opens the add-bank page with it. A failure toasts the
     * error message, and a not-logged-in reply opens the login page.
     */
    private void toAddBank() {
        showLoadingDialog(R.string.loading);
        FundManager.getInstance().getFundAccountInfo(new AopResponseListener<DMRfundAccountInfo>() {
            @Override
            public void onSuccess(DMRfundAccountInfo response, boolean errorDetected) {
                hideLoadingDialog();
                super.onSuccess(response, errorDetected);
                DMfundAccountInfo account_info = response.getData();
                goToAddBankActivity(account_info);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectable) {
                hideLoadingDialog();
                toast(detectable.getError().getMessage());
                return super.onFailure(detectable);
            }

            @Override
            public void onUserNotLogin() {
                hideLoadingDialog();
                super.onUserNotLogin();
                AppNavigator.openLogin(FundCashRedeemActivity.this, 23, false);
            }
        });
    }

    /**
     * Closes the list first. canRefresh is set only when account info came back, so the first card
     * can be selected again later.
     */
    private void goToAddBankActivity(DMfundAccountInfo account_info) {
        this.hideBankList();
        if (account_info != null) {
            canRefresh = true;
            AppNavigator.openFundAddBank(this, account_info);
        }
    }

    /**
     * Needs a selected card. The title is the bank name plus the last four digits in full-width
     * brackets, so a name with "1234" gives the name followed by （尾号1234）. Without a name the old
     * title stays. Both refresh flags are then cleared, the amount is emptied and quick is
     * selected.
     */
    private void updateBankInfo() {
        if (!TextUtils.isEmpty(mBuyCardInfo.getBankName())) {
            StringBuilder sb = new StringBuilder();
            sb.append(mBuyCardInfo.getBankName());
            if (!TextUtils.isEmpty(mBuyCardInfo.getLast4())) {
                sb.append("（").append("尾号").append(mBuyCardInfo.getLast4()).append("）");
            }
            bankTitle.setText(sb.toString());
        }
        ImageLoadManager.loadImage(mBuyCardInfo.getAndroidBankImg(), bankLogo, ImageLoadConfig.withDefaultImage(R.drawable.ic_default_bank_logo));
        canRefresh = false;
        isAddCardRefresh = false;
        clearInput();
        changeRedeemType(1);
    }

    private void changeBankCard(DMfundBuyCardInfo mBuyCardInfo) {
        // Returns early when the tapped card has the same bank number as the current card, so
        // reselecting a card keeps the amount and the option.
        if (mBuyCardInfo != null && this.mBuyCardInfo != null && this.mBuyCardInfo.getBankNo().equals(mBuyCardInfo.getBankNo())) {
            return;
        }
        this.mBuyCardInfo = mBuyCardInfo;
        canRefresh = true;
        updateBankInfo();
    }

    /**
     * Every click goes to onClick, except the amount field's tap and editor action, which have
     * their own handlers.
     */
    private void bindViewEvent() {

        mLyQuick.setOnClickListener(this);
        mLyNormal.setOnClickListener(this);
        bank_close.setOnClickListener(this);
        mTxtRedeemAll.setOnClickListener(this);
        fund_bank_info.setOnClickListener(this);
        mTxtRedeemDesc.setOnClickListener(this);
        fund_buy_confirm.setOnClickListener(this);
        fund_buy_amount_input_delete.setOnClickListener(this);
        fund_buy_amount_input.addTextChangedListener(inputWatcher);
        setSoftKeyboardStateChangeListener(this);
        fund_buy_amount_input.setOnClickListener(v -> {
            // Tapping the amount field while the list is open slides the list away, unless it is
            // already hiding.
            if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
                hideBankList();
            }
        });
        // The keyboard's done key closes the keyboard and consumes the action. Other actions fall
        // through.
        fund_buy_amount_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput();
                return true;
            }
            return false;
        });

        // Caps the text at 12 characters. Long press and the selection menu are disabled, so no
        // text can be pasted through that menu.
        fund_buy_amount_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        fund_buy_amount_input.setLongClickable(false);
        fund_buy_amount_input.setCustomSelectionActionModeCallback(new android.view.ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {

            }
        });
        bank_shadow_view.setOnClickListener(this);

        // Each box enables confirm when it becomes checked with a valid amount, and disables it
        // otherwise. When both boxes change in a row, the last listener to run decides, and
        // checkInput then sets the final state.
        mCbQuick.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked && mIsAmountAlready) {
                fund_buy_confirm.setEnabled(true);
            } else {
                fund_buy_confirm.setEnabled(false);
            }
        }));

        mCbNormal.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked && mIsAmountAlready) {
                fund_buy_confirm.setEnabled(true);
            } else {
                fund_buy_confirm.setEnabled(false);
            }
        }));

    }

    /**
     * Turns the card row and amount field on or off together. The row's click listener is removed
     * while off, so taps on it do nothing.
     */
    private void changeViewEvent(boolean isEnable) {
        fund_bank_info.setEnabled(isEnable);
        fund_buy_amount_input.setEnabled(isEnable);
        if (isEnable) {
            fund_bank_info.setOnClickListener(this);
        } else {
            fund_bank_info.setOnClickListener(null);
        }
    }

    /**
     * Only the enabled state of the panel changes here.
     */
    private void changeEvents(boolean isEnable) {
        bank_view.setEnabled(isEnable);
    }

    private void changeButtonStatus(boolean status) {
        fund_buy_confirm.setEnabled(status);
    }

    /**
     * Shows the shadow and binds the list before the panel slides in, so the rows are ready when
     * it appears.
     */
    private void showBankListDlgView() {
        bank_shadow_view.setVisibility(View.VISIBLE);
        bindBankListData();
        changeEvents(false);
        hideSoftInput();
        showBankView();
    }

    /**
     * Title bar with no divider or shadow, a dark back icon and the fund cash redeem title.
     */
    private void resetActionBar() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.fund_cash_redeem)
                .setShowDivider(false)
                .setBackgroundColor(R.color.ui_base_color_black_light)
                .setBackIcon(R.drawable.ic_back_black_selector);

        resetActionbar(config)
                .configActionBar(R.color.ui_base_color_white)
                .setShowActionbarShadow(false);
    }

    /**
     * Finds every view once. Two parts of the shared card row layout are hidden because this
     * screen does not use them.
     */
    private void initCommon() {
        fund_bank_info = findViewById(R.id.fund_bank_info);
        bankTitle = (TextView) fund_bank_info.findViewById(R.id.fund_bank_title);
        bankLogo = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_logo);
        bankRight = (ImageView) fund_bank_info.findViewById(R.id.fund_bank_right_img);
        fund_bank_info.findViewById(R.id.ly_bankcard_desc).setVisibility(View.GONE);
        fund_bank_info.findViewById(R.id.fund_buy_top).setVisibility(View.GONE);
        bank_close = (ImageView) findViewById(R.id.bank_close);
        fund_buy_amount_input = (EditText) findViewById(R.id.fund_buy_amount_input);
        fund_buy_amount_input_delete = (ImageView) findViewById(R.id.fund_buy_amount_input_delete);
        fund_buy_confirm = (TextView) findViewById(R.id.fund_buy_confirm);
        fund_tips = (TextView) findViewById(R.id.fund_tips);

        contentView = findViewById(R.id.contentView);
        bank_shadow_view = findViewById(R.id.bank_shadow_view);

        bank_view = findViewById(R.id.bank_view);
        error_tips = (TextView) findViewById(R.id.error_tips);
        bank_list = (ListView) findViewById(R.id.bank_list);
        fund_des_tip = (TextView) findViewById(R.id.fund_des_tip);

        mLyQuick = findViewById(R.id.ly_redeem_quick);
        mLyNormal = findViewById(R.id.ly_redeem_normal);
        mCbNormal = (CheckBox) findViewById(R.id.cb_normal);
        mCbQuick = (CheckBox) findViewById(R.id.cb_quick);
        mTxtRedeemAll = (TextView) findViewById(R.id.txt_all);
        mTxtRedeemDesc = (TextView) findViewById(R.id.txt_redeem_desc);
        mTxtRedeemDesc1 = (TextView) findViewById(R.id.txt_desc1);
        mTxtRedeemDesc2 = (TextView) findViewById(R.id.txt_desc2);
        mTxtRedeemTip = (TextView) findViewById(R.id.txt_redeem_tip);

        initBankList();

    }

    /**
     * A row tap slides the list away unless it is already hiding. The amount is cleared when the
     * card differs from the current one, and then changeBankCard switches cards.
     */
    private void initBankList() {
        bank_list.setOnItemClickListener((parent, view, position, id) -> {
            if (!isStartHide) {
                hideBankList();
            }
            if (!data.getCards().get(position).getBankNo().equals(mBuyCardInfo.getBankNo())) {
                clearInput();
            }
            changeBankCard(data.getCards().get(position));
        });
    }

    /**
     * Back closes the open list first. During a hide animation it finishes the activity instead.
     */
    @Override
    public void onBackPressed() {
        if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
            hideBankList();
        } else {
            finish();
        }
    }

    /**
     * Touches no child view took close the open list and are consumed. Otherwise the base class
     * handles them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
            hideBankList();
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }

    /**
     * The title bar back closes the password keyboard first, then the open list, and finishes the
     * activity only when neither is showing.
     */
    @Override
    protected void clickedLeft() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        } else if (bank_shadow_view.getVisibility() == View.VISIBLE && !isStartHide) {
            hideBankList();
        } else {
            finish();
        }
    }

    /**
     * Hides the error line under the amount.
     */
    private void showNormalBottomView() {
        error_tips.setVisibility(View.GONE);
    }

    /**
     * Shows the error line under the amount with the given text.
     */
    private void showErrorTips(String tipStr) {
        error_tips.setVisibility(View.VISIBLE);
        error_tips.setText(tipStr);
    }

    /**
     * A valid amount hides the error and enables confirm only when a card is selected. An invalid
     * amount keeps the message checkAmountInput showed and disables confirm.
     */
    private void checkInput() {
        if (checkAmountInput(inputAmount)) {
            mIsAmountAlready = true;
            showNormalBottomView();
            if (mBuyCardInfo != null) {
                changeButtonStatus(true);
            } else {
                changeButtonStatus(false);
            }
        } else {
            mIsAmountAlready = false;
            changeButtonStatus(false);
        }
    }

    /**
     * Normalises the amount text, then parses and checks it. Each setText here runs this watcher
     * again with the new text, so a branch that rewrites the field either returns or leaves the
     * nested call to check the amount.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Edits before the preview arrives are ignored, since the limits come from data.
            if (data == null)
                return;

            if (TextUtils.isEmpty(str)) {
                showNormalBottomView();
                changeButtonStatus(false);
                fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
            } else if (str.startsWith(".")) {
                if (str.length() > 1) {
                    fund_buy_amount_input.setText(str.substring(1));
                    return;
                } else {
                    fund_buy_amount_input.setText("");
                }
                showNormalBottomView();
                changeButtonStatus(false);
                fund_buy_amount_input_delete.setVisibility(View.INVISIBLE);
            } else {
                // keep at most two decimal places
                if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
                    // "12.345" is cut to "12.34" with the cursor at the end.
                    str = str.substring(0, str.indexOf(".") + 3);
                    fund_buy_amount_input.setText(str);
                    fund_buy_amount_input.setSelection(str.length());
                }
                if (str.trim().equals(".")) {
                    str = "0" + str;
                    fund_buy_amount_input.setText(str);
                    fund_buy_amount_input.setSelection(2);
                }

                // drop a leading zero unless it is followed by the decimal point
                if (str.startsWith("0") && str.trim().length() > 1 && !str.substring(1, 2).equals(".")) {
                    // "05" becomes "5" and the nested call checks it. "0.5" and a lone "0" are
                    // parsed as they stand.
                    fund_buy_amount_input.setText(str.subSequence(1, str.length()));
                    fund_buy_amount_input.setSelection(fund_buy_amount_input.getText().length());
                } else {
                    fund_buy_amount_input_delete.setVisibility(View.VISIBLE);
                    // "12.3" gives 12.3. The parsed value goes straight to checkInput.
                    inputAmount = Double.parseDouble(str);
                    checkInput();
                }
            }

        }
    };

    /**
     * Checks in order: below the minimum, above the available amount, then above the quick
     * per-deal limit when quick is checked. The first failure shows its message and returns false.
     * With a minimum of 1, 500 available and a quick limit of 200, an amount of 300 passes with
     * normal but fails with quick. Empty text returns false with no message.
     */
    private boolean checkAmountInput(double inputAmount) {
        boolean isValidity = false;
        if (!TextUtils.isEmpty(fund_buy_amount_input.getText().toString())) {
            if (inputAmount < data.getMinAmount()) {
                showErrorTips(String.format("最低提现金额%s元", Formatter.formatAmountTwoDecimals(data.getMinAmount())));
            } else if (inputAmount > data.getAvailableAmount()) {
                showErrorTips(String.format("输入的金额超过可提现金额"));
            } else if (mCbQuick.isChecked() && inputAmount > data.getQuickWithdrawDetail().getDealLimit()) {
                    showErrorTips(String.format("输入的金额超过快速提现单笔限额%s元", Formatter.getAmountFormat().format(data.getQuickWithdrawDetail().getDealLimit())));
            } else {
                isValidity = true;
            }
        }

        return isValidity;

    }

    /**
     * Reads data.getCards() on every call, so it always shows the current preview list. Every item
     * id is 0.
     */
    private class BankListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.getCards().size();
        }

        @Override
        public Object getItem(int position) {
            return data.getCards().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated only when no view is recycled, and the ViewHolder in the tag
                // avoids repeated lookups.
                convertView = getLayoutInflater().inflate(R.layout.wt_fund_bank_list_item, null);
                holder = new ViewHolder();
                holder.bankDay = (TextView) convertView.findViewById(R.id.fund_bank_day_des);
                holder.bankDeal = (TextView) convertView.findViewById(R.id.fund_bank_one_des);
                holder.bankTitle = (TextView) convertView.findViewById(R.id.fund_bank_title);
                holder.select = (ImageView) convertView.findViewById(R.id.fund_bank_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DMfundBuyCardInfo item = data.getCards().get(position);
            // The row title is the bank name followed by the last four digits in brackets, built
            // every time.
            holder.bankTitle.setText(item.getBankName() + "（尾号" + item.getLast4() + "）");
            if (!TextUtils.isEmpty(item.getLimitingDesc())) {
                holder.bankDeal.setText(item.getLimitingDesc());
            }

            // The day line is always hidden in this list.
            holder.bankDay.setVisibility(View.INVISIBLE);

            // The check mark shows on the row whose bank number matches the selected card.
            if (item.getBankNo().equals(mBuyCardInfo.getBankNo())) {
                holder.select.setVisibility(View.VISIBLE);
            } else {
                holder.select.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Holds one row's views so a recycled row can be filled without new lookups.
         */
        private class ViewHolder {
            TextView bankTitle;
            TextView bankDeal;
            TextView bankDay;
            ImageView select;
        }
    }

}
