/*
 * Builds the invest-contract view request by formatting the given id into the endpoint string,
 * without adding any parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewInvestContractRequest extends ApiRequest {

	public ViewInvestContractRequest(Context context, String id) {
		super(context, context.getString(ApiStringKeys.api_v2_invest_contract, id));
	}

}
