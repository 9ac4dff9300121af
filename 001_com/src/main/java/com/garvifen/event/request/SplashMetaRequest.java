/*
 * Sends a request for splash-screen metadata to the api_splash endpoint on the appi host. It
 * carries a fixed v parameter of 1.2, and its hooks report version v1, sub-resource API and
 * service type APP.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class SplashMetaRequest extends ApiRequest {
    public SplashMetaRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_splash), HostType.appi);
        // This v value is a plain query parameter, separate from the version that the
        // requestApiVersion hook returns.
        add("v", "1.2");
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected SubResourceType requestSubResourceType() {
        return SubResourceType.API;
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.APP;
    }
}
