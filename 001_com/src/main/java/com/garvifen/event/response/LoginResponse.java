package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoginRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LoginResponse extends ApiResultEvent {
	public LoginRequest request;

	public LoginResponse(ApiResult result, LoginRequest request) {
		super(result);
		this.request = request;
	}
}
