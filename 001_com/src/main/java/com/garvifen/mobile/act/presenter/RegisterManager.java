/*
 * Builds voice-captcha requests for two flows, signup-style and password reset, and maps server
 * error digests to toasts. Each builder returns a finished POST VolleyRequestParam with a
 * form-urlencoded body and the given public key, and leaves sending to the caller. validateError
 * is used afterwards on the digest of a failed response. The shared instance is created lazily by
 * getInstance.
 */
package com.garvifen.mobile.act.presenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.model.VoiceCaptchaModel;
import com.garvifen.mobile.util.ToastUtils;

public class RegisterManager {

    private static RegisterManager registerManager;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static RegisterManager getInstance() {
        if (registerManager == null) {
            registerManager = new RegisterManager();
        }
        return registerManager;
    }

    /**
     * Password-reset variant. It posts to /authapp/captcha/voice with the mobile number and
     * type=pwdFgt in the body and version=1.1 added through add.
     */
    public VolleyRequestParam resetPwdVoiceCaptcha(String publicKey, String number) {
        VolleyRequestParam params = VolleyRequestParam.newInstance(App.getInstance(), "/authapp/captcha/voice");
        params.setApiVersion("v3");
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setResourceType(ApiRequest.ServiceType.USERCENTER);
        params.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED);

        params.setOriginalPublicKey(publicKey);
        params.addRequestBodyParam("mobile", number);
        params.addRequestBodyParam("type", "pwdFgt");
        params.add("version", "1.1");
        params.setHostType(ApiRequest.HostType.api_server).setDataModelClass(VoiceCaptchaModel.class)
                .setMethod(Request.Method.POST).build();
        return params;
    }


    public VolleyRequestParam requestVoiceCaptcha(String publicKey, String phone, String captchaAnswer,
                                                  String captchaToken) {

        VolleyRequestParam params = VolleyRequestParam.newInstance(App.getInstance(), "/userapp/captcha/voice");
        params.setApiVersion("v3");
        params.setSubResourceType(ApiRequest.SubResourceType.API);
        params.setResourceType(ApiRequest.ServiceType.USERCENTER);
        params.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED);

        params.setOriginalPublicKey(publicKey);
        params.addRequestBodyParam("mobile", phone);


        // The token is sent only alongside an answer. For example, answer "" with token "t" sends
        // neither value, while answer "x" with token "" sends only the answer.
        if (!TextUtils.isEmpty(captchaAnswer)) {
            params.add("captcha_answer_common", captchaAnswer);
            if (!TextUtils.isEmpty(captchaToken)) {
                params.add("captcha_token_common", captchaToken);
            }
        }
        params.add("version", "1.1");
        params.setHostType(ApiRequest.HostType.api_server).setDataModelClass(VoiceCaptchaModel.class)
                .setMethod(Request.Method.POST).build();
        return params;
    }

    /**
     * Empty or unrecognised digests do nothing. Only the send-limit case touches btn, disabling
     * it, so btn may be null for the other digests.
     */
    public void validateError(String errorDigest, View btn) {

        if (!TextUtils.isEmpty(errorDigest)) {
            if (errorDigest.equalsIgnoreCase("MOBILE_USED")) {
                ToastUtils.showToastResId(R.string.MOBILE_EXISTS);
            } else if (errorDigest.equalsIgnoreCase("MOBILE_SMS_CAPTCHA_ALREADY_SEND")) {
                ToastUtils.showToastResId(R.string.MOBILE_VOICE_CAPTCHA_ALREADY_SEND);
            } else if (errorDigest.equalsIgnoreCase("MOBILE_INVALID")) {
                ToastUtils.showToastResId(R.string.MOBILE_INVALID);
            } else if (errorDigest.equals("INVALID_CAPTCHA")) {
                ToastUtils.showToastResId(R.string.error_image_invalid_captcha);
            } else if (errorDigest.equalsIgnoreCase("MOBILE_VOICE_CAPTCHA_SEND_LIMIT")) {
                ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_VOICE_LIMIT);
                btn.setEnabled(false);
            } else if (errorDigest.equalsIgnoreCase("MOBILE_VOICE_CAPTCHA_ALREADY_SEND")) {
                ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_VOICE_ALREADY_SEND);
            } else if (errorDigest.equalsIgnoreCase("MOBILE_CAPTCHA_EXPIRED")) {
                ToastUtils.showToastResId(R.string.REGISTER_CAPTCHA_INVALID);
            }
        }

    }
}
