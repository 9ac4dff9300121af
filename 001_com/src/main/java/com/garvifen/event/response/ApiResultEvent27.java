/*
 * Gives an ApiResult its own event subclass, handing it unchanged to ApiResultEvent's constructor.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class ApiResultEvent27 extends ApiResultEvent {
	public ApiResultEvent27(ApiResult result) {
		super(result);
	}
}
