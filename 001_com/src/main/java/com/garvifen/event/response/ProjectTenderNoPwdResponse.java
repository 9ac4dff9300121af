package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectTenderNoPwdRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectTenderNoPwdResponse extends ApiResultEvent {
	public ProjectTenderNoPwdRequest request;

	public ProjectTenderNoPwdResponse(ApiResult result, ProjectTenderNoPwdRequest request) {
		super(result);
		this.request = request;
	}
}
