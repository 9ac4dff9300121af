package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CreateCreditAssignRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CreateCreditAssignResponse extends ApiResultEvent {
	public CreateCreditAssignRequest request;

	public CreateCreditAssignResponse(ApiResult result, CreateCreditAssignRequest request) {
		super(result);
		this.request = request;
	}
}
