package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

/**
 * Adds no state; only its class tells it apart from sibling events.
 */
public class TenderNoPwdResponse extends ApiResultEvent {
	public TenderNoPwdResponse(ApiResult result) {
		super(result);
	}
}
