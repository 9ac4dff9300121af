package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BindCardRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BindCardResponse extends ApiResultEvent {
	public BindCardRequest request;

	public BindCardResponse(ApiResult result, BindCardRequest request) {
		super(result);
		this.request = request;
	}
}
