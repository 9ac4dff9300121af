/*
 * Second step of a password reset. It shows the masked number from the "mobile" extra, lets the
 * user request an SMS or voice captcha, and fills in a code read from an incoming SMS. It then
 * checks the typed code with the server and starts ResetPasswordPwd. Each server action first
 * fetches a public key through FundManager and only then sends its own request with that key, so
 * two callbacks nest. The loading dialog is shown before the key request and hidden on every
 * success and failure path of both steps, while the SMS receiver and the ActivityStack entry last
 * from onCreate to onDestroy.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.model.VoiceCaptchaModel;
import com.garvifen.mobile.act.presenter.RegisterManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.manager.ActivityStack;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppUtils;
import com.garvifen.mobile.util.SmsReceiveBroadcastReceiver;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.view.TimerTextView;

import me.grantland.widget.AutofitTextView;

public class ResetPassowordSms extends ResetPasswordBaseActivity {

    AutofitTextView call_customer_atv;
    TextView phone_tv;
    TimerTextView sendCaptcha_tv;
    ExtEditText sendCaptcha_ed;
    TextView next_bt;
    /**
     * Number taken from the intent; when it is null or empty, both captcha requests are skipped in
     * onClick.
     */
    String mobileString;
    /**
     * Trimmed code saved by checkCapthaSme and forwarded by jumpToNext.
     */
    String captcha;
    private TextView mCaptchaPrompt;
    private SmsReceiveBroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_passwd_sms);
        mobileString = getIntent().getStringExtra("mobile");
        initView();
        ActivityStack.getInstance().addActivity(this);

        // Built on the main thread in onCreate, so handleMessage runs on the UI thread and can set
        // the field directly; it expects message.obj to be the code as a String.
        Handler handler = new Handler() {
            public void handleMessage(Message message) {
                sendCaptcha_ed.setText((String)message.obj);
            }
        };

        broadcastReceiver =  new SmsReceiveBroadcastReceiver(ResetPassowordSms.this, handler, 6);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Registered here and unregistered in onDestroy, so an incoming SMS can fill the captcha
        // field only while this activity exists.
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void initView() {
        mCaptchaPrompt = (TextView)findViewById(R.id.tv_captcha_prompt);
        mCaptchaPrompt.setOnClickListener(this);

        phone_tv = (TextView) findViewById(R.id.reset_pw_phone_tv);
        sendCaptcha_tv = (TimerTextView) findViewById(R.id.reset_pw_sendCaptcha);
        sendCaptcha_ed = (ExtEditText) findViewById(R.id.reset_pw_sendCaptcha_ed);
        next_bt = (TextView) findViewById(R.id.reset_pw_sms_next);
        call_customer_atv = (AutofitTextView) findViewById(R.id.reset_pw_call_customer);
        sendCaptcha_tv.setOnClickListener(this);
        next_bt.setOnClickListener(this);
        call_customer_atv.setOnClickListener(this);
        sendCaptcha_ed.addTextChangedListener(captchaWatcher);
        // Without a number the label keeps its layout text instead of a masked value.
        if (!TextUtils.isEmpty(mobileString)) {
            phone_tv.setText(AppUtils.maskPhoneNumber(mobileString));
        }

    }

    /**
     * Requests a voice captcha: the key callback builds the request with RegisterManager and sends
     * it. A failure of that second request is reported into mCaptchaPrompt through validateError.
     */
    private void doVoiceCaptha(){
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>(){
            @Override
            public void onSuccess(DMRpublicKey result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);

                VolleyRequestParam requestParam = RegisterManager.getInstance().resetPwdVoiceCaptcha(result.getOrignalPublicKey(), mobileString);
                FundManager.getInstance().sendRequest(requestParam,new AopResponseListener<VoiceCaptchaModel>(){

                    @Override
                    public void onSuccess(VoiceCaptchaModel result, boolean errorDetected) {
                        super.onSuccess(result, errorDetected);
                        ToastUtils.showToastResId(R.string.register_voice_captcha_toast);
                        hideLoadingDialog();
                    }

                    @Override
                    public ObjectErrorDetectableModel onFailure(
                            ObjectErrorDetectableModel error) {
                        RegisterManager.getInstance().validateError(error.getError().getMessage(), mCaptchaPrompt);
                        hideLoadingDialog();
                        return super.onFailure(error);
                    }
                });
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_captcha_prompt:
                if(!TextUtils.isEmpty(mobileString)) {
                    doVoiceCaptha();
                }
                break;
            case R.id.reset_pw_call_customer:
                callCustomer();
                break;
            case R.id.reset_pw_sendCaptcha:
                if (!TextUtils.isEmpty(mobileString)) {
                    sendCaptcha();
                }
                break;
            case R.id.reset_pw_sms_next:
                onNext();
                break;
        }
    }

    /**
     * First half of sending an SMS captcha. On success the dialog stays up, because the overload
     * below hides it when its own request ends.
     */
    private void sendCaptcha() {
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                sendCaptcha(result.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(
                    ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    /**
     * Sends the SMS captcha request for the "pwdFgt" purpose with the fetched key. Success starts
     * the resend countdown, and failure maps the error code to a message.
     */
    private void sendCaptcha(String encode) {
        FundManager.getInstance().requestLoginCaptchaV11(new AopResponseListener<ObjectErrorDetectableModel>() {

            @Override
            public void onSuccess(ObjectErrorDetectableModel result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                hideLoadingDialog();
                handleCaptchaSuccess();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                handleCaptchaFail(error);
                hideLoadingDialog();
                return super.onFailure(error);
            }
        }, mobileString, "pwdFgt", encode);
    }

    /**
     * The key is fetched before the field is read, so even an empty code costs one key request
     * before checkCapthaSme rejects it.
     */
    private void onNext() {
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
            @Override
            public void onSuccess(DMRpublicKey result, boolean errorDetected) {
                super.onSuccess(result, errorDetected);
                checkCapthaSme(result.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(
                    ObjectErrorDetectableModel error) {
                hideLoadingDialog();
                return super.onFailure(error);
            }
        });
    }

    /**
     * The text is trimmed, so "  " counts as empty: a toast appears and the dialog is hidden
     * without a server call.
     */
    private void checkCapthaSme(String encode) {
        captcha = sendCaptcha_ed.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            toast(R.string.plaese_input_sms_code);
            hideLoadingDialog();
        } else {
            FundManager.getInstance().verifyForgetPwdSms(new AopResponseListener<ObjectErrorDetectableModel>() {
                @Override
                public void onSuccess(ObjectErrorDetectableModel result, boolean errorDetected) {
                    super.onSuccess(result, errorDetected);
                    hideLoadingDialog();
                    jumpToNext();
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                    hideLoadingDialog();
                    // Only business errors get a message here; other failures are left to
                    // super.onFailure. "INVALID_MOBILE_CAPTCHA" must match case exactly, while the
                    // expiry code matches in any case, and any other business code is shown as raw
                    // text.
                    if (error.isBusinessError()) {
                        if (error.getError().getMessage().equals("INVALID_MOBILE_CAPTCHA")) {
                            ToastUtils.showToastResId(R.string.error_invalid_mobile_captcha);
                        } else if (error.getError().getMessage().equalsIgnoreCase("MOBILE_CAPTCHA_EXPIRED")) {
                            ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_INVALID);
                        } else {
                            toast(error.getError().getMessage());
                        }
                    }
                    return super.onFailure(error);
                }
            }, mobileString, "pwdFgt", captcha, encode);
        }
    }

    /**
     * This activity is not finished here, so it stays on the back stack behind ResetPasswordPwd.
     */
    private void jumpToNext() {
        Intent mIntent = new Intent(this,ResetPasswordPwd.class);
        mIntent.putExtra("mobile", mobileString);
        mIntent.putExtra("smscaptcha", captcha);
        startActivity(mIntent);
    }


    private void handleCaptchaSuccess() {
        ToastUtils.showToastResId(R.string.sms_captcha_sended);
        // onFinish re-enables the send button and restores its label, so another code can be
        // requested once the timer ends.
        sendCaptcha_tv.startTimer(new TimerTextView.FinishCallback() {

            @Override
            public void onFinish() {
                sendCaptcha_tv.setEnabled(true);
                sendCaptcha_tv.setText(R.string.get_sms_captcha);
            }
        });
    }

    /**
     * A null error, a null detail or an empty message shows nothing and leaves the send button as
     * it is. Any other message also re-enables the button, and "MOBILE_USED" in addition records a
     * statistics event.
     */
    private void handleCaptchaFail(ObjectErrorDetectableModel error) {
        if(error != null){
            if(error.getError() != null){
                String errorMessage = error.getError().getMessage();
                if(!TextUtils.isEmpty(errorMessage)){
                    if(errorMessage.equalsIgnoreCase("MOBILE_USED")){
                        ToastUtils.showToastResId(R.string.MOBILE_EXISTS);
                        // 埋点
                        statisticsEvent(this, "event_register_mobile_exist");
                    }
                    else if(errorMessage.equalsIgnoreCase("MOBILE_SMS_CAPTCHA_ALREADY_SEND")){
                        ToastUtils.showToastResId(R.string.MOBILE_SMS_CAPTCHA_ALREADY_SEND);
                    }
                    else if(errorMessage.equalsIgnoreCase("MOBILE_INVALID")){
                        ToastUtils.showToastResId(R.string.MOBILE_INVALID);
                    }else if(errorMessage.equalsIgnoreCase("MOBILE_CAPTCHA_EXPIRED")){
                        ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_INVALID);
                    }else{
                        ToastUtils.showToastResId(R.string.error_sms_capthca);
                    }
                    sendCaptcha_tv.setEnabled(true);
                }
            }
        }
    }

    /**
     * Assigned when the object is built, before onCreate, so it exists when initView attaches it.
     * It tests the untrimmed text, so a lone space enables the next button even though
     * checkCapthaSme then treats the code as empty.
     */
    private TextWatcher captchaWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(sendCaptcha_ed.getText().toString())) {
                next_bt.setEnabled(false);
            } else {
                next_bt.setEnabled(true);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // Unregisters only a receiver that onCreate actually created and registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }
}
