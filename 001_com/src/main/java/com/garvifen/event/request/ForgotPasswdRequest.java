/*
 * Starts password recovery through the api_v3_feng_forgot_passwd path, sending the mobile number
 * and SMS captcha, with the API version overridden to v3.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ForgotPasswdRequest extends ApiRequest {

    public ForgotPasswdRequest(Context context, String mobile, String smsCaptcha) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_feng_forgot_passwd));
        add("mobile", mobile);
        add("smsCaptcha", smsCaptcha);
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
