/*
 * Builds a parameterless request to the api_my_fund path with default settings.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class FundRequest extends ApiRequest {

	public FundRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_my_fund));
	}
}
