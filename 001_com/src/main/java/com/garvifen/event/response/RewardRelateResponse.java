package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RewardRelateRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RewardRelateResponse extends ApiResultEvent {
	public RewardRelateRequest request;

	public RewardRelateResponse(ApiResult result, RewardRelateRequest request) {
		super(result);
		this.request = request;
	}
}
