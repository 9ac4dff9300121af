package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.MallAttontionCancelRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class MallAttentionCancelResponse extends ApiResultEvent {
	public MallAttontionCancelRequest request;

	public MallAttentionCancelResponse(ApiResult result, MallAttontionCancelRequest request) {
		super(result);
		this.request = request;
	}
}
