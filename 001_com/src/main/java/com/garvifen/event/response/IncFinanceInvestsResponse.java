package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.IncFinanceInvestsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class IncFinanceInvestsResponse extends ApiResultEvent {
	public IncFinanceInvestsRequest request;

	public IncFinanceInvestsResponse(ApiResult result, IncFinanceInvestsRequest request) {
		super(result);
		this.request = request;
	}
}
