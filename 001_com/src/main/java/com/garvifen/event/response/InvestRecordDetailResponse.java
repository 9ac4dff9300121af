package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.InvestRecordDetailRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class InvestRecordDetailResponse extends ApiResultEvent {
	public InvestRecordDetailRequest request;

	public InvestRecordDetailResponse(ApiResult result, InvestRecordDetailRequest request) {
		super(result);
		this.request = request;
	}
}
