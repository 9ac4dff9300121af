/*
 * Sends a request to the api_payment_project endpoint carrying projectId and investId. It logs the
 * inherited api value before adding them.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;

public class ProjectUpaymentRequest extends ApiRequest {
    public ProjectUpaymentRequest(Context context, String projectId, String investId) {
        super(context, context.getString(ApiResources.apiStringKeys.api_payment_project));
        // Writes the inherited api field to the log under the tag project; this runs after the
        // super call and before any parameters are added.
        Logger2.log("project", api);
        add("projectId", projectId).add("investId", investId);
    }
}
