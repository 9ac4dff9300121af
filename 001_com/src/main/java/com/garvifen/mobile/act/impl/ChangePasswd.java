/*
 * Lets a logged-in user change their password after confirming it with an SMS code. init() runs
 * once the views are bound and reads the mobile number from the stored user. sendCaptcha() and
 * changepwd_save() post requests on the EventBus, and the answers come back through the two
 * onEventMainThread handlers. Those handlers are only called while the screen is between onResume
 * and onPause. A successful change clears the stored tokens, logs out and closes the screen, and
 * an "exit" broadcast can also close it at any time.
 */
package com.garvifen.mobile.act.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.garvifen.event.request.ChangePasswdRequest;
import com.garvifen.event.request.MobileCaptchaRequest;
import com.garvifen.event.response.ChangePasswdResponse;
import com.garvifen.event.response.MobileCaptchaResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.ApiError;
import com.garvifen.model.UserLoginExt;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_change_password)
public class ChangePasswd extends Base {
    static final String TAG = "ChangePasswd";
    /**
     * Holds the most recent captcha countdown so onDestroy can cancel it.
     */
    CountDownTimer timer;

    @ViewById
    ExtEditText cur_password;
    @ViewById
    ExtEditText new_password;
    @ViewById
    ExtEditText confirm_password;
    @ViewById
    ExtEditText captcha;

    /**
     * Null when no user or user record is stored; it is used for the captcha request, the reset
     * screen and the saved user after a change.
     */
    private String mobile;
    @ViewById
    TextView sendCaptcha;
    @ViewById
    TextView changepwd_reset;
    @ViewById
    TextView changepwd_save;

    /**
     * Whitelist for isPasswordFuhao; its symbols are the same set that the symbols-only check in
     * isPassword uses.
     */
    private final String PASSWORD_WORD = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_";

