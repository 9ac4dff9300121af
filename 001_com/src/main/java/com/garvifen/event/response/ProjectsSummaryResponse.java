package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectsSummaryRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectsSummaryResponse extends ApiResultEvent {
	public ProjectsSummaryRequest request;

	public ProjectsSummaryResponse(ApiResult result, ProjectsSummaryRequest request) {
		super(result);
		this.request = request;
	}
}
