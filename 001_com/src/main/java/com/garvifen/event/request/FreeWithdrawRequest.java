/*
 * Builds a parameterless request to the api_v2_freewithdraw path, using the base class's version
 * and service type.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class FreeWithdrawRequest extends ApiRequest{

    public FreeWithdrawRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_freewithdraw));
    }
}
