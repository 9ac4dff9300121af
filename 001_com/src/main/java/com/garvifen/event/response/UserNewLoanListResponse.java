/*
 * Event that carries an ApiResult plus a UserNewLoanListRequest passed alongside it, stored as-is
 * in a public field for handlers to read it.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.UserNewLoanListRequest;
import com.garvifen.model.ApiResult;

public class UserNewLoanListResponse extends ApiResultEvent {
	public UserNewLoanListRequest request;

	public UserNewLoanListResponse(ApiResult result,
			UserNewLoanListRequest request) {
		super(result);
		this.request = request;
	}
}
