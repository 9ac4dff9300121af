/*
 * Builds a parameterless request whose path is the api_v2_getInstantBanks resource, with the base
 * class's default version and service settings.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BankCardlimitRequest extends ApiRequest {

    public BankCardlimitRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_getInstantBanks));
    }
}
