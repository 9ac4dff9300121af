package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectListRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectListResponse extends ApiResultEvent {
	public ProjectListRequest request;

	public ProjectListResponse(ApiResult result, ProjectListRequest request) {
		super(result);
		this.request = request;
	}
}
