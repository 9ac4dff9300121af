/*
 * Event carrying an ApiResult and two strings fixed at construction; first and second are private,
 * read only through their getters, and have no setters.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.model.ApiResult;

public class PairResponse extends ApiResultEvent {
	private String first;

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	private String second;

	public PairResponse(ApiResult result, String first, String second) {
		super(result);
		this.first = first;
		this.second = second;
	}
}
