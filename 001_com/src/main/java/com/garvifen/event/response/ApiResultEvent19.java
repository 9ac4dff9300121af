/*
 * Gives an ApiResult its own event subclass, handing it unchanged to ApiResultEvent's constructor.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class ApiResultEvent19 extends ApiResultEvent {
	public ApiResultEvent19(ApiResult result) {
		super(result);
	}
}
