/*
 * Creates a user address through the mall host with API version v2; no parameters are added here,
 * so callers must add any fields themselves.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CreateUserAddressRequest extends ApiRequest {

	public CreateUserAddressRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_mall_create_user_address),HostType.mall);
	}

	@Override
	protected String requestApiVersion() {
		return  "v2";
	}
}
