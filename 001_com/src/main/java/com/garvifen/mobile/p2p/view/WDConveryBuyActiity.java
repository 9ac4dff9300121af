/*
 * Runs the purchase screen where the user types an amount and buys. Every text edit and every
 * change of the agreement box goes to presenter.onAmountChanged, and the presenter answers through
 * this class's view callbacks to set the amount, interest, balance and error lines. A buy click
 * goes to presenter.onBuyClick, and showConfirmInvestDialog sends the request through
 * presenter.requestBuy. A successful buy opens a web result page and closes this screen. initView
 * must run before the presenter is built, because the presenter is handed edtBuy and investBtnBuy
 * and those fields are only set in initView.
 */
package com.garvifen.mobile.p2p.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.coupon.request2.GetInvestSuccessShareManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.p2p.presenter.CreditBuyPresenter;
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRwdConveryBuy;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.common.NumberUtils;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClickGuard;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * Several of the interface callbacks are left empty, so anything the presenter sends through them
 * has no effect on this screen.
 */
public class WDConveryBuyActiity extends Base implements Base.OnSoftKeyboardStateChangeListener, ILoanBuyView, PullToRefreshBase.OnRefreshListener {

    PullToRefreshScrollView refreshView;
    View fullContent;                   //可键盘消失的根view
    TextView tvKeTouValue;              //可投金额
    TextView tvDingqiLeftAmountValue;   //定期可用余额
    EditText edtBuy;                    //投资编辑框

    TextView tvExpectValue;             //请投值、预期收益

    Button investBtnBuy;                //投资按钮
    TextView tvDingqiNotEnoughTip;      //定期余额不足提示
    TextView tvRechargeDingqi;          //定期充值
    CheckBox cbDingqi;                  //定期选中
    ImageView imgDingQiTip;             //定期tip提示
    ImageView imgRightArrowCoupon;      //优惠券图标
    CheckBox cbAgreement;               //同意协议
    TextView txtMianze, txtFengXian;           //风险提示
    View termContent;                   //风险提示 父 View
    private CreditBuyPresenter presenter;
    private String loanId;
    private String viph5URl;
    private GetInvestSuccessShareManager getShareInfoManager;//获取分享信息
    DMLoanBuyInfo.LoanTerm loanTermMianZe;
    DMLoanBuyInfo.LoanTerm loanTermFengxian;

