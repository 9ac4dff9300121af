/*
 * Builds a v3 request to the mall host for updating the user's address. The constructor adds no
 * parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UpdataUserAddressRequest extends ApiRequest {

	public UpdataUserAddressRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_mall_update_user_address), HostType.mall);
	}

	@Override
	protected String requestApiVersion() {
		return "v3";
	}

}
