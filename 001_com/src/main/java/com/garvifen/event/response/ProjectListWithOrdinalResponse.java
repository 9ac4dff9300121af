package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectListWithOrdinalRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectListWithOrdinalResponse extends ApiResultEvent {
	public ProjectListWithOrdinalRequest request;

	public ProjectListWithOrdinalResponse(ApiResult result, ProjectListWithOrdinalRequest request) {
		super(result);
		this.request = request;
	}
}
