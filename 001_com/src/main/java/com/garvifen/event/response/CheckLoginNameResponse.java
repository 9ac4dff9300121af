package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CheckLoginNameRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CheckLoginNameResponse extends ApiResultEvent {
	public CheckLoginNameRequest request;

	public CheckLoginNameResponse(ApiResult result, CheckLoginNameRequest request) {
		super(result);
		this.request = request;
	}
}
