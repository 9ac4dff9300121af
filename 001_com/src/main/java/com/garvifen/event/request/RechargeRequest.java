/*
 * Sends a request to the api_v2_instantRecharge endpoint carrying the recharge amount and a return
 * URL, and the version hook reports v3.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class RechargeRequest extends ApiRequest {
    public RechargeRequest(Context context, String rechargeValue) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_instantRecharge));
        add("rechargeValue", rechargeValue);
        Uri uri = Uri.parse(getBaseDomain());
        String host = uri.getHost();
        add("retUrl", uri.getScheme() + "://" + host + "/");
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

}
