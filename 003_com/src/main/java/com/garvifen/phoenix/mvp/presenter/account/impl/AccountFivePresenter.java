/*
 * Backs the account-info step that collects a trade name, password and pin. init attaches a focus
 * listener that asks the API whether the entered name already exists, isNext validates the fields
 * locally and checks the confirmations, and postData sends the name, password and pin through
 * updateAccount only when isNext passes. All remote calls go through the injected AccountApi field
 * and the inherited subscribe helper, with progress shown before each call and hidden in its
 * callback.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.api.account.AccountApi;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.mvp.view.profile.AccountInfoView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;

public class AccountFivePresenter extends BasePresenter<AccountInfoView> implements IAccountFivePreseneter {

    @Override
    public void init() {
        // on focus change, check whether the entered user name already exists
        mView.getInfoItem().setEditFocusChangeListener(() -> {
            // The remote check runs only when the view is editable and verified and the name
            // passes isTradeNameValid; otherwise losing focus does nothing.
            if (mView.isEditable() && mView.isVerified()) {
                if (InputValidator.isTradeNameValid(mView.getSymbol())) {
                    mView.showProgress();
                    subscribe(accountOneInteractor.checkAccountExists(mView.getSymbol()), (AccountBean accountBean) -> {
                        if (accountBean.isSuccess()) {
                            // A taken name shows a toast and clears the field through
                            // setAccountNo, so the user must enter another.
                            if (accountBean.getData().isExists()) {
                                ToastUtils.show(R.string.stock_account_name_check_false);
                                mView.setAccountNo("");
                            }
                        } else {
                            ToastUtils.show(accountBean.getError().getMessage());
                        }
                        // Reached for both success and error responses, so the progress shown
                        // above is always hidden once the callback runs.
                        mView.hideProgress();
                    });
                }
            }
        });
    }

    @Override
    public boolean isNext() {
        // All five validators must pass before any equality check: getPhone must equal getEmail,
        // and getIdNumber must equal getBankCard. For example, matching getPhone and getEmail with
        // differing getIdNumber and getBankCard shows the pin error and returns false; a failing
        // validator returns false with no toast here.
        if (InputValidator.isTradeNameValid(mView.getSymbol()) &&
                InputValidator.isTradePasswordValid(mView.getPhone()) &&
                InputValidator.isConfirmPasswordNonEmpty(mView.getEmail()) &&
                InputValidator.isTradePinValid(mView.getIdNumber()) &&
                InputValidator.isConfirmPinValid(mView.getBankCard())) {
            if (mView.getPhone().equals(mView.getEmail())) {
                if (!mView.getIdNumber().equals(mView.getBankCard())) {
                    ToastUtils.show(R.string.stock_account_pin_equal_error);
                } else {
                    return true;
                }
            } else {
                ToastUtils.show(R.string.stock_account_pwd_equal_error);
            }
        }
        return false;
    }

    @Override
    public void postData() {
        // Repeats the full isNext check, so invalid or mismatched input never reaches the API.
        if (isNext()) {
        Analytics.trackEvent(mView.context(), "open_account_5_submit_click");
        mView.showProgress();
        JSONObject param = new JSONObject();
        param.put("ftUserName", mView.getSymbol());
        param.put("ftUserPassword", mView.getPhone());
        param.put("ftUserPin", mView.getIdNumber());
        // The confirmation fields are not sent; only the three values put into the JSON object go
        // to updateAccount.
        subscribe(accountOneInteractor.updateAccount(param.toJSONString()), (AccountBean accountBean) -> {
                    // On success the view's context must be an AccountContainerActivity, because
                    // it is cast to call next before this screen finishes; any other type throws
                    // ClassCastException.
                    if (accountBean.isSuccess()) {
                        ((AccountContainerActivity) mView.context()).next();
                        mView.context().finish();
                    } else {
                        ToastUtils.show(accountBean.getError().getMessage());
                    }
                    mView.hideProgress();
                });
        }
    }

    AccountApi accountOneInteractor;
}
