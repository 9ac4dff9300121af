/*
 * Sends a request with no parameters to the api_v2_publications endpoint, resolved through the
 * Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class PublicationRequest extends ApiRequest {

    public PublicationRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_publications));
    }

}
