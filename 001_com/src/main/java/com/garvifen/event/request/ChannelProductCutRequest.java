/*
 * Requests the channel product cut from the api_product_channel_cut path, overriding the version
 * to v3 and the sub-version to 1.2, with no parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ChannelProductCutRequest extends ApiRequest{

    public ChannelProductCutRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_product_channel_cut));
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
