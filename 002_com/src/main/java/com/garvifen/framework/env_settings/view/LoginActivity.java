package com.garvifen.framework.env_settings.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.framework.R;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.env_settings.presenter.EnvLoginPresenter;
import com.garvifen.framework.presenter.BasePresenter;
import com.garvifen.framework.titlebar.TitleBar;
import com.garvifen.framework.mvp.ViewHelper;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    // UI references.
    private AutoCompleteTextView emailField;
    private EditText passwordField;
    private EditText captchaField;

    // 账号须为11位
    private boolean isEmailValid(String email) {
        // The account must be exactly 11 characters, counted in UTF-16 units. No check is made on
        // which characters they are.
        return email.length() == 11;
    }

    private boolean isPasswordValid(String password) {
        // A password needs at least 5 characters.
        return password.length() > 4;
    }

    private void initEmailField() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return createEnvPresenter();
    }

    /**
     * Protected so a subclass can supply another presenter. attemptLogin and the sign-out button
     * cast presenter to this type.
     */
    protected EnvLoginPresenter createEnvPresenter() {
        return new EnvLoginPresenter();
    }

    @Override
    public void go(String target) {
        // Only the back target is handled. Any other target, including null, is ignored.
        if (TextUtils.equals("fjr://action/back", target)) {
            finish();
        }
    }

    @Override
    public void showSMSVerificationCodeView() {
        // The verification view may be missing from the layout. Then nothing happens.
        ViewHelper.ifNotNull(findViewById(R.id.til_verify_view), new ViewHelper.ViewCallback<View>() {
            @Override
            public void onNotNull(View view) {
                view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onNull() { }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setTitleBar(new TitleBar.TitleBarBuilder(this)
                .setBgColor(R.color.ui_base_color_orange)
                .setTitle(R.string.page_title_login)
                .setTitleColor(R.color.white)
                .setBackIcon(R.drawable.bg_back_white_selector)
                .build());

        // Set up the login form.
        emailField = (AutoCompleteTextView) findViewById(R.id.email);
        initEmailField();

        passwordField = (EditText) findViewById(R.id.password);
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers the hardware Enter key. R.id.login is the custom IME action.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });
        Button mEmailSignInButton = (Button) findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        // Sign-out goes straight to the presenter, with no form check.
        Button mEmailSignOutButton = (Button) findViewById(R.id.email_sign_out_button);
        mEmailSignOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((EnvLoginPresenter)presenter).logout();
            }
        });
        // The captcha field is read in attemptLogin. Both login triggers are only wired up here,
        // so it is set before any attempt.
        captchaField = (EditText) findViewById(R.id.capcha);
    }

    /**
     * Attempts to sign in with the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Reset errors.
        emailField.setError(null);
        passwordField.setError(null);

        // Store values at the time of the login attempt.
        String email = emailField.getText().toString();
        // Values are read once. Later edits do not affect this attempt.
        String password = passwordField.getText().toString();
        String verifyCode = captchaField.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordField.setError(getString(R.string.error_invalid_password));
            focusView = passwordField;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_field_required));
            focusView = emailField;
            cancel = true;
        } else if (!isEmailValid(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            cancel = true;
        }

        // An empty captcha is passed on as null, not "".
        if (TextUtils.isEmpty(verifyCode)) {
            verifyCode = null;
        }

        // focusView is set in every branch that sets cancel, so it is not null here.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Hand the login attempt to the presenter.
            ((EnvLoginPresenter)presenter).login(email, password, verifyCode);
        }
    }

}
