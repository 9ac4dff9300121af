package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.AuthenticatesRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class AuthenticatesResponse extends ApiResultEvent {
	public AuthenticatesRequest request;

	public AuthenticatesResponse(ApiResult result, AuthenticatesRequest request) {
		super(result);
		this.request = request;
	}
}
