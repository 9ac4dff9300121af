/*
 * Requests the api_v3_stcard_list path with no parameters and overrides the API version to v3 so
 * it matches that path.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class DictStCardRequest extends ApiRequest {
    public DictStCardRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_stcard_list));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
