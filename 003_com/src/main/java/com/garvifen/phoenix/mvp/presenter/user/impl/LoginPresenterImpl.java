/*
 * Logs a user in. login reads the username and password from the view and returns silently if
 * either fails InputValidator. Otherwise it shows progress and subscribes to the user service's
 * login stream. Only successful User results pass the filter, and for each one it shows a success
 * toast, finishes the view's activity and calls loginSuccess.
 */
package com.garvifen.phoenix.mvp.presenter.user.impl;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.user.UserService;
import com.garvifen.domain.model.User;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.mvp.model.InputValidator;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.mvp.login.LoginView;

import rx.functions.Action1;
import rx.functions.Func1;

public class LoginPresenterImpl extends BasePresenter<LoginView> implements ILoginPresenter {

    /**
     * User service, set by the members injector after construction.
     */
    UserService mInteractor;

    @Override
    public void login() {
        String username = mView.getUsername();
        String password = mView.getPassword();
        if (!InputValidator.isPhoneValid(username) || !InputValidator.isPasswordValid(password)) {
            return;
        }

         mView.showProgress();
        subscribe(
                mInteractor.login(mView.getUsername(), mView.getPassword())
                        .filter(new Func1<User, Boolean>() {
                            @Override
                            public Boolean call(User user) {
                                // A failed result with error code 5101 gets its own toast before
                                // it is dropped; other failures are dropped with no toast here.
                                if (!user.isSuccess() && user.getError().getCode() == 5101) {
                                    ToastUtils.show(R.string.stock_register_error);
                                }
                                return user.isSuccess();
                            }
                        }).doOnNext(new Action1<User>() {
                            @Override
                            public void call(User user) {
                            }
                        }), new Action1<User>() {
                    @Override
                    public void call(User user) {
                        ToastUtils.show(getString(R.string.stock_login_succeed));
                        // finish runs before loginSuccess, so loginSuccess is called while the
                        // activity is already finishing.
                        mView.context().finish();
                        mView.loginSuccess();
                    }
                }
        );
    }

}
