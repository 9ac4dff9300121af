package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoanInvestsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LoanInvestsResponse extends ApiResultEvent {
	public LoanInvestsRequest request;

	public LoanInvestsResponse(ApiResult result, LoanInvestsRequest request) {
		super(result);
		this.request = request;
	}
}
