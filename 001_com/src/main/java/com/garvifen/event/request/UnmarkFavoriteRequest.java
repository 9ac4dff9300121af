/*
 * Sends a request whose endpoint is the api_unmark_favorite resource formatted with the string s.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class UnmarkFavoriteRequest extends ApiRequest {

    public UnmarkFavoriteRequest(Context context, String s) {
        super(context, context.getString(ApiResources.apiStringKeys.api_unmark_favorite, s));
    }
}
