/*
 * Logs a user in with the credentials a LoginView holds. The username and password are checked
 * with InputValidator first. If both pass, the presenter shows progress and subscribes to the
 * interactor's login result, passing it through l with a lambda that returns isSuccess and through
 * c with a lambda that saves the user. The final callback shows a success toast, finishes the
 * view's context and calls loginSuccess.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.user.LoginInteractor;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.mvp.view.user.LoginView;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements ILoginPresenter {
    @Inject
    LoginInteractor mInteractor;

    @Inject
    public LoginPresenterImpl() {
    }

    @Override
    public void login() {
        final String username = mView.getUsername();
        String password = mView.getPassword();
        // If either value fails validation, the method returns with no progress, no toast and no
        // request.
        if (!(InputValidator.isUsernameValid(username)
                && InputValidator.isPasswordValid(password)))
            return;
        mView.showProgress();
        subscribe(mInteractor.login(mView.getUsername(), mView.getPassword())
                .l(user -> {
                    // error code 5101: account not registered for stock trading
                    if (!user.isSuccess() && user.getError().getCode() == 5101) {
                        ToastUtil.show(R.string.stock_register_error);
                    }
                    // Only this boolean reaches l; code 5101 gets its own toast, and other
                    // failures get no message here.
                    return user.isSuccess();
                })
                .c(user -> AccountNumberUtils.saveUser(mView.context(), user)), user -> {
            ToastUtil.show(getString(R.string.stock_login_succeed));
            mView.context().finish();
            mView.loginSuccess();
        });
    }
}
