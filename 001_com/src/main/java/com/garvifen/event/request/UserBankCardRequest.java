/*
 * Builds the user bank-card request against API version v3 with sub-version 1.1, adding no
 * parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UserBankCardRequest extends ApiRequest {

	public UserBankCardRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_v3_user_bankcard));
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
