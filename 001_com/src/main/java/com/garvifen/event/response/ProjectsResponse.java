package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectsResponse extends ApiResultEvent {
	public ProjectsRequest request;

	public ProjectsResponse(ApiResult result, ProjectsRequest request) {
		super(result);
		this.request = request;
	}
}
