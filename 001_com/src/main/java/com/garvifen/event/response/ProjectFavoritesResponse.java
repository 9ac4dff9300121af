package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectFavoritesRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectFavoritesResponse extends ApiResultEvent {
	public ProjectFavoritesRequest request;

	public ProjectFavoritesResponse(ApiResult result, ProjectFavoritesRequest request) {
		super(result);
		this.request = request;
	}
}
