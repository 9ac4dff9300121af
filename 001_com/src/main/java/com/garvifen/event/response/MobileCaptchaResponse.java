package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MobileCaptchaRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MobileCaptchaResponse extends ApiResultEvent {
	public MobileCaptchaRequest request;

	public MobileCaptchaResponse(ApiResult result, MobileCaptchaRequest request) {
		super(result);
		this.request = request;
	}
}
