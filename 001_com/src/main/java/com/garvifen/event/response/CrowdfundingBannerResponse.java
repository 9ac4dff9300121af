package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.CrowdfundingBannerRequest;
import com.garvifen.model.ApiResult;

/**
 * Carries the request with the result; the same reference is stored.
 */
public class CrowdfundingBannerResponse extends ApiResultEvent {
	public CrowdfundingBannerRequest request;

	public CrowdfundingBannerResponse(ApiResult result, CrowdfundingBannerRequest request) {
		super(result);
		this.request = request;
	}
}
