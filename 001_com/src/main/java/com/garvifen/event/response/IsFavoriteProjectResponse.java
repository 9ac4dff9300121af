package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.IsFavoriteProjectRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class IsFavoriteProjectResponse extends ApiResultEvent {
	public IsFavoriteProjectRequest request;

	public IsFavoriteProjectResponse(ApiResult result, IsFavoriteProjectRequest request) {
		super(result);
		this.request = request;
	}
}
