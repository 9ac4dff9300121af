/*
 * Asks the api_v2_check_login_name endpoint about a login name, sent as the loginName parameter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CheckLoginNameRequest extends ApiRequest {

    public CheckLoginNameRequest(Context context, String loginName) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_check_login_name));
        add("loginName", loginName);
    }
}
