/*
 * Builds the statistics-detail request, which has no parameters beyond its endpoint.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class WelcomeStatisticsRequest extends ApiRequest {

	public WelcomeStatisticsRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_v2_statistics_detail));
	}

}
