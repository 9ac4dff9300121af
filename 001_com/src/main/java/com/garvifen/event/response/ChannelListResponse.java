package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ChannelListRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ChannelListResponse extends ApiResultEvent {
	public ChannelListRequest request;

	public ChannelListResponse(ApiResult result, ChannelListRequest request) {
		super(result);
		this.request = request;
	}
}
