package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.WebNewNotificationsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class WebNewNotificationsResponse extends ApiResultEvent {
	public WebNewNotificationsRequest request;

	public WebNewNotificationsResponse(ApiResult result, WebNewNotificationsRequest request) {
		super(result);
		this.request = request;
	}
}
