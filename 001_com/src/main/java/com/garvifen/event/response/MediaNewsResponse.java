package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MediaNewsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MediaNewsResponse extends ApiResultEvent {
	public MediaNewsRequest request;

	public MediaNewsResponse(ApiResult result, MediaNewsRequest request) {
		super(result);
		this.request = request;
	}
}
