package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.PublicationRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class PublicationResponse extends ApiResultEvent {
	public PublicationRequest request;

	public PublicationResponse(ApiResult result, PublicationRequest request) {
		super(result);
		this.request = request;
	}
}
