package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoanRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LoanResponse extends ApiResultEvent {
	public LoanRequest request;

	public LoanResponse(ApiResult result, LoanRequest request) {
		super(result);
		this.request = request;
	}
}
