package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class LoginRequest extends ApiRequest {
    /**
     * The caller adds username, password and, for an encrypted password, public_key.
     */
    public LoginRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_login_common));
    }
}
