/*
 * Resets the payment password for the signed-in user. Each resume asks over EventBus for the
 * user's payment info until a reply carries an account id, which sets isRegister. The save button
 * then either asks for confirmation and posts a forgot-password request, or, with no account
 * known, offers to open BindPaymentAccount_. The forgot-password reply shows the result and locks
 * the button behind a 60-second countdown.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.UpayForgotPasswdRequest;
import com.garvifen.event.response.PaymentInfoResponse;
import com.garvifen.event.response.UpayForgotPasswdResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.model.Payment;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_reset_upay_passwd)
public class ResetUpayPasswd extends Base {

    @ViewById(R.id.tv_change_upay_flow)
    TextView tv_change_upay_flow;
    @ViewById(R.id.resetpwd_save)
    TextView resetpwd_save;
    @ViewById(R.id.reset_upaypwd_sms)
    TextView reset_upaypwd_sms;

    /**
     * Becomes true once a payment info reply holds a non-empty accountId and is never reset, so
     * later resumes stop asking.
     */
    boolean isRegister = false;

    String mobile;

    /**
     * Latest countdown; it is cancelled in onDestroy so its ticks do not reach the views of a
     * destroyed activity.
     */
    CountDownTimer timer;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isRegister) {
            EventBus.getDefault().post(new PaymentInfoRequest(this).ext(user()));
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @AfterViews
    void init() {
        resetActionbar(R.string.reset_upay_passwd_title);
        mobile = getIntent().getStringExtra("mobile");
        // Masked here, and the masked form is what the dialog text shows.
        mobile = Formatter.maskPhoneNumber(mobile);
        tv_change_upay_flow.setText(Html.fromHtml(getString(R.string.change_upay_flow)));
    }

    @Click
    void resetpwd_save() {
        if (isRegister) {
            showNormalDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the ok button sends the request; any button closes the dialog.
                    if (v.getId() == R.id.ok) {
                        StatisticsManager.recordEvent(ResetUpayPasswd.this, "pw_reset_upay_password");
                        EventBus.getDefault().post(new UpayForgotPasswdRequest(ResetUpayPasswd.this).ext(user()));
                    }
                    hideNormalDialog();
                }
            }, getString(R.string.send_reset_upay_catcha, mobile));
        } else {
            showCustomNormalDlg(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ok) {
                        Intent intent = new Intent();
                        intent.putExtra("from", "resetupay");
                        intent.setClass(ResetUpayPasswd.this, BindPaymentAccount_.class);
                        startActivity(intent);
                    }
                    hideCustomNormalDialog();
                }
            }, getString(R.string.dlg_open_upayment), getString(R.string.dlg_btn_openupay), getString(R.string.dlg_btn_cancel));
        }
    }

    public void onEventMainThread(UpayForgotPasswdResponse event) {
        if (event.result.success) {
            toast(getString(R.string.reset_upay_success, Formatter.maskPhoneNumber(mobile)));
            reset_upaypwd_sms.setText(getString(R.string.reset_upay_success, Formatter.maskPhoneNumber(mobile)));
        } else {
            toast(R.string.reset_upay_fail);
        }

        // Starts on success and on failure alike. It ticks every 1000 ms for 60000 ms, and the
        // first tick comes right after start, which is what disables the button. With 42000 ms
        // left the label reads "42秒"; onFinish re-enables it with the resend text.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                resetpwd_save.setEnabled(false);
                resetpwd_save.setText(String.format("%1$d秒", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                resetpwd_save.setEnabled(true);
                resetpwd_save.setText(R.string.resend);
            }
        };
        timer.start();
    }

    public void onEventMainThread(PaymentInfoResponse event) {
        // Payment data is read only when handleError returns true for the reply.
        if (handleError(event)) {
            Payment pay = (Payment) event.result.data;
            if (pay != null) {
                if (!TextUtils.isEmpty(pay.accountId)) {
                    isRegister = true;
                }
            }
        }
    }
}
