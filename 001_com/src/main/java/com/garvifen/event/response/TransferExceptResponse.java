/*
 * Event that carries an ApiResult plus a TransferExceptRequest passed alongside it, stored as-is
 * in a public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.TransferExceptRequest;
import com.garvifen.model.ApiResult;

public class TransferExceptResponse extends ApiResultEvent {
	public TransferExceptRequest request;

	public TransferExceptResponse(ApiResult result,
			TransferExceptRequest request) {
		super(result);
		this.request = request;
	}
}
