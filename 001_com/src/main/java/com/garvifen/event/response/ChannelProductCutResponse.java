package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ChannelProductCutRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ChannelProductCutResponse extends ApiResultEvent {
	public ChannelProductCutRequest request;

	public ChannelProductCutResponse(ApiResult result, ChannelProductCutRequest request) {
		super(result);
		this.request = request;
	}
}
