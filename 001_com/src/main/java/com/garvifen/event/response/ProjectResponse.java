package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectResponse extends ApiResultEvent {
	public ProjectRequest request;

	public ProjectResponse(ApiResult result, ProjectRequest request) {
		super(result);
		this.request = request;
	}
}
