package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RechargeRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RechargeResponse extends ApiResultEvent {
	public RechargeRequest request;

	public RechargeResponse(ApiResult result, RechargeRequest request) {
		super(result);
		this.request = request;
	}
}
