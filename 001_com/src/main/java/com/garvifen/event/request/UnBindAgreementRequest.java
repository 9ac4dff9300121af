/*
 * Sends a request to the api_v2_unbindAgreement endpoint carrying a fixed agreementList value and
 * a return URL.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class UnBindAgreementRequest extends ApiRequest {
    public UnBindAgreementRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_unbindAgreement));
        add("agreementList", "ZKJP0700");
        // The return URL keeps only the scheme and host of the base domain with a trailing slash,
        // the same way as the recharge and card-replacement requests.
        Uri uri = Uri.parse(getBaseDomain());
        String host = uri.getHost();
        add("retUrl", uri.getScheme() + "://" + host + "/");
    }

}
