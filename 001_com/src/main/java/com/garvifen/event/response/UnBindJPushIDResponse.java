package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UnBindJPushIDRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UnBindJPushIDResponse extends ApiResultEvent {
	public UnBindJPushIDRequest request;

	public UnBindJPushIDResponse(ApiResult result, UnBindJPushIDRequest request) {
		super(result);
		this.request = request;
	}
}
