package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.WebNotificationsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class WebNotificationsResponse extends ApiResultEvent {
	public WebNotificationsRequest request;

	public WebNotificationsResponse(ApiResult result, WebNotificationsRequest request) {
		super(result);
		this.request = request;
	}
}
