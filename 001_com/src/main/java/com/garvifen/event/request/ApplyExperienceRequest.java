/*
 * Builds a parameterless request whose path is the api_apply_experience string resource, using the
 * base class's version and service settings.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ApplyExperienceRequest extends ApiRequest {

    public ApplyExperienceRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_apply_experience));
    }
}
