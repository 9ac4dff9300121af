package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.BindQuestCardRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class BindQuestCardResponse extends ApiResultEvent {
	public BindQuestCardRequest request;

	public BindQuestCardResponse(ApiResult result, BindQuestCardRequest request) {
		super(result);
		this.request = request;
	}
}
