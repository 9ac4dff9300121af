/*
 * Sends a request whose endpoint is the api_v2_project_tender_nopwd resource, with id and value as
 * its two format arguments.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectTenderNoPwdRequest extends ApiRequest {
    public ProjectTenderNoPwdRequest(Context context, String id, String value) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_project_tender_nopwd, id, value));
    }
}
