/*
 * Event subclass built from either an ApiResult or a plain message string, both passed straight to
 * ApiResultEvent.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class ApiResultEvent15 extends ApiResultEvent {

	public ApiResultEvent15(ApiResult result) {
		super(result);
	}

	public ApiResultEvent15(String msg) {
		super(msg);
	}
}
