/*
 * Event that carries an ApiResult plus a TransferRepayRequest; the request field has package
 * access, so only classes in this package can read it.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.TransferRepayRequest;
import com.garvifen.model.ApiResult;

public class TransferRepayResponse extends ApiResultEvent {
	TransferRepayRequest request;

	public TransferRepayResponse(ApiResult result,
			TransferRepayRequest request) {
		super(result);
		this.request = request;
	}
}
