package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.PublicKeyRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class PublicKeyResponse extends ApiResultEvent {
	public PublicKeyRequest request;

	public PublicKeyResponse(ApiResult result, PublicKeyRequest request) {
		super(result);
		this.request = request;
	}
}
