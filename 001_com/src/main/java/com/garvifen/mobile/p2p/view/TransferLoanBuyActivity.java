/*
 * A purchase screen for a transferred loan. It reads a loan id and a VIP page URL from the
 * launching intent and binds the amount field, available-balance line, agreement checkbox and term
 * links. It passes loading, amount validation and the purchase itself to IncFinanceBuyPresenter2,
 * which reports back through the ILoanBuyView callbacks below. onCreate must run parseIntent and
 * initView before it builds the presenter, because the presenter is given edtBuy and investBtnBuy.
 * The buy button's enabled state is shared by several writers: the agreement listener,
 * setInvestBtnEnabled, checkAgreementCheckbox and the purchase callbacks.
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
import com.garvifen.mobile.p2p.model.DMLoanBuyInfo;
import com.garvifen.mobile.p2p.model.DMRwdConveryBuy;
import com.garvifen.mobile.p2p.presenter.IncFinanceBuyPresenter2;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.common.NumberUtils;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClickGuard;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.List;

/**
 * Used as the click listener for the buy button, the recharge link, both term links and the tip
 * image, so all those taps arrive in onClick below.
 */
public class TransferLoanBuyActivity extends Base implements Base.OnSoftKeyboardStateChangeListener,
        ILoanBuyView, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener {

    /* 输入金额 */
    EditText edtBuy;

    ImageView imgRightArrowCoupon;

    /**
     * Assigned only in onCreate after initView, yet the amount watcher and agreement listener call
     * it, so they rely on onCreate having finished.
     */
    private IncFinanceBuyPresenter2 presenter;
    PullToRefreshScrollView refreshView;
    View fullContent;

    TextView tvKeTouValue;
    TextView tvExpectValue;

    Button investBtnBuy;

    /* 定期金账户 */
    TextView tvRechargeDingqi;
    TextView tvDingqiLeftAmountValue;
    TextView tvDingqiNotEnoughTip;
    CheckBox cbDingqi;

    /* 免责条款等 */
    View termContent;
    CheckBox cbAgreement;
    TextView txtMianze;
    TextView txtFengXian;

    /**
     * Taken from the "lastPathValue" extra and passed to the presenter unchanged; it is null if
     * the extra is absent.
     */
    private String loanId;

    ImageView imgDingQiTip;

    /**
     * These holders start as freshly constructed LoanTerm objects and are filled by
     * updateLoanTerm. Until then, the term links show whatever title and content a new LoanTerm
     * holds.
     */
    DMLoanBuyInfo.LoanTerm loanTermMianZe = new DMLoanBuyInfo.LoanTerm();
    DMLoanBuyInfo.LoanTerm loanTermFengxian = new DMLoanBuyInfo.LoanTerm();

    /**
     * Handed to presenter.onInvestClick on every accepted buy tap.
     */
    private String viph5URl;

    private GetInvestSuccessShareManager getShareInfoManager;

    public TransferLoanBuyActivity() {
    }

    private void parseIntent() {
        loanId =  getIntent().getStringExtra("lastPathValue");
        viph5URl = getIntent().getStringExtra("VIP_H5_URL");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regular_transfer_loan_buy);
        parseIntent();
        initView();

        // Built after initView so that the field and button references it receives are already
        // looked up, not null.
        presenter = new IncFinanceBuyPresenter2(this, loanId, edtBuy, investBtnBuy);
        getShareInfoManager = new GetInvestSuccessShareManager();

        // Re-checks cbDingqi, which initView has already checked. No change listener is attached
        // to it, so this only sets its visual state.
        toggleDingqiCheckbox(true);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the loan data each time the screen returns to the foreground, for example after
        // the recharge flow started from onClick.
        presenter.loadLoanCredit(false);
        // Focus is taken first so that the delayed keyboard opens for this field.
        edtBuy.requestFocus();
        // 界面完全展现之后弹出键盘
        edtBuy.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.showSoftKeyboard((View) edtBuy);
            }
        }, 500);
    }

    private void initView() {
        TitleBarConfig config = TitleBarConfig.create();
        config.setTitleRes(R.string.loan_buy_title).
                setBackgroundColor(R.color.common_dark_black).
                setShowMenu(false).
                setBackIcon(R.drawable.ic_back_black_selector).
                setShowDivider(false);

        resetActionbar(config).configActionBar(R.color.white)
                .setShowActionbarShadow(false);


        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
        refreshView.setOnRefreshListener(this);

        fullContent = findViewById(R.id.fullContent);
        // Tapping outside the field moves focus away and hides the keyboard. Returning false
        // leaves the touch unconsumed, so normal touch handling such as scrolling still runs.
        fullContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fullContent.requestFocus();
                AppUtil.hideSoftKeyboard(edtBuy);
                return false;
            }
        });

        edtBuy = (EditText) findViewById(R.id.edtBuy);
        // The watcher is attached before the presenter exists. Any edit made before onCreate
        // assigns it would reach a null presenter.
        edtBuy.addTextChangedListener(amountWatcher);

        edtBuy.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        tvKeTouValue = (TextView) findViewById(R.id.keTouValue);
        // The "0.00" placeholders stay until the presenter calls updateKeTou or
        // updateExpectInterest.
        tvKeTouValue.setText(getString(R.string.loan_buy_ketou_label, "0.00"));
        tvExpectValue = (TextView) findViewById(R.id.expectInterestValue);
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, "0.00"));
        investBtnBuy = (Button) findViewById(R.id.buy);
        investBtnBuy.setOnClickListener(this);

        setSoftKeyboardStateChangeListener(this);

        tvDingqiLeftAmountValue = (TextView) findViewById(R.id.dingqiLeftValue);
        tvDingqiNotEnoughTip = (TextView) findViewById(R.id.dingqiNotEnoughMoneyTip);
        tvRechargeDingqi = (TextView) findViewById(R.id.dingqiRecharge);
        tvRechargeDingqi.setOnClickListener(this);

        cbDingqi = (CheckBox) findViewById(R.id.checkBoxDingqi);

        termContent = findViewById(R.id.termContent);
        cbAgreement = (CheckBox) findViewById(R.id.cbAgreement);
        txtMianze = (TextView) findViewById(R.id.txtMianze);
        txtFengXian = (TextView) findViewById(R.id.txtFengXian);
        txtMianze.setOnClickListener(this);
        txtFengXian.setOnClickListener(this);

        // Unchecking always disables buying. Checking enables it only if presenter.validateAmount
        // accepts the current input; otherwise it stays disabled.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



                if (isChecked == false) {
                    investBtnBuy.setEnabled(false);
                } else {
                    if (presenter.validateAmount(edtBuy)) {
                        investBtnBuy.setEnabled(true);
                    } else {
                        investBtnBuy.setEnabled(false);
                    }
                }
            }
        });

        imgDingQiTip = (ImageView) findViewById(R.id.dingqiImageTip);
        imgDingQiTip.setOnClickListener(this);
        cbDingqi.setChecked(true);
        imgRightArrowCoupon = (ImageView)findViewById(R.id.right_arrow);
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            // Only afterTextChanged is used. The presenter receives the field, the text and the
            // button, so it can revalidate and set the button state itself.
            presenter.onAmountChanged(edtBuy, s, investBtnBuy);
        }
    };

    /**
     * Can only disable the button, never enable it, so an unchecked agreement overrides any
     * earlier enabling.
     */
    public void checkAgreementCheckbox() {
        if (!cbAgreement.isChecked()) {
            investBtnBuy.setEnabled(false);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        presenter.loadLoanCredit(false);
        AppUtil.hideSoftKeyboard(edtBuy);
    }

    @Override
    public void onSoftKeyboardShow(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
    }

    @Override
    public void onSoftKeyboardHide(int defaultScreenWidth, int defaultScreenHeight, int nowScreenWidth, int nowScreenHeight, int diff, int threshold) {
        // When the keyboard closes, focus moves to the container so the field stops showing as
        // active. The check guards edtBuy, but fullContent is what gets used.
        if (edtBuy != null) {
            fullContent.requestFocus();
        }
    }

    private String getEdtBuyString() {
        return edtBuy.getText().toString();
    }


    /**
     * The interface callbacks with empty bodies have no matching view on this screen, so presenter
     * calls to them change nothing here.
     */
    @Override
    public void updateQitouHint(String amount) {

    }

    /**
     * Reuses the expected-interest line to show the message, turns the amount orange and hides the
     * ke-tou line. updateKeTou and updateExpectInterest restore those colours and that visibility.
     */
    @Override
    public void showErrorMsg(String msg) {
        tvExpectValue.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        edtBuy.setTextColor(getResources().getColor(R.color.ui_base_color_orange));
        tvExpectValue.setText(msg);
        tvKeTouValue.setVisibility(View.GONE);
    }

    @Override
    public void updateExpectInterest(String interest) {
        tvExpectValue.setText(getString(R.string.loan_expect_interest_label, interest));
        tvExpectValue.setTextColor(getResources().getColor(R.color.regular_hint));
    }

    @Override
    public void updateKeTou(String amount) {
        tvKeTouValue.setTextColor(getResources().getColor(R.color.ui_base_color_gray_light));
        edtBuy.setTextColor(getResources().getColor(R.color.regular_black));
        tvKeTouValue.setText(getString(R.string.wd_convery_buy_ketou_label, amount));
        tvKeTouValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void isCouponsAvailable(boolean isAvailable) {
    }

    @Override
    public void updateUserBalance(String amount) {
        // The label is a literal prefix, then the amount as given, then the yuan suffix.
        tvDingqiLeftAmountValue.setText("可用余额  "+amount + getString(R.string.yuan_label));
    }

    @Override
    public void updateBonusTip(String str, boolean isRed) {

    }

    @Override
    public void updataHuoQiValue(String amount) {
    }

    @Override
    public void setHuoQiContentEnabled(boolean canbeused) {
    }

    @Override
    public void updateHuoQiTip(String huoqiShow) {
    }

    @Override
    public void onRefreshComplete() {
        refreshView.onRefreshComplete();
    }

    @Override
    public void toggleDingqiCheckbox(boolean isChecked) {
        cbDingqi.setChecked(isChecked);
    }

    @Override
    public void toggleHuoqiCheckbox(boolean isChecked) {
    }

    @Override
    public void setCurrentId(String id) {
    }

    @Override
    public void showDingQiLeftNotEnough(boolean show) {
        // INVISIBLE rather than GONE keeps the tip's space reserved, so the layout does not shift
        // when it toggles.
        tvDingqiNotEnoughTip.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The amount is parsed once, when the dialog opens. Empty text becomes 0, "12.5" becomes 12.5,
     * and non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    public void showConfirmInvestDialog(final String msg) {

        final String buyAmount = edtBuy.getText().toString();
        final double bidAmount = Double.valueOf(TextUtils.isEmpty(buyAmount) ? "0" : edtBuy.getText().toString());
        showNormalMutilBtnDlg(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      // Only the ok button starts a purchase, but any button click
                                      // reaches hideNormalDialog and closes the dialog.
                                      switch (v.getId()) {
                                          case R.id.ok:
                                              presenter.requestBuyCredit(bidAmount, new AopResponseListener<DMRwdConveryBuy>() {
                                                  @Override
                                                  public void onSuccess(DMRwdConveryBuy result, boolean errorDetected) {
                                                      super.onSuccess(result, errorDetected);
                                                      // A success reloads the loan data, then
                                                      // handleInvestSuccess clears the input and may leave
                                                      // the screen. The button is re-enabled afterwards in
                                                      // either case.
                                                      presenter.loadLoanCredit(false);
                                                      handleInvestSuccess(result);
                                                      investBtnBuy.setEnabled(true);
                                                  }

                                                  @Override
                                                  public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                                                      toast("支付失败");
                                                      investBtnBuy.setEnabled(true);
                                                      return super.onFailure(error);
                                                  }
                                              });
                                              // Disabled right after the request is issued so
                                              // repeated taps cannot submit again while it is
                                              // pending. Both the success and failure callbacks
                                              // turn it back on.
                                              investBtnBuy.setEnabled(false);
                                              break;
                                      }
                                      hideNormalDialog();

                                  }

                              },
                msg,
                getString(R.string.dlg_btn_ok));


    }

    /**
     * Enabling takes effect only while the agreement is checked; otherwise the call leaves the
     * button as it was. Disabling always applies and also makes the button unclickable.
     */
    public void setInvestBtnEnabled(boolean isEnable) {
        if (isEnable == true) {
            if (cbAgreement.isChecked()) {
                investBtnBuy.setEnabled(true);
                investBtnBuy.setClickable(true);
            }
        } else {
            investBtnBuy.setEnabled(false);
            investBtnBuy.setClickable(false);
        }
    }


    private void handleInvestSuccess(final DMRwdConveryBuy result) {
        final double buyAmount = Double.valueOf(TextUtils.isEmpty(edtBuy.getText().toString()) ? "0" : edtBuy.getText().toString());

        // The input is cleared first. The success page opens only when the response carries a
        // non-empty invest id; otherwise the activity stays open with an empty field.
        presenter.clearInput();

        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getInvestId())) {
            openInvestSuccessActivity(false, result.getData().getInvestId(), 0);
        }

    }


    /**
     * Opens the investment-success web page for the given id, then finishes, so pressing back does
     * not return to the purchase form.
     */
    private void openInvestSuccessActivity(boolean isDingQi, String id, final int type) {

        AppNavigator.openWebInfoUrl(this, H5Urls.getInstance().getInvestSuccessUrl(id, null, ""));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left:
                AppUtil.hideSoftKeyboard(edtBuy);
                break;
            case R.id.buy:
                // ClickGuard filters rapid repeat taps, so a double tap triggers at most one
                // onInvestClick.
                if (ClickGuard.isNotDoubleClick(v) && v.getId() == R.id.buy) {
                    presenter.onInvestClick(edtBuy, viph5URl);
                }
                break;
            // If the field is non-empty, the amount exceeds presenter.getUserAvailable() and it
            // validates, the stored recharge amount is presenter.absoluteDifference of the two
            // (for example absoluteDifference(1000, 300)); otherwise 0 is stored. With an empty
            // field the stored amount is left untouched. The recharge flag is set in every case
            // before bank checking starts.
            case R.id.dingqiRecharge: {
                if (!TextUtils.isEmpty(edtBuy.getText().toString())) {
                    double buyAmount = NumberUtils.parseDouble(edtBuy.getText().toString());
                    double a = buyAmount;
                    double b = presenter.getUserAvailable();

                    if (a > b && presenter.validateAmount(edtBuy)) {
                        App.getInstance().prefs.put("key_intent_need_recharge_amount", presenter.absoluteDifference(buyAmount, presenter.getUserAvailable()));
                    } else {
                        App.getInstance().prefs.put("key_intent_need_recharge_amount", 0);
                    }
                }
                App.getInstance().prefs.putBoolean("key_recharge_with_amount", true);
                AppNavigator.checkBankAndProceed((Base) this, (Intent) null);
                break;
            }
            case R.id.txtMianze:
                AppNavigator.showAlertWithText(this, loanTermMianZe.getTermsTitle(), loanTermMianZe.getTermsContent());
                break;
            case R.id.txtFengXian:
                AppNavigator.showAlertWithText(this, loanTermFengxian.getTermsTitle(), loanTermFengxian.getTermsContent());
                break;
        }
    }

    @Override
    public void updateLoanTerm(List<DMLoanBuyInfo.LoanTerm> loanTerms) {
        // Passes both holders along with the views, so the term links read whatever this call
        // writes into loanTermMianZe and loanTermFengxian.
        DMLoanBuyInfo.LoanTerm.updateLoanTerm(loanTerms, termContent, txtMianze, txtFengXian, loanTermMianZe, loanTermFengxian);
    }
}
