/*
 * Sends a request whose endpoint is the api_transfer_repay_list resource formatted with the given
 * id.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TransferRepayRequest extends ApiRequest {
    public TransferRepayRequest(Context context, String id) {
        super(context, context.getString(ApiResources.apiStringKeys.api_transfer_repay_list, id));
    }
}
