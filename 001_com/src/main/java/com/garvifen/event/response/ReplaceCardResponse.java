package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ReplaceCardRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ReplaceCardResponse extends ApiResultEvent {
	public ReplaceCardRequest request;

	public ReplaceCardResponse(ApiResult result, ReplaceCardRequest request) {
		super(result);
		this.request = request;
	}
}
