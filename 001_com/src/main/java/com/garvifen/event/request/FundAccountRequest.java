/*
 * Builds a parameterless request to the api_my_fund_account path with every setting left at its
 * base default.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class FundAccountRequest extends ApiRequest {

	public FundAccountRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_my_fund_account));
	}
}
