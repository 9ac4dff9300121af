package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ShippingAddressRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ShippingAddressResponse extends ApiResultEvent {
	public ShippingAddressRequest request;

	public ShippingAddressResponse(ApiResult result, ShippingAddressRequest request) {
		super(result);
		this.request = request;
	}
}
