package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.InvestRecordDetailAssignRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class InvestRecordDetailAssignResponse extends ApiResultEvent {
	public InvestRecordDetailAssignRequest request;

	public InvestRecordDetailAssignResponse(ApiResult result, InvestRecordDetailAssignRequest request) {
		super(result);
		this.request = request;
	}
}
