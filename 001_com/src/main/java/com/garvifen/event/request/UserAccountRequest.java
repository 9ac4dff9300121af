/*
 * Describes the account home request: the endpoint path comes from the api_user_home string
 * resource, the call asks for API version v3 with sub-version 1.4, and responses are parsed into
 * UserAccountResult.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.model.UserAccountResult;

public class UserAccountRequest extends VolleyRequestParam<UserAccountResult> {

    public UserAccountRequest(Context context) {
        super(context, context.getString(ApiStringKeys.api_user_home));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    public Class<? extends UserAccountResult> getDataModelClass() {
        return UserAccountResult.class;
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.4";
    }

}
