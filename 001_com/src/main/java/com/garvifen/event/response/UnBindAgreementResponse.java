package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UnBindAgreementRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UnBindAgreementResponse extends ApiResultEvent {
	public UnBindAgreementRequest request;

	public UnBindAgreementResponse(ApiResult result, UnBindAgreementRequest request) {
		super(result);
		this.request = request;
	}
}
