package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoansRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LoansResponse extends ApiResultEvent {
	public LoansRequest request;

	public LoansResponse(ApiResult result, LoansRequest request) {
		super(result);
		this.request = request;
	}
}
