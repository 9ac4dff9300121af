package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BannerListRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BannerListResponse extends ApiResultEvent {
	public BannerListRequest request;

	public BannerListResponse(ApiResult result, BannerListRequest request) {
		super(result);
		this.request = request;
	}
}
