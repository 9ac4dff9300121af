/*
 * Passes the second argument, message, to the superclass and keeps the first as text.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;

public class TextPairResponse extends ApiResultEvent {
	public String text;

	public TextPairResponse(String text, String message) {
		super(message);
		this.text = text;
	}
}
