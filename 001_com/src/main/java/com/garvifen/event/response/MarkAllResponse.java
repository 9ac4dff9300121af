package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MarkAllRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MarkAllResponse extends ApiResultEvent {
	public MarkAllRequest request;

	public MarkAllResponse(ApiResult result, MarkAllRequest request) {
		super(result);
		this.request = request;
	}
}
