/*
 * Event subclass built from either an ApiResult or a plain message string, both passed straight to
 * ApiResultEvent.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class ApiResultEvent41 extends ApiResultEvent {
	public ApiResultEvent41(ApiResult result) {
		super(result);
	}

	public ApiResultEvent41(String msg) {
		super(msg);
	}
}
