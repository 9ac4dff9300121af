/*
 * Sends a password change to the api_v3_feng_change_passwd path, carrying the current password,
 * the new password and a mobile captcha as parameters, and overrides the API version to v3 so it
 * matches that path.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ChangePasswdRequest extends ApiRequest{

    public ChangePasswdRequest(Context context, String currentPassword, String newPassword, String mobileCaptcha) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_feng_change_passwd));
        add("currentPassword", currentPassword);
        add("newPassword", newPassword);
        add("mobileCaptcha", mobileCaptcha);
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
