/*
 * Requests the channel list from the api_channel_list path and overrides the version to v3 and the
 * sub-version to 1.2; it adds no parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ChannelListRequest extends ApiRequest {
    public ChannelListRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_channel_list));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }
}
