package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MyInvestRecordHoldRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MyInvestRecordHoldResponse extends ApiResultEvent {
	public MyInvestRecordHoldRequest request;

	public MyInvestRecordHoldResponse(ApiResult result, MyInvestRecordHoldRequest request) {
		super(result);
		this.request = request;
	}
}
