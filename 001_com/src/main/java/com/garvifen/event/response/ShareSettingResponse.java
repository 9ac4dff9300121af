package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.ShareSettingRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class ShareSettingResponse extends ApiResultEvent {
	public ShareSettingRequest request;

	public ShareSettingResponse(ApiResult result, ShareSettingRequest request) {
		super(result);
		this.request = request;
	}
}
