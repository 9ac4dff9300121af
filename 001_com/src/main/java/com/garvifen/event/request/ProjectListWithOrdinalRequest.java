/*
 * Sends a request to the api_projects endpoint for a page of projects after lastProjectId,
 * carrying pageSize as a decimal string and the status enum's name.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.enums.ProjectStatus;

public class ProjectListWithOrdinalRequest extends ApiRequest {
    public ProjectListWithOrdinalRequest(Context context, String lastProjectId, int pageSize, ProjectStatus status) {
        super(context, context.getString(ApiResources.apiStringKeys.api_projects));
        // status is required here: a null status throws NullPointerException when status.name() is
        // called.
        add("lastProjectId", lastProjectId).add("pageSize", String.valueOf(pageSize))
                .add("status", status.name());
    }
}
