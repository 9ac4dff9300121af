/*
 * Builds the new web-notifications request for the MC service on the api_server host. It always
 * asks for page "1" with a page size of "20".
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class WebNewNotificationsRequest extends ApiRequest {
	@Override
	protected ServiceType requestServiceType() {
		return ServiceType.MC;
	}

	public WebNewNotificationsRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_v2_new_webnotification), HostType.api_server);
		add("page", "1");
		add("pageSize", "20");
	}
}
