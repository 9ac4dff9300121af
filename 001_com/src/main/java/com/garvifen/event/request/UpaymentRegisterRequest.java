/*
 * Builds the payment-registration request, sending the user id, user name and id code as three
 * separate parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UpaymentRegisterRequest extends ApiRequest {
    public UpaymentRegisterRequest(Context context, String userName, String idCode, String userId) {
        super(context, context.getString(ApiStringKeys.api_v2_upayment_register));
        add("userId", userId);
        add("userName", userName);
        add("idCode", idCode);

    }
}
