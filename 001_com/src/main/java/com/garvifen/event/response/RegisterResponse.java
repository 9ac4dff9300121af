package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RegisterRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RegisterResponse extends ApiResultEvent {
	public RegisterRequest request;

	public RegisterResponse(ApiResult result, RegisterRequest request) {
		super(result);
		this.request = request;
	}
}
