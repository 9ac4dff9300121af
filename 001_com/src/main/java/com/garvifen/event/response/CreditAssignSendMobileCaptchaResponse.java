package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CreditAssignSendMobileCaptchaRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CreditAssignSendMobileCaptchaResponse extends ApiResultEvent {
	public CreditAssignSendMobileCaptchaRequest request;

	public CreditAssignSendMobileCaptchaResponse(ApiResult result, CreditAssignSendMobileCaptchaRequest request) {
		super(result);
		this.request = request;
	}
}
