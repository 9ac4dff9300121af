/*
 * Sends a request whose endpoint comes from the caller's string resource id, with projectId as its
 * format argument.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.event.ApiRequest;

public class ProofsRequest extends ApiRequest {
    public ProofsRequest(Context context, int keyId, String projectId) {
        super(context, context.getString(keyId, projectId));
    }
}
