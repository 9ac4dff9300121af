package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ViewTransferTemplateRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ViewTransferTemplateResponse extends ApiResultEvent {
	public ViewTransferTemplateRequest request;

	public ViewTransferTemplateResponse(ApiResult result, ViewTransferTemplateRequest request) {
		super(result);
		this.request = request;
	}
}
