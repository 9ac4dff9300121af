/*
 * Builds a request to the api_v2_bindAgreement path that carries a fixed agreementList value and a
 * return URL derived from the configured base domain.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BindAgreementRequest extends ApiRequest {

    public BindAgreementRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_bindAgreement));
        add("agreementList", "ZKJP0700");
        Uri uri = Uri.parse(getBaseDomain());
        String host = uri.getHost();
        add("retUrl", uri.getScheme() + "://" + host + "/");
    }
}
