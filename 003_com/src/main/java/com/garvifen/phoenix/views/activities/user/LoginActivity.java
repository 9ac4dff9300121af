/*
 * Login screen whose presenter type is ILoginPresenter, passed to BaseActivity, with LoginModule
 * named through @ModuleName; it implements the LoginView callbacks for credentials and a
 * successful login.
 */
package com.garvifen.phoenix.views.activities.user;

import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.mvp.login.LoginView;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.views.activities.BaseActivity;

@ModuleName(LoginModule.class)
public class LoginActivity extends BaseActivity<ILoginPresenter> implements LoginView {


    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getUsername() {
        return null;
    }

    @Override
    public void loginSuccess() {

    }
}
