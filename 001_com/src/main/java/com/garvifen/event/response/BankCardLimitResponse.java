package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BankCardlimitRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BankCardLimitResponse extends ApiResultEvent {
	public BankCardlimitRequest request;

	public BankCardLimitResponse(ApiResult result, BankCardlimitRequest request) {
		super(result);
		this.request = request;
	}
}
