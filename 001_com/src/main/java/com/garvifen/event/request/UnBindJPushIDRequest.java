/*
 * Sends a request with no parameters to the api_push_unbind endpoint on the push host. Its hooks
 * report service type PUSH and version v1.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class UnBindJPushIDRequest extends ApiRequest {

    public UnBindJPushIDRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_push_unbind), HostType.push);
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
