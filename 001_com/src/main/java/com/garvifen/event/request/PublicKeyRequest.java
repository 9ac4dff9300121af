/*
 * Sends a request to the api_public_key endpoint that always carries a fixed ttl parameter of
 * 1800.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class PublicKeyRequest extends ApiRequest {
    public PublicKeyRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_public_key));
        add("ttl", "1800");
    }
}
