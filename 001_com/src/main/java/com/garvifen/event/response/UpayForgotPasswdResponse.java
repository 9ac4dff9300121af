package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UpayForgotPasswdRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UpayForgotPasswdResponse extends ApiResultEvent {
	public UpayForgotPasswdRequest request;

	public UpayForgotPasswdResponse(ApiResult result, UpayForgotPasswdRequest request) {
		super(result);
		this.request = request;
	}
}
