/*
 * Last input step of the reset flow: it takes the mobile number and SMS captcha from the intent
 * and collects a new password twice. The next button is enabled only when both fields are
 * non-empty. On press the password is checked locally, a public key is fetched, and then the reset
 * request sends mobile, new password, captcha and key; success opens ResetPasswordSuccess. An eye
 * icon on each field toggles between masked and plain text, and a link dials customer service
 * through the base class.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKey;
import com.garvifen.mobile.common.widget.ExtEditText;
import com.garvifen.mobile.manager.ActivityStack;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.ToastUtils;

import java.util.regex.Pattern;

import me.grantland.widget.AutofitTextView;

/**
 *  设置忘记密码
 */
public class ResetPasswordPwd extends ResetPasswordBaseActivity{

    private TextView next_bt;
    private ExtEditText newpwd_ed,renewpwd_ed;
    private AutofitTextView call_customer_tv;

    String mobile;
    String captcha;
    /**
     * Whitelist of allowed password characters: digits, ASCII letters and the symbols !@#$%^&*()_;
     * anything else fails isPasswordFuhao.
     */
    private final String PASSWORD_WORD="1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*()_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_passwd_setpassword);
        initView();
        // Read after initView. Both extras are used only when the reset request is sent.
        mobile = getIntent().getStringExtra("mobile");
        captcha = getIntent().getStringExtra("smscaptcha");
        ActivityStack.getInstance().addActivity(this);
    }

    private void initView() {
        newpwd_ed = (ExtEditText) findViewById(R.id.reset_pw_set_new_pwd);
        renewpwd_ed = (ExtEditText) findViewById(R.id.reset_pw_set_renew_pwd);
        next_bt = (TextView) findViewById(R.id.reset_pw_setpwd_bt);
        call_customer_tv = (AutofitTextView) findViewById(R.id.reset_pw_call_customer);
        newpwd_ed.addTextChangedListener(passwordTextWatcher);
        renewpwd_ed.addTextChangedListener(passwordTextWatcher);
        next_bt.setOnClickListener(this);
        call_customer_tv.setOnClickListener(this);
        // Each field gets its own listener bound to that field, so toggling one does not affect
        // the other.
        setDrawableClickListener(newpwd_ed);
        setDrawableClickListener(renewpwd_ed);
    }

    private void setDrawableClickListener(final ExtEditText extEditText) {
        extEditText.setOnDrawableClickListener(new ExtEditText.OnDrawableClickListener() {
            @Override
            public void onClick(View view, DrawablePosition target) {
                TransformationMethod method = extEditText.getTransformationMethod();
                // The exact class is compared, so a subclass of either method matches neither
                // branch and the icon is left as it is.
                if (method.getClass() == HideReturnsTransformationMethod.class) {
                    extEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    extEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close_black, 0);
                } else if (method.getClass() == PasswordTransformationMethod.class) {
                    extEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    extEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open_black, 0);
                }
                // The transformation change can move the cursor, so the selection is put back at
                // the end of the text.
                CharSequence text = extEditText.getText();
                if (text != null) {
                    Spannable spannable = (Spannable) text;
                    Selection.setSelection(spannable, text.length());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch then picks submit or the customer dial
        // by view id.
        super.onClick(v);
        switch (v.getId()){
            case R.id.reset_pw_setpwd_bt:
                onNext();
                break;
            case R.id.reset_pw_call_customer:
                callCustomer();
                break;
        }
    }

    private void onNext(){
        // Both values are trimmed before checking, so leading or trailing spaces never reach the
        // space rule.
        if(checkPwd(newpwd_ed.getText().toString().trim(),renewpwd_ed.getText().toString().trim())){
            showLoadingDialog(0);
            FundManager.getInstance().getPublicKey(new AopResponseListener<DMRpublicKey>() {
                @Override
                public void onSuccess(DMRpublicKey responseModel, boolean errorDetected) {
                    super.onSuccess(responseModel, errorDetected);
                    resetPassword(responseModel.getOrignalPublicKey());
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                    hideLoadingDialog();
                    return super.onFailure(errorModel);
                }
            });
        } else{
            hideLoadingDialog();
        }

    }

    private void resetPassword(String publicKey) {
        // The trimmed text is read again here, the same value that passed checkPwd.
        String newpwd = newpwd_ed.getText().toString().trim();
        FundManager.getInstance().resetPassword(new AopResponseListener<ObjectErrorDetectableModel>() {
            @Override
            public void onSuccess(ObjectErrorDetectableModel responseModel, boolean errorDetected) {
                super.onSuccess(responseModel, errorDetected);
                hideLoadingDialog();
                // The dialog is hidden before the next screen starts, so it does not stay behind
                // this activity.
                jumpToNext();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                hideLoadingDialog();
                if (errorModel.isBusinessError()){
                    String error = errorModel.getError().getMessage();
                    // Known messages map to local strings; other business errors show the server
                    // text as is.
                    if (error.equals("INVALID_MOBILE_CAPTCHA")){
                        toast(R.string.error_invalid_mobile_captcha);
                    }else if(error.equals("USER_NOT_EXIST")){
                        toast(R.string.error_user_not_exist);
                    }else{
                        toast(errorModel.getError().getMessage());
                    }
                }
                return super.onFailure(errorModel);
            }
        },mobile,newpwd,captcha,publicKey);
    }

    private void jumpToNext() {
        Intent intent = new Intent(this,ResetPasswordSuccess.class);
        startActivity(intent);
    }

    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables next only when both trimmed values are non-empty; whether they match is left
            // to checkPwd.
            String str_newpwd = newpwd_ed.getText().toString().trim();
            String str_renewpwd = renewpwd_ed.getText().toString().trim();
            if (!TextUtils.isEmpty(str_newpwd)&& !TextUtils.isEmpty(str_renewpwd)) {
                next_bt.setEnabled(true);
            } else {
                next_bt.setEnabled(false);
            }
        }
    };
    /**
     * 校验密码
     *
     * @param password
     * @param confirmPassword
     */
    private boolean checkPwd(String password, String confirmPassword) {
        // Rules run in order and only the first failing rule shows a toast. For example, "abc$12"
        // fails the character rule before any length or mix check, and "abc12" passes the
        // characters but fails the length check.
        boolean bCheck = false;
        if ( TextUtils.isEmpty(password) ) {
            ToastUtils.showToast(getString(R.string.error_password_empty, 0));
        }else if ( password.contains(" ")){
            ToastUtils.showToastResIdWithDuration(R.string.register_password_notspace, Toast.LENGTH_SHORT);
        }else if(!isPasswordFuhao(password)){
            ToastUtils.showToastResIdWithDuration(R.string.register_special_character,Toast.LENGTH_SHORT);
        }else if(password.length()<6){
            ToastUtils.showToastResIdWithDuration(R.string.register_length_error,Toast.LENGTH_SHORT);
        }else if(password.length()>20){
            ToastUtils.showToastResIdWithDuration(R.string.register_length_more_error,Toast.LENGTH_SHORT);
        }else if (! isPassword(password)) {
            ToastUtils.showToastResIdWithDuration(R.string.regiser_password_error, Toast.LENGTH_SHORT);
        } else if (!password.equals (confirmPassword)) {
            toast(R.string.error_reinput);
        } else {
            bCheck = true;
        }
        return bCheck;
    }

    private boolean isPassword(String password) {
        // 正则表达式定义
        String reg = "(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[!@#$%^&*()_]+$).{6,20}";
        Pattern p;
        boolean isOK = false;
        try {
            p = Pattern.compile(reg);
            isOK =  p.matcher(password).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOK;
    }
    private boolean isPasswordFuhao(String password) {
        boolean  flag=false;
        if (!TextUtils.isEmpty(password)) {
            // Splits into one-character pieces. String.contains is true for an empty string, so an
            // empty piece never fails the check.
            String[] split = password.split("");
            for (int index = 0; index < split.length; index++) {
                if(!PASSWORD_WORD.contains(split[index])){
                    return flag;
                }
            }
            // An empty password also returns true here; checkPwd has already rejected it.
            return true;
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so ActivityStack holds only live screens.
        ActivityStack.getInstance().removeActivity(this);
    }

}
