/*
 * Sends a purchase to the api_transfer_buy endpoint formatted with id, with the amount as the
 * buyCreditDealAmount parameter. The hooks report version v2 and sub-version 2.0.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TransferBuyRequest extends ApiRequest {

    public TransferBuyRequest(Context context, String id, String amount) {
        super(context, context.getString(ApiResources.apiStringKeys.api_transfer_buy, id));
        add("buyCreditDealAmount", amount);
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.0";
    }
}