    @AfterViews
    void init() {
        // Any broadcast with this action finishes the screen; the receiver is removed again in
        // onDestroy.
        registerReceiver(exitReceiver, new IntentFilter("com.garvifen.mobile.act.impl.exit"));
        resetActionbar(R.string.change_feng_password);

        if (user() != null && user().user != null) {
            mobile = user().user.mobile;
        }

        // Tapping the eye icon switches between masked and plain text by comparing the exact
        // transformation class; any other transformation is left unchanged.
        cur_password.setOnDrawableClickListener(new ExtEditText.OnDrawableClickListener() {
              @Override
              public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
                  TransformationMethod returnsTransformationMethod = cur_password.getTransformationMethod();
                  if (returnsTransformationMethod.getClass() == HideReturnsTransformationMethod.class) {
                      cur_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                      cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close_black, 0);
                  } else if (returnsTransformationMethod.getClass() == PasswordTransformationMethod.class) {
                      cur_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                      cur_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open_black, 0);
                  }
              }
          }
        );
        // The confirm field always gets the same masking as the new password, so both are shown or
        // hidden together.
        new_password.setOnDrawableClickListener(new ExtEditText.OnDrawableClickListener() {
              @Override
              public void onClick(View v, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
                  TransformationMethod returnsTransformationMethod = new_password.getTransformationMethod();
                  if (returnsTransformationMethod.getClass() == HideReturnsTransformationMethod.class) {
                      new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                      new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close_black, 0);
                      confirm_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                  } else if (returnsTransformationMethod.getClass() == PasswordTransformationMethod.class) {
                      new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                      new_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open_black, 0);
                      confirm_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                  }
              }
          }
        );
    }

    @Click
    void sendCaptcha() {
        // The server's answer is handled by onEventMainThread(MobileCaptchaResponse), which starts
        // the resend countdown.
        EventBus.getDefault().post(new MobileCaptchaRequest(this, mobile, "pwdChg"));
    }

    @Click
    void changepwd_reset() {
        // Opens the reset flow with the stored mobile number, which may be null.
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.setClass(this, ResetPasswd_.class);
        startActivity(intent);
    }

    @Click
    void changepwd_save() {
        // The checks run in a fixed order, and the first one that fails shows its toast and stops,
        // so the user sees only one message at a time.
        if (TextUtils.isEmpty(cur_password.getText().toString())) {
            toast(R.string.please_input_login_password);
            return;
        }

        if (TextUtils.isEmpty(new_password.getText().toString())) {
            toast(R.string.change_password_null);
            return;
        }

        if (TextUtils.isEmpty(confirm_password.getText().toString())) {
            toast(R.string.please_input_confirm_password);
            return;
        }

        String curPasswd = cur_password.getText().toString();
        String newPasswd = new_password.getText().toString();
        String conPasswd = confirm_password.getText().toString();

        // Both fields are compared with the current password, so the same message appears
        // whichever of them repeats it.
        if (newPasswd.equals(curPasswd) || conPasswd.equals(curPasswd)) {
            toast(R.string.newpass_sameas_oldpass);
            return;
        }

        if (newPasswd.contains(" ") || conPasswd.contains(" ")) {
            toast(R.string.register_password_notspace);
            return;
        }

        // The length must be 6 to 20 inclusive; for example, 5 characters are rejected here and 20
        // characters pass.
        if ((newPasswd.length() < 6) || (conPasswd.length() < 6)) {
            toast(R.string.register_length_error);
            return;
        }

        if ((newPasswd.length() > 20) || (conPasswd.length() > 20)) {
            toast(R.string.register_length_more_error);
            return;
        }

        // Only the new password is checked for allowed characters and for a mix of character
        // types; the equality check below makes the confirm field pass too.
        if (!ChangePasswd.this.isPasswordFuhao(newPasswd)) {
            toast("请使用常见符号!@#$%^&*()_");
            return;
        }

        if (!ChangePasswd.this.isPassword(newPasswd)) {
            toast(R.string.regiser_password_error);
            return;
        }

        if (!newPasswd.equals(conPasswd)) {
            toast(R.string.error_reinput);
            return;
        }

        if (TextUtils.isEmpty(captcha.getText().toString())) {
            toast(R.string.mobile_captcha);
            return;
        }
        String captchaCode = captcha.getText().toString();
        if (!TextUtils.isEmpty(captchaCode)) {
            // The event is recorded before the request is sent, and the result arrives at
            // onEventMainThread(ChangePasswdResponse).
            StatisticsManager.recordEvent(ChangePasswd.this, "pw_change_password");
            EventBus.getDefault().post(new ChangePasswdRequest(this, curPasswd, newPasswd, captchaCode).ext(user()));
        }
    }

    // Every character must be a digit, a letter or one of the allowed symbols; empty input passes.
    private boolean isPasswordFuhao(String input) {
        if (!TextUtils.isEmpty(input)) {
            // Each element is a single character. An empty element, if split gives one, also
            // passes, because contains of an empty string is true.
            String[] isInput = input.split("");
            for (int i = 0; i < isInput.length; i++) {
                String temp = isInput[i];
                if (!PASSWORD_WORD.contains(temp)) {
                    return false;
                }
            }
        }
        return true;
    }

    // 6 to 20 characters, not made only of digits, only of letters or only of symbols.
    private boolean isPassword(String input) {
        boolean bool = false;
        try {
            // The three lookaheads reject a whole string made only of digits, only of letters or
            // only of the listed symbols. For example, "123456" and "abcdef" fail while "abc123"
            // passes, and matches() also enforces the 6 to 20 length.
            Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[!@#$%^&*()_]+$).{6,20}");
            bool = pattern.matcher(input).matches();

        } catch (Exception e) {
            // If compiling or matching throws, bool stays false and the password is rejected.
            e.printStackTrace();
        }
        return bool;

    }


    public void onEventMainThread(MobileCaptchaResponse event) {
        List<ApiError> errors = event.result.error;
        // The countdown also starts when the first error says a code was already sent, so the user
        // still waits before asking again.
        if (event.result.success || (errors != null && errors.get(0) != null && errors.get(0).message.equals("MOBILE_SMS_CAPTCHA_ALREADY_SEND"))) {
            toast(R.string.check_captcha, mobile);

            // Runs for 60 seconds with one tick per second. At 59000 ms remaining the button shows
            // 59000 / 1000 = 59 and stays disabled.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCaptcha.setTextColor(Color.GRAY);
                    sendCaptcha.setEnabled(false);
                    sendCaptcha.setText(String.format("%1$d秒", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // At the end of the countdown the resend button comes back, and the save
                    // button is re-enabled as well.
                    changepwd_save.setEnabled(true);
                    sendCaptcha.setEnabled(true);
                    sendCaptcha.setText(R.string.resend);
                    sendCaptcha.setTextColor(Color.BLACK);
                }
            }.start();
        }
    }

    public void onEventMainThread(ChangePasswdResponse event) {
        // When handleError returns false, nothing else in this handler runs.
        if (!handleError(event)) {
            return;
        }

        if (event.result.success) {
            toast(R.string.change_passwd_success);

            // The stored user keeps only the mobile number, and its id number and both tokens are
            // blanked before saving, so the old session cannot be reused after logout.
            UserLoginExt user = user();
            user.user.mobile = mobile;
            user.user.idNumber = "";
            user.user.token = "";
            user.access_token = "";
            saveUser(user);
            ClientInfo.getInstance().logout();

            finish();
            // The message is sent after finish() and is handled by the shared handler.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // EventBus delivery is tied to the foreground, so responses posted while the screen is
        // paused are not handled here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    BroadcastReceiver exitReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from touching the views of a destroyed screen.
        unregisterReceiver(exitReceiver);
        if (timer != null) {
            timer.cancel();
        }
    }
}
