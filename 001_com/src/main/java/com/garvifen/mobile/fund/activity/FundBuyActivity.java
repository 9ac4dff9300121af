package com.garvifen.mobile.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.request2.AssetFlowManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.fund.FJRPwdKeyBoard;
import com.garvifen.mobile.fund.contract.FundPreviewContract;
import com.garvifen.mobile.fund.datamodel.DMfundAccountInfo;
import com.garvifen.mobile.fund.datamodel.DMfundBuyCardInfo;
import com.garvifen.mobile.fund.datamodel.DMtradingDetailData;
import com.garvifen.mobile.fund.presenter.FundBuyPresenter;
import com.garvifen.mobile.fund.viewmodel.VMfundPreview;
import com.garvifen.mobile.util.AppNavigator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * <H1>基金购买</H1>
 * Shows the buy preview of one fund (extra KEY_FUND_CODE), takes an amount within the fund's
 * limits, asks for the trade password and submits the order with the first bound card. Without a
 * card, the add-card screen opens first. A finished order opens its trading detail.
 */
@EActivity(R.layout.act_fund_buy)
public class FundBuyActivity extends FundBaseActivity<FundBuyPresenter> implements View.OnClickListener, FundPreviewContract.FundPreviewView {

    public static final String KEY_FUND_CODE = "key_fund_code";
    /**
     * The account info FundPreBuyManager already loaded; it is not needed to show the preview.
     */
    public static final String KEY_FUND_DATA = "key_fund_data";
    /**
     * Request code of the add-card screen (AppNavigator.openFundAddBank).
     */
    private static final int REQUEST_ADD_BANK = 100;
    private static final String WAY_BANK = "BANK";

    @ViewById
    TextView fund_buy_tips;
    @ViewById
    TextView fund_buy_name;
    @ViewById
    TextView fund_buy_net_value;
    @ViewById
    TextView fund_buy_rate;
    @ViewById
    TextView fund_buy_bank;
    @ViewById
    EditText fund_buy_amount_input;
    @ViewById
    TextView fund_buy_error_tips;
    @ViewById
    TextView fund_buy_confirm;

    private FundBuyPresenter presenter;
    private ToolbarHelper appbar;
    private String fundCode;
    private VMfundPreview preview;
    private DMfundBuyCardInfo card;
    private FJRPwdKeyBoard keyBoard;

