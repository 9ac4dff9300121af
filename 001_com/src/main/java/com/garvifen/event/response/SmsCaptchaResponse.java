package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.SmsCaptchaRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class SmsCaptchaResponse extends ApiResultEvent {
	public SmsCaptchaRequest request;

	public SmsCaptchaResponse(ApiResult result, SmsCaptchaRequest request) {
		super(result);
		this.request = request;
	}
}
