/*
 * Sends a request with no parameters to the api_v3_upay_forgot_passwd endpoint, and the version
 * hook reports v3.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class UpayForgotPasswdRequest extends ApiRequest {
    public UpayForgotPasswdRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v3_upay_forgot_passwd));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
