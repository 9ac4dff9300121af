/*
 * A login form that checks the account and password fields locally, then hands them with an
 * optional captcha to EnvLoginPresenter. The presenter answers through showSMSVerificationCodeView
 * and go. A second button calls the presenter's logout. Both paths cast mPresenter, so they depend
 * on createPresenter returning an EnvLoginPresenter.
 */
package com.garvifen.framework.env_settings.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.framework.R;
import com.garvifen.framework.appbar.ToolbarHelper;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.env_settings.presenter.EnvLoginPresenter;
import com.garvifen.framework.mvp.MvpView.ViewHelper;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    // UI references.
    private AutoCompleteTextView emailField;
    private EditText passwordView;
    private EditText captchaField;

    /**
     * Length is the only check: the value must be exactly 11 characters, with no format test.
     */
    private boolean isEmailValid(String email) {
        return email.length() == 11;
    }

    /**
     * At least 5 characters are needed; "abcd" fails and "abcde" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    private void initEmailField() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setAppbar(new ToolbarHelper.ToolbarConfig(this).setBackgroundColor(ContextCompat.getColor(this, R.color.ui_base_color_orange))
                .setTitleRes(R.string.page_title_login)
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setNavigationIcon(R.drawable.bg_back_white_selector).build());


        // Set up the login form.
        emailField = (AutoCompleteTextView) findViewById(R.id.email);
        initEmailField();

        passwordView = (EditText) findViewById(R.id.password);
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Login runs on the R.id.login action or on IME_NULL, which an Enter key sends.
                // Returning true consumes the event so the keyboard does nothing else.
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

        Button mEmailSignOutButton = (Button) findViewById(R.id.email_sign_out_button);
        mEmailSignOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast holds only while createEnvPresenter returns an EnvLoginPresenter.
                EnvLoginPresenter presenter = (EnvLoginPresenter) LoginActivity.this.mPresenter;
                presenter.logout();
            }
        });

        captchaField = (EditText) findViewById(R.id.capcha);
    }

    @Override
    protected EnvLoginPresenter createPresenter() {
        // Whatever createEnvPresenter returns becomes this.mPresenter, which both logout and
        // attemptLogin cast back.
        return createEnvPresenter();
    }

    /**
     * Subclasses can override this to supply their own EnvLoginPresenter subtype without changing
     * createPresenter.
     */
    protected EnvLoginPresenter createEnvPresenter() {
        return new EnvLoginPresenter();
    }

    @Override
    public void showSMSVerificationCodeView() {

        // The verification input only becomes visible here; onMissing is empty, so nothing happens
        // if the callback reports the view as missing.
        ViewHelper.apply(findViewById(R.id.til_verify_view), new ViewHelper.ViewCallback<View>() {
            @Override
            public void onMissing() {

            }

            @Override
            public void onFound(View target) {
                target.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void go(String nextScene) {
        // Only the back action is handled, by finishing the activity; every other scene string is
        // ignored.
        if (TextUtils.equals("fjr://action/back", nextScene)) {
            finish();
            return;

        }

    }

    private void attemptLogin() {

        // Reset errors.
        emailField.setError(null);
        passwordView.setError(null);

        // Store values at the time of the login attempt.
        String email = emailField.getText().toString();
        String password = passwordView.getText().toString();
        String captcha = captchaField.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            passwordView.setError(getString(R.string.error_invalid_password));
            focusView = passwordView;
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

        // Turns an empty captcha into null, so the presenter gets null rather than "" when none
        // was typed.
        captcha = TextUtils.isEmpty(captcha) ? null : captcha;

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Login is only sent when neither field set cancel.
            EnvLoginPresenter presenter = (EnvLoginPresenter) this.mPresenter;
            presenter.login(email, password, captcha);
        }
    }
}
