package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BindAgreementRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BindAgreementResponse extends ApiResultEvent {
	public BindAgreementRequest request;

	public BindAgreementResponse(ApiResult result, BindAgreementRequest request) {
		super(result);
		this.request = request;
	}
}
