/*
 * Cancels a mall attention entry: the attention id is formatted into the path, sent to the mall
 * host with version v3 and the MALL service type.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MallAttontionCancelRequest extends ApiRequest{

    public MallAttontionCancelRequest(Context context, String attentionId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_mall_attontion_cancel,attentionId),HostType.mall);
    }

    @Override
    protected String requestApiVersion() {
        return  "v3";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.MALL;
    }
}
