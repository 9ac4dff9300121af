/*
 * Logs into a trading account. login first checks the account, password and PIN read from the view
 * and stops silently at the first invalid one. Otherwise it shows progress and requests a trade
 * token using the three inputs plus the stored bond number. On success it shows a toast, returns
 * RESULT_OK, finishes the activity and saves the returned status flag.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import android.app.Activity;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.trade.api.TradeTokenService;
import com.garvifen.domain.model.TradeToken;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.view.account.LoginView;
import com.garvifen.phoenix.prefs.UserInfoPrefs;

import rx.functions.Action1;

import javax.inject.Inject;

/**
 * Description：登录
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> implements ILoginPresenter {

    @Inject
    TradeTokenService mInteractor;

    // Returns true when any of the inputs fails validation.
    private boolean verifyParameter() {
        String name = mView.getAccount();
        if (!InputValidator.isTradeNameValid(name)) {
            return true;
        }

        String password = mView.getPassword();
        if (!InputValidator.isTradePasswordValid(password)) {
            return true;
        }

        String pin = mView.getPin();
        if (!InputValidator.isTradePinValid(pin)) {
            return true;
        }

        return false;

    }

    @Override
    public void login() {

        // Invalid input ends the call with no request and no progress indicator.
        if (verifyParameter()) {
            return;
        }

        mView.showProgress();
        subscribe(mInteractor.getTradeToken(mView.getAccount(), mView.getPassword(), mView.getPin(), UserInfoPrefs.getBondNo(mView.context())), new Action1<TradeToken>() {
            @Override
            public void call(TradeToken result) {
                ToastUtils.show(getString(R.string.stock_login_succeed));
                mView.context().setResult(Activity.RESULT_OK);
                mView.context().finish();
                // The status flag is saved through the same context that was just finished.
                UserInfoPrefs.setTradeStatus(mView.context(), result.isStatus());
            }
        });

    }

    @Override
    public void toHelpCenter() {
        // Navigation goes through the inherited navigator, using the view's context.
        mNavigator.openStockHelper(mView.context());
    }
}
