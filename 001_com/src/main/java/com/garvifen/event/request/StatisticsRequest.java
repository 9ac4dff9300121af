/*
 * ApiRequest built from the api_my_statistics string resource, which is looked up through the
 * given Context at construction.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class StatisticsRequest extends ApiRequest {
    public StatisticsRequest(Context context) {
        super(context, context.getString(ApiStringKeys.api_my_statistics));
    }
}
