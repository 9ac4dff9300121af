/*
 * Builds a parameterless request whose path is the api_banners string resource, relying entirely
 * on the base class defaults.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BannerListRequest extends ApiRequest {

	public BannerListRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_banners));
	}
}
