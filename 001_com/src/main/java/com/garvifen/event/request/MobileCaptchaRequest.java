/*
 * Sends a request to the api_v3_mobile_captcha endpoint with the caller's mobile and type strings
 * as parameters, and overrides the version hook to report v3.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MobileCaptchaRequest extends ApiRequest {
    public MobileCaptchaRequest(Context context, String mobile, String type) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v3_mobile_captcha));
        add("mobile", mobile);
        add("type", type);
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
