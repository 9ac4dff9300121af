package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MarkLikeRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MarkLikeResponse extends ApiResultEvent {
	public MarkLikeRequest request;

	public MarkLikeResponse(ApiResult result, MarkLikeRequest request) {
		super(result);
		this.request = request;
	}
}
