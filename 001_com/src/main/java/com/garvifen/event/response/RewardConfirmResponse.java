package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.RewardConfirmRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class RewardConfirmResponse extends ApiResultEvent {
	public RewardConfirmRequest request;

	/** The confirmation's status ("CONFIRMED" when it went through), as the old funding record screen reads it. */
	public String status;

	public RewardConfirmResponse(ApiResult result, RewardConfirmRequest request) {
		super(result);
		this.request = request;
	}
}
