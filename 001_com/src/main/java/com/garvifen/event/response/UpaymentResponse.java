package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UpaymentRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UpaymentResponse extends ApiResultEvent {
	public UpaymentRequest request;

	public UpaymentResponse(ApiResult result, UpaymentRequest request) {
		super(result);
		this.request = request;
	}
}
