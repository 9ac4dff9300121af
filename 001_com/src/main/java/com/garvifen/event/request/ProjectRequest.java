/*
 * Sends a request whose endpoint is the api_project resource formatted with the string s as its
 * argument.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ProjectRequest extends ApiRequest {
    public ProjectRequest(Context context, String s) {
        super(context, context.getString(ApiResources.apiStringKeys.api_project, s));
    }
}
