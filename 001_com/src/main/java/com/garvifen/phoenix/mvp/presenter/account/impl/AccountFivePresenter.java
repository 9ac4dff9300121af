/*
 * Presenter for the credentials step: user name, password and PIN, each with a confirmation field.
 * init attaches a focus listener that asks the server whether a new user name is already taken.
 * postData calls isNext, which validates all five inputs and then compares each pair. Only if they
 * pass does it post three of the values; on success it advances the container activity and
 * finishes this one. Progress is shown while each request runs.
 */
package com.garvifen.phoenix.mvp.presenter.account.impl;

import javax.inject.Inject;

import com.alibaba.fastjson.JSONObject;
import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.account.AccountInteractor;
import com.garvifen.domain.model.AccountBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.account.AccountFiveView;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFivePreseneter;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import rx.functions.Action1;

public class AccountFivePresenter extends BasePresenter<AccountFiveView> implements IAccountFivePreseneter {


    @Inject
    AccountInteractor accountOneInteractor;

    @Inject
    public AccountFivePresenter() {

    }

    @Override
    public void init() {
        mView.getUserNameItemView().setEditFocusChangeListener(new AccountInfoItemView.EditFocusChangeListener() {
            @Override
            public void foucusChange() {
                // 判断账户一次
                if (mView.isUserNameFocusLost() && mView.isUserNameChanged() && InputValidator.isValidUserName(mView.getUserName())) {
                    // The request is sent only when the field has lost focus, the view reports the
                    // name as changed, and the name passes the local format check. A name that is
                    // unchanged or badly formed never reaches the server.
                    mView.showProgress();
                    subscribe(accountOneInteractor.checkUserName(mView.getUserName()), new Action1<AccountBean>() {
                        @Override
                        public void call(AccountBean accountBean) {
                            if (accountBean.isSuccess()) {
                                // A name that is already taken is cleared, so the user must choose
                                // another; a free name is left as typed. On failure the server's
                                // error message is shown instead.
                                if (accountBean.getData().isExists()) {
                                    ToastUtil.show(R.string.stock_account_name_check_false);
                                    mView.setUserName("");
                                }
                            } else {
                                ToastUtil.show(accountBean.getError().getMessage());
                            }
                            // Runs after both branches, so any reply that reaches this callback
                            // hides the spinner.
                            mView.hideProgress();
                        }
                    });

                }
            }
        });

    }

    @Override
    public void postData() {
        // Unless every field passes isNext, no event is tracked and nothing is sent.
        if (isNext()) {
            AnalyticsTracker.trackEvent(mView.context(), "open_account_5_submit_click");
            mView.showProgress();
            JSONObject params = new JSONObject();
            params.a("ftUserName", mView.getUserName());
            params.a("ftUserPassword", mView.getPassword());
            params.a("ftUserPin", mView.getPin());
            // The user name, password and PIN are each passed to params.a with the key shown, and
            // params.a() supplies the argument to postAccountInfo. The confirmation values are not
            // sent.
            subscribe(accountOneInteractor.postAccountInfo(params.a()), new Action1<AccountBean>() {
                @Override
                public void call(AccountBean accountBean) {
                    if (accountBean.isSuccess()) {
                        ((AccountContainerActivity) mView.context()).next();
                        // finish() runs after next() is called on the container. That cast needs
                        // mView.context() to be an AccountContainerActivity.
                        mView.context().finish();
                    } else {
                        ToastUtil.show(accountBean.getError().getMessage());
                    }
                    mView.hideProgress();
                }
            });

        }
    }

    @Override
    public boolean isNext() {
        boolean f = InputValidator.isValidUserName(mView.getUserName())
                && InputValidator.isValidPassword(mView.getPassword())
                && InputValidator.isValidConfirmPassword(mView.getConfirmPassword())
                && InputValidator.isValidPin(mView.getPin())
                && InputValidator.isValidConfirmPin(mView.getConfirmPin());
        // The pairs are compared only after every format check passes; a format failure returns
        // false with no toast from this method. Example: password "abc123" with confirmation
        // "abc124" shows the password-mismatch toast and returns false. The PIN pair is then not
        // compared, so at most one toast appears.
        if (f) {
            if (!mView.getPassword().equals(mView.getConfirmPassword())) {
                ToastUtil.show(R.string.stock_account_pwd_equal_error);
                f = false;
            } else if (!mView.getPin().equals(mView.getConfirmPin())) {
                ToastUtil.show(R.string.stock_account_pin_equal_error);
                f = false;
            }
        }
        return f;
    }


}
