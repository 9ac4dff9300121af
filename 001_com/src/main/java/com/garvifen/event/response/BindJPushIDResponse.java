package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BindJPushIDRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BindJPushIDResponse extends ApiResultEvent {
	public BindJPushIDRequest request;

	public BindJPushIDResponse(ApiResult result, BindJPushIDRequest request) {
		super(result);
		this.request = request;
	}
}
