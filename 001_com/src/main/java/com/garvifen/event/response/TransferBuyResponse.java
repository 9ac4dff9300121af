/*
 * Event that carries an ApiResult plus a TransferBuyRequest passed alongside it, stored as-is in a
 * public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.TransferBuyRequest;
import com.garvifen.model.ApiResult;

public class TransferBuyResponse extends ApiResultEvent {
	public TransferBuyRequest request;

	public TransferBuyResponse(ApiResult result, TransferBuyRequest request) {
		super(result);
		this.request = request;
	}
}
