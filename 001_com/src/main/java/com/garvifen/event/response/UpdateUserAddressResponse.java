package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UpdataUserAddressRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UpdateUserAddressResponse extends ApiResultEvent {
	public UpdataUserAddressRequest request;

	public UpdateUserAddressResponse(ApiResult result, UpdataUserAddressRequest request) {
		super(result);
		this.request = request;
	}
}
