/*
 * Sends a request to the api_projects endpoint for a page of projects after lastProjectId. It
 * carries pageSize as a decimal string and, when one is given, a status filter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.enums.ProjectStatus;

public class ProjectsRequest extends ApiRequest {
    public ProjectsRequest(Context context, String lastProjectId, int pageSize, ProjectStatus status) {
        super(context, context.getString(ApiResources.apiStringKeys.api_projects));
        add("lastProjectId", lastProjectId).add("pageSize", String.valueOf(pageSize));
        // status is optional: when it is null the status parameter is left out instead of failing
        // on name().
        if (status != null) {
            add("status", status.name());
        }
    }
}
