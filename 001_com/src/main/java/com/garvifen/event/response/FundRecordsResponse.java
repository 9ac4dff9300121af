package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.FundRecordsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class FundRecordsResponse extends ApiResultEvent {
	public FundRecordsRequest request;

	public FundRecordsResponse(ApiResult result, FundRecordsRequest request) {
		super(result);
		this.request = request;
	}
}
