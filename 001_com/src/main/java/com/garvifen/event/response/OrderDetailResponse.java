package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.OrderDetailRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class OrderDetailResponse extends ApiResultEvent {
	public OrderDetailRequest request;

	public OrderDetailResponse(ApiResult result, OrderDetailRequest request) {
		super(result);
		this.request = request;
	}
}
