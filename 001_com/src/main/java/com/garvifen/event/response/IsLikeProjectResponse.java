package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.IsLikeProjectRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class IsLikeProjectResponse extends ApiResultEvent {
	public IsLikeProjectRequest request;

	public IsLikeProjectResponse(ApiResult result, IsLikeProjectRequest request) {
		super(result);
		this.request = request;
	}
}
