package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.FavoriteCountRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class FavoriteCountResponse extends ApiResultEvent {
	public FavoriteCountRequest request;

	public FavoriteCountResponse(ApiResult result, FavoriteCountRequest request) {
		super(result);
		this.request = request;
	}
}
