package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.FundRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class FundResponse extends ApiResultEvent {
	public FundRequest request;

	public FundResponse(ApiResult result, FundRequest request) {
		super(result);
		this.request = request;
	}
}
