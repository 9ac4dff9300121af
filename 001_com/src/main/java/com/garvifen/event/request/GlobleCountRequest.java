/*
 * Requests global statistics from the api_statistics_v2_globle_count path, overriding the version
 * to v3 and the sub-version to 2.1 and reporting service type SO.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class GlobleCountRequest extends ApiRequest {

    public GlobleCountRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_statistics_v2_globle_count));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.SO;
    }
}
