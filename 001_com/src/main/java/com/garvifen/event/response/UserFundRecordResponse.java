package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UserFundRecordRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class UserFundRecordResponse extends ApiResultEvent {
	public UserFundRecordRequest request;

	public UserFundRecordResponse(ApiResult result, UserFundRecordRequest request) {
		super(result);
		this.request = request;
	}
}
