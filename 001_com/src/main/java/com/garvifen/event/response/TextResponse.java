/*
 * Event pairing an ApiResult with a text string that is private and exposed only through getText,
 * with no setter.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class TextResponse extends ApiResultEvent {
	private String text;

	public String getText() {
		return text;
	}

	public TextResponse(ApiResult result, String text) {
		super(result);
		this.text = text;
	}
}
