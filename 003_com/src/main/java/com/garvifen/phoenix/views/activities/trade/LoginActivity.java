/*
 * Collects an account, a password and a 4-digit PIN for trade login. The injected presenter can
 * read them through the LoginView getters once the login button fires onLoginClick. Cancelling
 * with the toolbar's left button or the back key ends the screen with RESULT_CANCELED.
 */
package com.garvifen.phoenix.views.activities.trade;

import android.text.InputType;
import android.view.View;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.view.account.LoginView;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

@ModuleName(LoginModule.class)
public class LoginActivity extends BaseActivity<ILoginPresenter> implements LoginView {

    /**
     * The three inputs are bound by LoginActivity_.onViewChanged before onViewReady configures
     * them.
     */
    AccountInfoItemView accountInput;

    AccountInfoItemView passwordInput;

    AccountInfoItemView pinInput;

    /**
     * Set from the requestType intent extra by LoginActivity_. It is left unchanged when the extra
     * is absent, so it stays 0 on a first launch without it.
     */
    int requestType;

    public void onLoginClick() {
        // No values are passed here; the presenter has the getters below to read the fields.
        presenter.login();
    }

    void handleCancel(View v) {
        cancelLogin();
    }

    /**
     * 处理取消情况
     */
    private void cancelLogin() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onViewReady() {
        accountInput.setSingleLine(true);
        passwordInput.setSingleLine(true);
        // Both the password and the PIN are masked.
        passwordInput.setInputPassword();
        pinInput.setSingleLine(true);
        pinInput.setInputPassword();
        // The PIN takes digits only, and at most four of them.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinInput.setInputLength(4);
    }

    @Override
    protected void onAfterAppBar() {
        super.onAfterAppBar();
        // The toolbar's left button cancels the login the same way the back key does.
        setToolbarLeftListener(this::handleCancel);
    }

    @Override
    protected String getAppBarTitle() {
        return getString(R.string.stock_trade_login);
    }

    @Override
    public String getAccount() {
        return accountInput.getEditText();
    }

    @Override
    public String getPassword() {
        return passwordInput.getEditText();
    }

    @Override
    public String getPin() {
        return pinInput.getEditText();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs cancelLogin after the default back handling, so back also sets RESULT_CANCELED and
        // finishes.
        cancelLogin();
    }

    public void onHelpClick() {
        new AppRouter().openStockHelper(this);
    }

}
