package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ApplyExperienceRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ApplyExperienceResponse extends ApiResultEvent {
	public ApplyExperienceRequest request;

	public ApplyExperienceResponse(ApiResult result, ApplyExperienceRequest request) {
		super(result);
		this.request = request;
	}
}
