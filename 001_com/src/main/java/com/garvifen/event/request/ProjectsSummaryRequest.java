/*
 * Sends a request with no parameters to the api_projects_summary endpoint, resolved through the
 * Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectsSummaryRequest extends ApiRequest {
    public ProjectsSummaryRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_projects_summary));
    }
}
