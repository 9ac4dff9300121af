package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectInvestInfosRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectInvestInfosResponse extends ApiResultEvent {
	public ProjectInvestInfosRequest request;

	public ProjectInvestInfosResponse(ApiResult result, ProjectInvestInfosRequest request) {
		super(result);
		this.request = request;
	}
}
