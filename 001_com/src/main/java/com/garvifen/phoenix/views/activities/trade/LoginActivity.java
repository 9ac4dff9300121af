package com.garvifen.phoenix.views.activities.trade;

import android.text.InputType;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.mvp.presenter.trade.ILoginPresenter;
import com.garvifen.phoenix.mvp.view.trade.ILoginView;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.widgets.AccountInfoItemView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * Collects an account, password and four-digit numeric PIN for trade login and asks
 * ILoginPresenter to log in when the login button is clicked. The entered values are exposed
 * through getAccount, getPassword and getPin. Leaving through the toolbar's left button or back
 * sets RESULT_CANCELED and finishes, and the help menu item opens the help screen.
 */
@ModuleName(LoginModule.class)
@EActivity(R.layout.stock_activity_trade_login)
@OptionsMenu(R.menu.stock_menu_help)
/**
 * @Description 登录
 */
public class LoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {

    @Extra
    int loginType;

    @ViewById
    AccountInfoItemView accountView;
    @ViewById
    AccountInfoItemView passwordView;
    @ViewById
    AccountInfoItemView pinView;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.stock_trade_login);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Both secret fields are masked; the PIN field also takes digits only and its input length is
     * set to 4.
     */
    @Override
    protected void onViewsReady() {
        accountView.setSingleLine(true);
        passwordView.setSingleLine(true);
        passwordView.setPasswordMode();

        pinView.setSingleLine(true);
        pinView.setPasswordMode();
        pinView.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinView.setInputLength(4);
    }

    @Override
    protected void onPostCreated() {
        super.onPostCreated();
        // The toolbar's left button closes the screen through closeLogin.
        setToolbarLeftListener(this::onToolbarLeftClick);
    }

    private void onToolbarLeftClick(View view) {
        closeLogin();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeLogin();
    }

    @Click(R.id.bt_login)
    public void onLoginClick() {
        presenter.login();
    }

    @OptionsItem(R.id.menu_help)
    public void onHelpClick() {
        new Navigator().openHelp(this);
    }

    /**
     * Each getter returns the field's text at call time, so the values reflect what is typed when
     * they are read.
     */
    @Override
    public String getAccount() {
        return accountView.getEditText();
    }

    @Override
    public String getPassword() {
        return passwordView.getEditText();
    }

    @Override
    public String getPin() {
        return pinView.getEditText();
    }

    private void closeLogin() {
        // RESULT_CANCELED reports a cancel to a caller that started this screen for a result.
        setResult(RESULT_CANCELED);
        finish();
    }
}
