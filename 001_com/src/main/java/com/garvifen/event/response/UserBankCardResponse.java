package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UserBankCardRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UserBankCardResponse extends ApiResultEvent {
	public UserBankCardRequest request;

	public UserBankCardResponse(ApiResult result, UserBankCardRequest request) {
		super(result);
		this.request = request;
	}
}
