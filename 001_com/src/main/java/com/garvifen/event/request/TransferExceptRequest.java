/*
 * Sends a request whose endpoint is the api_transfer_buy_expect resource, with id and amount as
 * its two format arguments.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TransferExceptRequest extends ApiRequest {
    public TransferExceptRequest(Context context, String id, String amount) {
        super(context, context.getString(ApiResources.apiStringKeys.api_transfer_buy_expect, id, amount));
    }
}
