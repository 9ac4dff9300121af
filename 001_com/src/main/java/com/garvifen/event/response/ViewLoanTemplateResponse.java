package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ViewLoanTemplateRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ViewLoanTemplateResponse extends ApiResultEvent {
	public ViewLoanTemplateRequest request;

	public ViewLoanTemplateResponse(ApiResult result, ViewLoanTemplateRequest request) {
		super(result);
		this.request = request;
	}
}
