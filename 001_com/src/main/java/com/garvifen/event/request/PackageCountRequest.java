/*
 * Sends a request with no parameters to the api_red_package_unused_count endpoint.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class PackageCountRequest extends ApiRequest {

    public PackageCountRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_red_package_unused_count));
    }

}
