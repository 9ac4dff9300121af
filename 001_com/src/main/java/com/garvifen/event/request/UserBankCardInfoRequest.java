/*
 * Builds the v3 bank-card info request and routes it to the UPAYMENT service type, with no
 * parameters of its own.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UserBankCardInfoRequest extends ApiRequest {
	public UserBankCardInfoRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_user_bankcard));
	}

	@Override
	protected String requestApiVersion() {
		return "v3";
	}

	@Override
	protected ServiceType requestServiceType() {
		return ServiceType.UPAYMENT;
	}
}
