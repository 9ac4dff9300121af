/*
 * Builds the account-summary request against API version v3 with sub-version 1.1. The constructor
 * adds no parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UserAccountPandectRequest extends ApiRequest{
    public UserAccountPandectRequest(Context context) {
        super(context, context.getString(ApiStringKeys.api_user_account_pandect));
    }


    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.1";
    }

}
