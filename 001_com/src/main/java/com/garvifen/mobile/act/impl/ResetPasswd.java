/*
 * Runs a password reset for a mobile number passed in the intent. Opening the screen asks for an
 * SMS captcha, the captcha response starts a 60-second resend lockout, and submitting a non-empty
 * captcha posts a reset request. Requests go out over EventBus, and their answers come back
 * through the two onEventMainThread handlers. The timer field is shared between the captcha
 * handler and onDestroy, which cancels it.
 */
package com.garvifen.mobile.act.impl;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.garvifen.event.request.ForgotPasswdRequest;
import com.garvifen.event.request.MobileCaptchaRequest;
import com.garvifen.event.response.MobileCaptchaResponse;
import com.garvifen.event.response.ForgotPasswdResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.ApiError;
import com.garvifen.model.UserLoginExt;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_reset_passwd)
public class ResetPasswd extends Base {

    static final String TAG = "ResetPasswd";
    @ViewById(R.id.resetpw_title)
    TextView resetpw_title;
    @ViewById(R.id.resetpwd_save)
    TextView resetpwd_save;
    @ViewById(R.id.captcha)
    ExtEditText captcha;
    String mobile;
    @ViewById(R.id.sendCaptcha)
    TextView sendCaptcha;

    CountDownTimer timer;

    @AfterViews
    void init() {
        resetActionbar(R.string.reset_feng_password);
        // The number comes from the caller's intent and is reused for every captcha and reset
        // request. The title shows it masked.
        mobile = getIntent().getStringExtra("mobile");
        resetpw_title.setText(getString(R.string.check_captcha, Formatter.maskPhoneNumber(mobile)));
        // A captcha is requested as soon as the screen opens, with the purpose code pwdFgt that
        // the resend button also uses.
        EventBus.getDefault().post(new MobileCaptchaRequest(this, mobile, "pwdFgt"));
    }

    @Click
    void resetpwd_save() {
        String v = captcha.getText().toString();
        // An empty field only shows a toast, and no other check is made on the captcha here.
        if (TextUtils.isEmpty(v)) {
            toast(R.string.please_input_captcha);
        } else {
            StatisticsManager.recordEvent(this, "pw_reset_password");
            EventBus.getDefault().post(new ForgotPasswdRequest(this, mobile, v));
        }

    }

    @Click
    void sendCaptcha() {
        //重新请求获取验证码
        EventBus.getDefault().post(new MobileCaptchaRequest(this, mobile, "pwdFgt"));
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(MobileCaptchaResponse event) {

        List<ApiError> error = event.result.error;
        // A first error whose message is MOBILE_SMS_CAPTCHA_ALREADY_SEND counts as sent, so the
        // countdown still starts. The null and empty checks stop the chain before get(0) is
        // reached on an empty or missing error list.
        if (event.result.success
                || error != null && !error.isEmpty() && error.get(0) != null && error.get(0).message.equals("MOBILE_SMS_CAPTCHA_ALREADY_SEND")) {
            resetpw_title.setText(getString(R.string.check_captcha, Formatter.maskPhoneNumber(mobile)));
            // Counts down 60000 ms in 1000 ms ticks. Each tick disables the button and shows whole
            // seconds left, so 42500 ms left shows 42. onFinish re-enables the button.
            timer = new CountDownTimer(60000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    sendCaptcha.setTextColor(Color.GRAY);
                    sendCaptcha.setEnabled(false);
                    sendCaptcha.setText(String.format("%1$d秒后可重发", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    sendCaptcha.setEnabled(true);
                    sendCaptcha.setText(R.string.resend);
                    sendCaptcha.setTextColor(Color.BLACK);
                }
            };
            timer.start();
        } else if (!event.result.success) {

            // Any other failure replaces the title with an error text and leaves the button as it
            // is.
            resetpw_title.setText(R.string.send_sms_error);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating sendCaptcha after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ForgotPasswdResponse event) {

        // Returns early when handleError reports an error, so none of the user changes below are
        // made.
        if (!handleError(event))
            return;
        if (event.result.success) {
            toast(R.string.reset_password_success);
            // After a reset, the stored login keeps the entered mobile, while idNumber and both
            // tokens are blanked before saving. The screen then closes and message 2 is sent to
            // the handler.
            UserLoginExt u = user();
            u.user.mobile = mobile;
            u.user.idNumber = "";
            u.user.token = "";
            u.access_token = "";
            saveUser(u);
            finish();
            handler.sendEmptyMessage(2);
        }

    }
}
