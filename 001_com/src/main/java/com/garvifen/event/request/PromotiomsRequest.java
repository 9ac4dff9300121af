/*
 * Sends a request to the promotion resource with the token appended directly, using the base
 * constructor that takes no Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class PromotiomsRequest extends ApiRequest {
    public PromotiomsRequest(Context context, String token) {
        super(context.getString(ApiResources.apiStringKeys.promotion) + token);
    }
}