    /**
     * getStringExtra returns null for a missing extra, so loanId and viph5URl can be null. loanId
     * goes to the presenter's constructor and viph5URl goes to every buy click.
     */
    private void parseIntent() {
        loanId = getIntent().getStringExtra("lastPathValue");
        viph5URl = getIntent().getStringExtra("VIP_H5_URL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wd_convery_buy);
        parseIntent();
        initView();
        // The presenter must exist before any edit reaches amountWatcher or the agreement
        // listener, because both call it.
        presenter = new CreditBuyPresenter(this, loanId, edtBuy, investBtnBuy);
        getShareInfoManager = new GetInvestSuccessShareManager();
        // Goes through the view-interface method so the checkbox starts checked the same way the
        // presenter later sets it.
        toggleDingqiCheckbox(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buy info reloads on every resume, so coming back from the recharge screen shows the
        // current balance.
        presenter.loadBuyInfo(false);
        edtBuy.requestFocus();
        // Focus is taken at once, but the keyboard is posted to appear 500 ms later on the UI
        // thread.
        edtBuy.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftKeyboard(edtBuy);
            }
        }, 500);
    }

    private void initView() {
        TitleBarConfig tbConfig = TitleBarConfig.create();
        tbConfig.setTitleRes(R.string.loan_buy_title).setBackgroundColor(R.color.common_dark_black).setShowMenu(false).setBackIcon(R.drawable.ic_back_black_selector).setShowDivider(false);
        resetActionbar(tbConfig).configActionBar(R.color.white).setShowActionbarShadow(false);

        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
        refreshView.setOnRefreshListener(this);

        fullContent = findViewById(R.id.fullContent);
        // A touch anywhere on the root takes focus from edtBuy and hides the keyboard. Returning
        // false leaves the touch unconsumed, so it is still handled normally.
        fullContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fullContent.requestFocus();
                AppUtil.hideSoftKeyboard(edtBuy);
                return false;
            }
        });
        edtBuy = (EditText) findViewById(R.id.edtBuy);
        edtBuy.addTextChangedListener(amountWatcher);
        edtBuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        tvKeTouValue = (TextView) findViewById(R.id.keTouValue);
        // Shows "0.00" until the presenter's first updateKeTou call.
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, "0.00"));

        tvExpectValue = (TextView) findViewById(R.id.expectInterestValue);
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, "0.00"));

        investBtnBuy = (Button) findViewById(R.id.buy);
        // The activity itself is the click handler, and onClick dispatches on the view id.
        investBtnBuy.setOnClickListener(this);

        setSoftKeyboardStateChangeListener(this);

        tvDingqiLeftAmountValue = (TextView) findViewById(R.id.dingqiLeftValue);
        tvDingqiNotEnoughTip = (TextView) findViewById(R.id.dingqiNotEnoughMoneyTip);

        tvRechargeDingqi = (TextView) findViewById(R.id.dingqiRecharge);
        tvRechargeDingqi.setOnClickListener(this);

        cbDingqi = (CheckBox) findViewById(R.id.checkBoxDingqi);
        imgDingQiTip = (ImageView) findViewById(R.id.dingqiImageTip);
        imgDingQiTip.setOnClickListener(this);
        cbDingqi.setChecked(true);

        imgRightArrowCoupon = (ImageView) findViewById(R.id.right_arrow);

        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        // Toggling the agreement runs the same validation as an edit, using the current text, so
        // the buy button follows both the amount and the agreement.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.onAmountChanged(edtBuy, edtBuy.getText(), investBtnBuy, cbAgreement.isChecked());
            }
        });
        txtMianze = (TextView) findViewById(R.id.txtMianze);
        txtMianze.setOnClickListener(this);
        termContent = findViewById(R.id.termContent);
        txtFengXian = (TextView) findViewById(R.id.txtFengXian);
        txtFengXian.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh reloads the data, and the spinner stops only when the presenter calls
     * onRefreshComplete.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        presenter.loadBuyInfo(false);
        AppUtil.hideSoftKeyboard(edtBuy);
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
    }

    /**
     * When the keyboard hides, focus moves to the root view so the amount field no longer looks
     * active.
     */
    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        if (edtBuy != null) {
            fullContent.requestFocus();
        }
    }

    //金额输入监听器
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.onAmountChanged(edtBuy, s, investBtnBuy, cbAgreement.isChecked());
        }
    };

    @Override
    public void updateQitouHint(String hint) {
    }

    /**
     * Puts the message in orange in the interest line and hides the available-amount line.
     * updateKeTou undoes both changes and turns the input text black again.
     */
    @Override
    public void showErrorMsg(String msg) {
        tvExpectValue.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        edtBuy.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        tvExpectValue.setText(msg);
        tvKeTouValue.setVisibility(View.GONE);
    }

    @Override
    public void updateExpectInterest(String expectInterest) {
        // Resets the colour to the hint colour, which clears the orange set by showErrorMsg.
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, expectInterest));
        tvExpectValue.setTextColor(getResources().getColor(R.color.regular_hint));
    }

    @Override
    public void updateKeTou(String keTouMoney) {
        tvKeTouValue.setTextColor(getResources().getColor(R.color.ui_base_color_gray_light));
        edtBuy.setTextColor(getResources().getColor(R.color.regular_black));

        tvKeTouValue.setText(getString(R.string.wd_convery_buy_ketou_label, keTouMoney));
        tvKeTouValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void updataHuoQiValue(String huoQiAmountValue) {
    }

    @Override
    public void setHuoQiContentEnabled(boolean enabled) {
    }

    @Override
    public void updateHuoQiTip(String tip) {
    }

    @Override
    public void updateUserBalance(String balance) {
        // The prefix is a literal, so it is not taken from string resources.
        tvDingqiLeftAmountValue.setText("可用余额  " + balance + getString(R.string.yuan_label));
    }

    @Override
    public void updateBonusTip(String tip, boolean enable) {
    }

    @Override
    public void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    @Override
    public void toggleDingqiCheckbox(boolean isCheck) {
        cbDingqi.setChecked(isCheck);
    }

    @Override
    public void toggleHuoqiCheckbox(boolean isCheck) {
    }

    @Override
    public void setCurrentId(String id) {
    }

    @Override
    public void isCouponsAvailable(boolean isAvailable) {
    }

    @Override
    public void showDingQiLeftNotEnough(boolean show) {
        // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when it
        // toggles.
        tvDingqiNotEnoughTip.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void showConfirmInvestDialog(final String orderprice) {
        // The amount is read once, when the dialog opens, and empty input counts as 0. Edits made
        // while the dialog is open do not change the amount sent.
        final double bidAmount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText().toString());

        showNormalMutilBtnDlg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ok:
                        // Only the OK button sends the request. Every other button just closes the
                        // dialog.
                        presenter.requestBuy(bidAmount, new AopResponseListener<DMRwdConveryBuy>() {

                            @Override
                            public void onSuccess(DMRwdConveryBuy model, boolean errorDetected) {
                                super.onSuccess(model, errorDetected);
                                presenter.loadBuyInfo(false);
                                handleInvestSuccess(model);
                                // The button is disabled right after sending, and both outcomes
                                // re-enable it, which blocks a second submission while the request
                                // is pending.
                                investBtnBuy.setEnabled(true);
                            }

                            @Override
                            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel model) {
                                toast("支付失败");
                                investBtnBuy.setEnabled(true);
                                return super.onFailure(model);
                            }
                        });
                        investBtnBuy.setEnabled(false);
                        break;
                    default:
                        break;
                }
                // Runs for every button, so the dialog always closes.
                hideNormalDialog();
            }
        }, orderprice, getString(R.string.dlg_btn_ok));
    }

    /**
     * On success the buy info is reloaded before this method runs.
     */
    private void handleInvestSuccess(final DMRwdConveryBuy model) {
        double amount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText().toString());
        // The input is cleared before the checks, so it is cleared even when no investId comes
        // back. In that case the user stays on this screen.
        presenter.clearInput();

        if (model == null || model.getData() == null || TextUtils.isEmpty(model.getData().getInvestId())) {
            return;
        }
        openInvestSuccessActivity(false, model.getData().getInvestId(), 0);
    }

    private void openInvestSuccessActivity(boolean b, String investId, int money) {
        // Finishing after the page opens means Back does not return to the filled-in buy form. The
        // boolean and money arguments are not read.
        AppNavigator.openWebPage(this, H5Urls.getInstance().buildInvestSuccessUrl(investId, null, ""));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Base's handler runs first, and the switch below handles only ids that belong to this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left:
                AppUtil.hideSoftKeyboard(edtBuy);
                break;

            case R.id.buy:
                // Proceeds only when ClickGuard accepts the click.
                if (ClickGuard.isValidClick(v)) {
                    if (v.getId() == R.id.buy) {
                        presenter.onBuyClick(edtBuy, viph5URl);
                    }
                }
                break;
            case R.id.dingqiRecharge:
                //充值按钮点击的时候需要计算出需要充值的money
                if (!TextUtils.isEmpty(edtBuy.getText().toString())) {
                    //投资金额
                    double investAmount = NumberUtils.parseDouble(edtBuy.getText().toString());
                    // Example: with 1500 entered and 1000 available, a valid amount stores the
                    // result of getAbsDifference(1500, 1000). An invalid amount, or one that does
                    // not exceed the balance, stores 0.
                    if (investAmount > presenter.getAvailableBalance()) {
                        if (presenter.validateAmount(edtBuy)) {//输入金额为有效数值时才记录充值金额
                            //充值金额
                            double rechargeMoney = presenter.getAbsDifference(investAmount, presenter.getAvailableBalance());
                            App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", rechargeMoney);
                        } else {
                            App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", 0);
                        }
                    } else {
                        App.getInstance().prefs.putDouble("key_intent_need_recharge_amount", 0);
                    }
                }
                // The recharge amount reaches the recharge screen through app preferences, because
                // the Intent passed here is null. This flag is set on every recharge click.
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                AppNavigator.goToRecharge(this, (Intent) null);
                break;

            case R.id.txtMianze:
                // The term is null until updateLoanTerm has delivered it, and until then the click
                // does nothing.
                if (loanTermMianZe != null) {
                    AppNavigator.showAlertWithText(this, loanTermMianZe.getTermsTitle(), loanTermMianZe.getTermsContent());
                }
                break;

            case R.id.txtFengXian:
                if (loanTermFengxian != null) {
                    AppNavigator.showAlertWithText(this, loanTermFengxian.getTermsTitle(), loanTermFengxian.getTermsContent());
                }
                break;
        }
    }

    @Override
    public void updateLoanTerm(List<DMLoanBuyInfo.LoanTerm> datas) {

        if (datas != null) {
            // The first term becomes loanTermMianZe and every later one overwrites
            // loanTermFengxian, so the last one wins. With three terms, the second is dropped.
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    loanTermMianZe = datas.get(i);
                } else {
                    loanTermFengxian = datas.get(i);
                }
            }
        }

        // A null list leaves the previously stored terms in place, and those are passed on here
        // together with the list.
        DMLoanBuyInfo.LoanTerm.updateLoanTerm(datas, termContent, txtMianze, txtFengXian, loanTermMianZe, loanTermFengxian);
    }
}
