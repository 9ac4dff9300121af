package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectInvestsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectInvestsResponse extends ApiResultEvent {
	public ProjectInvestsRequest request;

	public ProjectInvestsResponse(ApiResult result, ProjectInvestsRequest request) {
		super(result);
		this.request = request;
	}
}
