package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectRewardsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectRewardsResponse extends ApiResultEvent {
	public ProjectRewardsRequest request;

	public ProjectRewardsResponse(ApiResult result, ProjectRewardsRequest request) {
		super(result);
		this.request = request;
	}
}
