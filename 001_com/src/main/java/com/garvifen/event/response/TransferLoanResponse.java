/*
 * Event that carries an ApiResult plus a TransferLoanRequest passed alongside it, stored as-is in
 * a public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.TransferLoanRequest;
import com.garvifen.model.ApiResult;

public class TransferLoanResponse extends ApiResultEvent {
	public TransferLoanRequest request;

	public TransferLoanResponse(ApiResult result, TransferLoanRequest request) {
		super(result);
		this.request = request;
	}
}
