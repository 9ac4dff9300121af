/*
 * Sends a request with no parameters to the api_my_project_favorites endpoint, resolved through
 * the Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectFavoritesRequest extends ApiRequest {
    public ProjectFavoritesRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_my_project_favorites));
    }
}
