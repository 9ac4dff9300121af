package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RepaymentPlanRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RepaymentPlanResponse extends ApiResultEvent {
	public RepaymentPlanRequest request;

	public RepaymentPlanResponse(ApiResult result, RepaymentPlanRequest request) {
		super(result);
		this.request = request;
	}
}
