package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CreditAssignExpectedRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CreditAssignExpectedResponse extends ApiResultEvent {
	public CreditAssignExpectedRequest request;

	public CreditAssignExpectedResponse(ApiResult result, CreditAssignExpectedRequest request) {
		super(result);
		this.request = request;
	}
}
