/*
 * Sends a request to the api_my_project_invests endpoint with a single status parameter whose text
 * joins FROZEN, FINISHED, SETTLED and CLEARED as repeated status pairs.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectInvestsRequest extends ApiRequest {
    public ProjectInvestsRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_my_project_invests));
        add("status", "FROZEN&status=FINISHED&status=SETTLED&status=CLEARED&");
    }
}
