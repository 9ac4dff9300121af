package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UserAccountPandectRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UserAccountPandectResponse extends ApiResultEvent {
	public UserAccountPandectRequest request;

	public UserAccountPandectResponse(ApiResult result, UserAccountPandectRequest request) {
		super(result);
		this.request = request;
	}
}
