package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LikeCountRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class LikeCountResponse extends ApiResultEvent {
	public LikeCountRequest request;

	public LikeCountResponse(ApiResult result, LikeCountRequest request) {
		super(result);
		this.request = request;
	}
}
