/*
 * Fetches the crowdfunding banner, choosing between the test and the normal resource path by
 * testMode and passing only the resulting URL.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CrowdfundingBannerRequest extends ApiRequest {

    public CrowdfundingBannerRequest(Context context, boolean testMode) {
        super(context.getString(testMode ? ApiResources.ApiStringKeys.api_test_crowdfunding_banner : ApiResources.ApiStringKeys.api_crowdfunding_banner));
    }
}
