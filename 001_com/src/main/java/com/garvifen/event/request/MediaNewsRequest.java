/*
 * Sends a request with no parameters to the endpoint named by the api_v2_media string resource,
 * which it resolves through the given Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MediaNewsRequest extends ApiRequest {
    public MediaNewsRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_media));
    }

}
