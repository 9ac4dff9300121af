/*
 * Builds the web-notifications request for the MC service on the api_server host. The caller
 * chooses the page and page size, which are converted to strings, so 2 and 20 go out as "2" and
 * "20".
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class WebNotificationsRequest extends ApiRequest {
	@Override
	protected ServiceType requestServiceType() {
		return ServiceType.MC;
	}

	public WebNotificationsRequest(Context context, int page, int pageSize) {
		super(context, context.getString(ApiStringKeys.api_v2_webnotification), HostType.api_server);
		add("page", String.valueOf(page));
		add("pageSize", String.valueOf(pageSize));
	}
}
