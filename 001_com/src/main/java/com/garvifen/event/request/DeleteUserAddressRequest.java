/*
 * Deletes a user address through the mall host, overriding the API version to v3; parameters are
 * left for the caller to add.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class DeleteUserAddressRequest extends ApiRequest {

    public DeleteUserAddressRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_mall_delete_user_address),HostType.mall);
    }

    @Override
    protected String requestApiVersion() {
        return  "v3";
    }
}
