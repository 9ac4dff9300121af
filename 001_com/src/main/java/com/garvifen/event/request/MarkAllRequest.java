/*
 * Builds a parameterless request to the api_v2_markall path on the api_server host, reporting the
 * MC service type.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MarkAllRequest extends ApiRequest{

    public MarkAllRequest(Context context) {
        super(context,context.getString(ApiResources.ApiStringKeys.api_v2_markall), HostType.api_server);
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.MC;
    }
}
