/*
 * Logs a user into the trade account and opens the help center, working through an ILoginView.
 * login reads the account, password and PIN from the view and validates them. Only when all three
 * pass does it show progress and subscribe to the interactor's login call, which also carries the
 * stored account number. On success it shows a toast, sets the activity result to OK, finishes the
 * screen and saves the token's status flag.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.app.Activity;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.trade.LoginInteractor;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.trade.ILoginView;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;

import rx.functions.Action1;

public class LoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {

    @Inject
    LoginInteractor mInteractor;

    @Inject
    public LoginPresenterImpl() {
    }

    @Override
    public void login() {
        // Invalid input stops here, with no request and no message from this method.
        if (!verifyParameter()) {
            mView.showProgress();
            subscribe(mInteractor.login(mView.getAccount(), mView.getPassword(), mView.getPin(), AccountNumberUtils.getAccountNumber(mView.context())),
                    new Action1() {
                        @Override
                        public void call(Object o) {
                            TradeToken token = (TradeToken) o;
                            ToastUtil.show(getString(R.string.stock_login_succeed));
                            mView.context().setResult(Activity.RESULT_OK);
                            mView.context().finish();
                            AccountNumberUtils.saveTokenStatus(mView.context(), token.isStatus());
                        }
                    });
        }
    }

    // Returns true when any of the entered values is invalid.
    private boolean verifyParameter() {
        boolean result = !InputValidator.isValidAccount(mView.getAccount());
        // Short-circuits: once one value fails, the later validators are not called.
        result = result || !InputValidator.isValidPassword(mView.getPassword());
        result = result || !InputValidator.isValidPin(mView.getPin());
        return result;
    }

    @Override
    public void toHelpCenter() {
        mNavigator.navigateToHelpCenter(mView.context());
    }
}
