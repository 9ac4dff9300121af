/*
 * Event pairing an ApiResult with a caller-supplied text string kept in a public, mutable field.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class TextEvent02 extends ApiResultEvent {
	public String text;

	public TextEvent02(ApiResult result, String text) {
		super(result);
		this.text = text;
	}
}
