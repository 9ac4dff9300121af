/*
 * Sends a request whose endpoint is the api_v2_unmarklike resource formatted with the given id.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class UnmarkLikeRequest extends ApiRequest {
    public UnmarkLikeRequest(Context context, String id) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_unmarklike, id));
    }

}
