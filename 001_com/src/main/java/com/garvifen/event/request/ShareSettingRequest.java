/*
 * Sends a request to the api_share_setting endpoint, using the constructor without a Context.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ShareSettingRequest extends ApiRequest {
    public ShareSettingRequest(Context context, boolean enableDebug) {
        super(context.getString(ApiResources.apiStringKeys.api_share_setting));
        // The debug parameter is added with value 1 only when enableDebug is true; otherwise no
        // debug parameter is sent.
        if (enableDebug) {
            add("debug", 1);
        }
    }
}
