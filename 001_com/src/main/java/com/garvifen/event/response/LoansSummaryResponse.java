/*
 * Event that carries an ApiResult plus a LoansSummaryRequest passed alongside it, stored as-is in
 * a public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.LoansSummaryRequest;
import com.garvifen.model.ApiResult;

public class LoansSummaryResponse extends ApiResultEvent {
	public LoansSummaryRequest request;

	public LoansSummaryResponse(ApiResult result, LoansSummaryRequest request) {
		super(result);
		this.request = request;
	}
}
