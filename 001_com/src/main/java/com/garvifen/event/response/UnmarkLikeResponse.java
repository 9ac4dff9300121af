package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UnmarkLikeRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UnmarkLikeResponse extends ApiResultEvent {
	public UnmarkLikeRequest request;

	public UnmarkLikeResponse(ApiResult result, UnmarkLikeRequest request) {
		super(result);
		this.request = request;
	}
}
