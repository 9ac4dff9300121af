/*
 * Event that carries an ApiResult plus a TransferLoanDetailRequest passed alongside it, stored
 * as-is in a public field for handlers to read it.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.TransferLoanDetailRequest;
import com.garvifen.model.ApiResult;

public class TransferLoanDetailResponse extends ApiResultEvent {
	public TransferLoanDetailRequest request;

	public TransferLoanDetailResponse(ApiResult result,
			TransferLoanDetailRequest request) {
		super(result);
		this.request = request;
	}
}
