package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UserBalanceRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UserBalanceResponse extends ApiResultEvent {
	public UserBalanceRequest request;

	public UserBalanceResponse(ApiResult result, UserBalanceRequest request) {
		super(result);
		this.request = request;
	}
}
