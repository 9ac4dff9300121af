package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.WelcomeStatisticsRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class WelcomeStatisticsResponse extends ApiResultEvent {
	public WelcomeStatisticsRequest request;

	public WelcomeStatisticsResponse(ApiResult result, WelcomeStatisticsRequest request) {
		super(result);
		this.request = request;
	}
}
