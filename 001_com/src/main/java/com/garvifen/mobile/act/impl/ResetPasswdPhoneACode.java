/*
 * First screen of the password reset flow: the user enters a mobile number and the answer to an
 * image captcha. The captcha image and its token are fetched when the screen opens, when the image
 * is tapped and after every failed check, and the old bitmap is recycled before each replacement.
 * Pressing next fetches a public key, validates both fields locally and sends mobile, answer,
 * token and key to the forget-password mobile check. On success it opens the SMS step with the
 * mobile number. The activity registers itself with ActivityStack so the final success screen can
 * close the whole flow.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.account.datamodel.DMRImageCaptcha;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.validation.MobileValidator;
import com.garvifen.mobile.manager.ActivityStack;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.BitmapUtil;

public class ResetPasswdPhoneACode extends ResetPasswordBaseActivity implements ExtEditText.OnDrawableClickListener {

    /**
     * Starts as the "mobile" intent extra and is overwritten with the typed number in checkMobile,
     * so the SMS step always receives what was typed.
     */
    private String mobile;
    ExtEditText phone_ed;
    ExtEditText code_ed;
    TextView next_bt;
    ImageView code_img;
    private Bitmap bitmap;
    /**
     * Token from the latest captcha response. It is sent with the answer so the server can match
     * the answer to the image shown.
     */
    private String captcha_token_common;
    private String captcha_answer_common;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_passwd_phone_code);
        // The extra may be absent; initView only pre-fills the field when it is non-empty.
        mobile = getIntent().getStringExtra("mobile");
        initView();
        // Runs after initView because the success callback writes into code_img.
        getCodeImage();
        // Registration here is paired with removal in onDestroy; ResetPasswordSuccess relies on it
        // to finish every screen of the flow.
        ActivityStack.getInstance().addActivity(this);
    }

    private void getCodeImage(){
        FundManager.getInstance().getImageCaptcha(new AopResponseListener<DMRImageCaptcha>(){
            @Override
            public void onSuccess(DMRImageCaptcha responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // Frees the previous image before the new one replaces it, so repeated refreshes
                // do not keep old bitmaps alive.
                bitmapRecycle();
                String s = responseModel.getData().getCaptcha();
                String base64 = s.substring(s.indexOf(","));
                bitmap = BitmapUtil.base64ToBitmap(base64,code_img);
                code_img.setImageBitmap(bitmap);
                captcha_token_common = responseModel.getData().getToken();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // Only business errors get a specific toast. Every failure still ends in the base
                // listener's onFailure.
                if(errorModel.isBusinessError()){
                    String errorMsg = errorModel.getError().getMessage();
                    // An empty message skips the toasts and goes straight to the default handling.
                    if(TextUtils.isEmpty(errorMsg)){
                        return super.onFailure(errorModel);
                    }
                    if(errorMsg.equals("INVALID_CAPTCHA")){
                        toast(R.string.error_image_invalid_captcha);
                    }else if(errorMsg.equals("USER_NOT_EXIST")){
                        toast(R.string.error_user_not_exist);
                    }else{
                        toast(errorMsg);
                    }
                }
                return super.onFailure(errorModel);
            }
        });
    }

    private void initView() {
        phone_ed = (ExtEditText) findViewById(R.id.reset_pw_mobile_ed);
        code_ed = (ExtEditText) findViewById(R.id.reset_pw_security_code_ed);
        next_bt = (TextView) findViewById(R.id.reset_pw_setinfo_next);
        code_img = (ImageView) findViewById(R.id.reset_pw_security_code_img);
        // Both views share onClick; it tells them apart by view id.
        next_bt.setOnClickListener(this);
        code_img.setOnClickListener(this);
        phone_ed.addTextChangedListener(textWatcher);
        code_ed.addTextChangedListener(textWatcher);

        // The delete icon appears only while the field is focused and non-empty, and is removed on
        // blur. The text watcher sets it again whenever the text changes.
        phone_ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (phone_ed.getText().toString().length() > 0){
                        phone_ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
                    }
                }else{
                    phone_ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        });
        // Setting the text fires the text watcher, so the delete icon and the next button state
        // are updated for the pre-filled number.
        if (!TextUtils.isEmpty(mobile)){
            phone_ed.setText(mobile);
        }
        // Clicks on the field's drawable land in onClick(View, DrawablePosition) at the end of
        // this class.
        phone_ed.setOnDrawableClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The last captcha bitmap is released along with the activity.
        bitmapRecycle();
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Shared by both fields, so a change in either one re-evaluates the delete icon and the next
     * button from both current values.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Both values are trimmed, so input of only spaces counts as empty and keeps next
            // disabled.
            String str_phone = phone_ed.getText().toString().trim();
            String str_code = code_ed.getText().toString().trim();

            if (!TextUtils.isEmpty(str_phone)){
                phone_ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
            }else{
                phone_ed.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (!TextUtils.isEmpty(str_phone)&& !TextUtils.isEmpty(str_code)) {
                next_bt.setEnabled(true);
            } else {
                next_bt.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then routes the captcha image to a
        // refresh and the next button to the submit chain.
        super.onClick(v);
        switch (v.getId()){
            case R.id.reset_pw_security_code_img:
                getCodeImage();
                break;
            case R.id.reset_pw_setinfo_next:
                onNextClick();
                break;
        }
    }

    /**
     * The loading dialog shown here stays up through the key request and checkMobile, and is
     * hidden on every exit path of both.
     */
    private void onNextClick(){
        showLoadingDialog(0);
        FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>(){
            @Override
            public void onSuccess(DMRpublicKey responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                // The key is passed on unchanged with the check request.
                checkMobile(responseModel.getOrignalPublicKey());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                return super.onFailure(errorModel);
            }
        });
    }

    private void checkMobile(String publicKey){
        mobile = phone_ed.getText().toString().trim();
        // On an invalid number the dialog is hidden and no request is sent.
        if (!MobileValidator.isValidMobile(mobile)) {
            toast(R.string.error_mobile_pattern_error);
            hideLoadingDialog();
            return;
        }
        captcha_answer_common = code_ed.getText().toString().trim();
        // The answer is trimmed first, so only inner spaces reject it: "ab cd" fails, " abcd "
        // passes as "abcd".
        if (captcha_answer_common.contains(" ")){
            toast(R.string.INVALID_MOBILE_CAPTCHA);
            hideLoadingDialog();
            return;
        }
        FundManager.getInstance().checkForgetPwdMobile(new AopResponseListener<ObjectErrorDetectableModel>(){
            @Override
            public void onSuccess(ObjectErrorDetectableModel responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                hideLoadingDialog();
                jumpToNext();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                if(errorModel.isBusinessError()){
                    handlerError(errorModel);
                }
                // Any failed check fetches a new image and token, even when the error was not a
                // business error.
                getCodeImage();
                return super.onFailure(errorModel);
            }
        }, mobile, captcha_answer_common, captcha_token_common, publicKey);
    }

    /**
     * Only the two known messages get a toast; any other business error shows nothing here.
     */
    private void handlerError(ObjectErrorDetectableModel errorModel) {
        if("USER_NOT_EXIST".equals(errorModel.getError().getMessage())){
            toast(R.string.error_user_not_exist);
        } else if("INVALID_CAPTCHA".equals(errorModel.getError().getMessage())){
            toast(R.string.error_image_invalid_captcha);
        }
    }



    private void jumpToNext() {
        // Passes the validated mobile forward; the captcha answer and token are not carried over.
        Intent intent = new Intent(ResetPasswdPhoneACode.this,ResetPassowordSms.class);
        intent.putExtra("mobile",mobile);
        startActivity(intent);
    }

    private void bitmapRecycle(){
        if(bitmap!=null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Handles a tap on the phone field's drawable, which is the delete icon set above. Clearing
     * the text fires the watcher, which removes the icon and disables next.
     */
    @Override
    public void onClick(View view, ExtEditText.OnDrawableClickListener.DrawablePosition target) {
        phone_ed.setText("");
    }
}
