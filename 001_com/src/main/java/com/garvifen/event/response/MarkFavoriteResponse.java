package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MarkFavoriteRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MarkFavoriteResponse extends ApiResultEvent {
	public MarkFavoriteRequest request;

	public MarkFavoriteResponse(ApiResult result, MarkFavoriteRequest request) {
		super(result);
		this.request = request;
	}
}
