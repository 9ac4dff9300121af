package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RepaymentPlanCreditAssignRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RepaymentPlanCreditAssignResponse extends ApiResultEvent {
	public RepaymentPlanCreditAssignRequest request;

	public RepaymentPlanCreditAssignResponse(ApiResult result, RepaymentPlanCreditAssignRequest request) {
		super(result);
		this.request = request;
	}
}
