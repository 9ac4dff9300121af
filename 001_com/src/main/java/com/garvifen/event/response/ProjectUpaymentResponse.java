package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ProjectUpaymentRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ProjectUpaymentResponse extends ApiResultEvent {
	public ProjectUpaymentRequest request;

	public ProjectUpaymentResponse(ApiResult result, ProjectUpaymentRequest request) {
		super(result);
		this.request = request;
	}
}
