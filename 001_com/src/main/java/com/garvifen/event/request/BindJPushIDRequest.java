/*
 * Registers with the push service: the request goes to the push host, reports service type PUSH
 * and overrides the API version to v1 instead of the base default.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BindJPushIDRequest extends ApiRequest {

    public BindJPushIDRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_push_bind),HostType.push);
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.PUSH;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }
}
