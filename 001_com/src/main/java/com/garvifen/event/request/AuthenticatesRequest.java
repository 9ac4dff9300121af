/*
 * Builds a parameterless request whose path comes from the api_my_authenticates string resource;
 * no versions or service type are overridden.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class AuthenticatesRequest extends ApiRequest {
    public AuthenticatesRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_my_authenticates));

    }


}
