package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UnmarkFavoriteRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UnmarkFavoriteResponse extends ApiResultEvent {
	public UnmarkFavoriteRequest request;

	public UnmarkFavoriteResponse(ApiResult result, UnmarkFavoriteRequest request) {
		super(result);
		this.request = request;
	}
}
