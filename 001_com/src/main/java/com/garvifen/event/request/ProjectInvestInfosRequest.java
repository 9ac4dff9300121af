/*
 * Sends a request with no parameters to the api_my_project_investinfos endpoint, resolved through
 * the Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectInvestInfosRequest extends ApiRequest {
    public ProjectInvestInfosRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_my_project_investinfos));
    }
}
