/*
 * Event built from an ApiResult whose public text field starts as an empty string, not null.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class DefaultTextResponse extends ApiResultEvent {
	public String text = "";
	public DefaultTextResponse(ApiResult result) {
		super(result);
	}

}
