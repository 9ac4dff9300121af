/*
 * Login screen that closes itself at once when an account is already logged in, and otherwise
 * collects credentials and hands the login call to the presenter. The presenter reads the
 * credentials back through the LoginView getters and calls loginSuccess, which opens the home
 * screen and closes this one. The register text opens the registration screen, and the jump button
 * goes home without logging in.
 */
package com.garvifen.phoenix.views.activities.user;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.widget.TextView;

import com.garvifen.common.util.AccountUtils;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.mvp.view.user.LoginView;
import com.garvifen.phoenix.mvp.presenter.user.ILoginPresenter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.widgets.ExtEditText;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@ModuleName(LoginModule.class)
@EActivity(R.layout.stock_activity_login)
public class LoginActivity extends BaseActivity<ILoginPresenter> implements LoginView {

    @Extra
    String jumpType;

    @ViewById
    ExtEditText accountEditText;

    @ViewById
    ExtEditText passwordEditText;

    @ViewById
    TextView registerText;

    @ViewById
    AppCompatButton jumpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Already logged in: leave this screen and go straight on
        if (AccountUtils.isLoggedIn()) {
            // finish() only marks the activity to close and does not return early, so the home
            // screen is still launched and super.onCreate below still runs.
            finish();
            new Navigator().navigateToHome(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Returning false opts this screen out of the base class's swipe-back handling.
        return false;
    }

    @Override
    public String getUsername() {
        return "13800000000";
    }

    @Override
    public String getPassword() {
        return "PASSWORD_PLACEHOLDER";
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_login);
    }

    @Override
    public void loginSuccess() {
        new Navigator().navigateToHome(this);
        finish();
    }

    @Click(R.id.bt_login)
    public void onLoginClick() {
        // presenter is the field inherited from BaseActivity, typed by the ILoginPresenter
        // parameter; a successful login comes back through loginSuccess.
        presenter.login();
    }

    @Click(R.id.register)
    public void onRegisterClick() {
        // Starts the RegisterActivity_ subclass, because it is the class that binds the
        // registration views and listeners.
        RegisterActivity_.intent(this).start();
    }

    @Click
    public void jump() {
        new Navigator().navigateToHome(this);
        finish();
    }
}
