package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MyInvestRecordAssignedAlreadyRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MyInvestRecordAssignedAlreadyResponse extends ApiResultEvent {
	public MyInvestRecordAssignedAlreadyRequest request;

	public MyInvestRecordAssignedAlreadyResponse(ApiResult result, MyInvestRecordAssignedAlreadyRequest request) {
		super(result);
		this.request = request;
	}
}
