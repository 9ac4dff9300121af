package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CorporationRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CorporationResponse extends ApiResultEvent {
	public CorporationRequest request;

	public CorporationResponse(ApiResult result, CorporationRequest request) {
		super(result);
		this.request = request;
	}
}