    @AfterViews
    void init() {
        appbar = new ToolbarHelper.ToolbarConfig(this).setTitleCentered(false)
                .setNavigationIcon(R.drawable.ic_back_black_selector)
                .setTitleRes(R.string.fund_buy_title)
                .build();
        setAppbar(appbar);
        fundCode = getIntent().getStringExtra(KEY_FUND_CODE);
        fund_buy_confirm.setOnClickListener(this);
        fund_buy_bank.setOnClickListener(this);
        fund_buy_confirm.setEnabled(false);
        fund_buy_amount_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAmount();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        appbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter2 createPresenter() {
        presenter = new FundBuyPresenter();
        return presenter;
    }

    @Override
    protected void onPresenterCreated() {
        loadPreview();
    }

    private void loadPreview() {
        if (TextUtils.isEmpty(fundCode)) {
            showToast(getString(R.string.fund_buy_no_fund));
            return;
        }
        presenter.loadPreview(fundCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card bound on the add-card screen shows up in a fresh preview.
        if (requestCode == REQUEST_ADD_BANK) {
            loadPreview();
        }
    }

    @Override
    public void showContent(VMfundPreview vmFundPreview) {
        preview = vmFundPreview;
        fund_buy_name.setText(vmFundPreview.getFundTitle() + " " + vmFundPreview.getCode());
        fund_buy_net_value.setText(getString(R.string.fund_buy_net_value, vmFundPreview.getNetValue(), vmFundPreview.getNetValueDate()));
        fund_buy_rate.setText(getString(R.string.fund_buy_rate, vmFundPreview.getBuyRate()));
        fund_buy_tips.setText(vmFundPreview.getTopTips());
        fund_buy_tips.setVisibility(TextUtils.isEmpty(vmFundPreview.getTopTips()) ? View.GONE : View.VISIBLE);
        fund_buy_amount_input.setHint(getString(R.string.fund_buy_min_amount, Formatter.formatAmountTwoDecimals(vmFundPreview.getMinAmount())));
        card = vmFundPreview.getCards() == null || vmFundPreview.getCards().isEmpty() ? null : vmFundPreview.getCards().get(0);
        if (card != null) {
            fund_buy_bank.setText(getString(R.string.fund_buy_bank_card, card.getBankName(), card.getLast4()));
        } else {
            fund_buy_bank.setText(R.string.fund_buy_add_bank_card);
        }
        checkAmount();
    }

    @Override
    public void showContentError(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * The amount must lie between the fund's minimum and (when it has one) maximum.
     */
    private void checkAmount() {
        double amount = parseAmount();
        String error = null;
        if (preview != null && amount > 0) {
            if (amount < preview.getMinAmount()) {
                error = getString(R.string.fund_buy_min_amount, Formatter.formatAmountTwoDecimals(preview.getMinAmount()));
            } else if (preview.getMaxAmount() > 0 && amount > preview.getMaxAmount()) {
                error = getString(R.string.fund_buy_max_amount, Formatter.formatAmountTwoDecimals(preview.getMaxAmount()));
            }
        }
        fund_buy_error_tips.setText(error);
        fund_buy_error_tips.setVisibility(error == null ? View.GONE : View.VISIBLE);
        fund_buy_confirm.setEnabled(preview != null && amount > 0 && error == null);
    }

    private double parseAmount() {
        try {
            return Double.parseDouble(fund_buy_amount_input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fund_buy_bank:
                if (card == null) {
                    presenter.loadAccountInfo();
                }
                break;
            case R.id.fund_buy_confirm:
                if (card == null) {
                    presenter.loadAccountInfo();
                } else {
                    showPasswordView();
                }
                break;
            default:
                break;
        }
    }

    private void showPasswordView() {
        keyBoard = FJRPwdKeyBoard.createBuilder(this).setListener(new FJRPwdKeyBoard.PwdInputListener() {
            @Override
            public void onInputFinish(String pwd) {
                String tradeType = preview.isSubscribe() ? AssetFlowManager.SUBSCRIBE_TYPE : AssetFlowManager.PURCHASE_TYPE;
                presenter.submitBuy(fundCode, pwd, fund_buy_amount_input.getText().toString().trim(),
                        card.getTradeAccount(), "", WAY_BANK, tradeType);
            }

            @Override
            public void onForgotPwd() {
                AppNavigator.openFundIdentify(FundBuyActivity.this);
            }

            @Override
            public void onInputCancel() {
            }
        }).setCancelable(true).build();
        keyBoard.show();
    }

    private void dismissKeyBoard() {
        if (keyBoard != null && keyBoard.isShowing()) {
            keyBoard.dismiss();
        }
    }

    @Override
    public void getAddBankUserInfo(DMfundAccountInfo data) {
        AppNavigator.openFundAddBank(this, data);
    }

    @Override
    public void getAddBankUserInfoFailed(ServerException exception) {
        showToast(exception.getMessage());
    }

    @Override
    public void goToTradingDetail(DMtradingDetailData dmTradingDetailData) {
        dismissKeyBoard();
        AppNavigator.openTradingDetail(this, dmTradingDetailData,
                preview != null && preview.isSubscribe() ? AssetFlowManager.SUBSCRIBE_TYPE : AssetFlowManager.PURCHASE_TYPE);
        finish();
    }

    @Override
    public void handleError(ServerException exception) {
        dismissKeyBoard();
        showToast(TextUtils.isEmpty(exception.getMessage()) ? getString(R.string.fund_buy_failed) : exception.getMessage());
    }
}
