package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ReadRewardContractRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ReadRewardContractResponse extends ApiResultEvent {
	public ReadRewardContractRequest request;

	public ReadRewardContractResponse(ApiResult result, ReadRewardContractRequest request) {
		super(result);
		this.request = request;
	}
}
