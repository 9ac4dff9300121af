package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.FundAccountRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class FundAccountResponse extends ApiResultEvent {
	public FundAccountRequest request;

	public FundAccountResponse(ApiResult result, FundAccountRequest request) {
		super(result);
		this.request = request;
	}
}
