/*
 * Builds the withdrawal request with the amount string and a retUrl. The retUrl keeps only the
 * scheme and host of the base domain plus a trailing slash, so any port or path is dropped.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class WithdrawRequest extends ApiRequest {

    public WithdrawRequest(Context context, String withdraw) {
        super(context, context.getString(ApiStringKeys.api_v2_withdraw));
        add("withdraw", withdraw);
        Uri url = Uri.parse(getBaseDomain());
        String host = url.getHost();
        add("retUrl", url.getScheme() + "://" + host + "/");
    }
}
