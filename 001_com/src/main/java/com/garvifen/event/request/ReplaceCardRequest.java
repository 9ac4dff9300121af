/*
 * Sends a request to the api_v2_replaceCard endpoint carrying cardId and a return URL.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ReplaceCardRequest extends ApiRequest {
    public ReplaceCardRequest(Context context, String cardId) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_replaceCard));
        add("cardId", cardId);
        // The return URL keeps only the scheme and host of the base domain plus a trailing slash;
        // a port or path is dropped.
        Uri uri = Uri.parse(getBaseDomain());
        String host = uri.getHost();
        add("retUrl", uri.getScheme() + "://" + host + "/");
    }
}
