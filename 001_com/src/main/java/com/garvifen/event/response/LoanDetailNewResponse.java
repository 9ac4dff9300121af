package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoanDetailNewRequestFengYY;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LoanDetailNewResponse extends ApiResultEvent {
	public LoanDetailNewRequestFengYY request;

	public LoanDetailNewResponse(ApiResult result, LoanDetailNewRequestFengYY request) {
		super(result);
		this.request = request;
	}
}
