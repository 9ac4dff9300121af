/*
 * Builds the bind-agreement request from either a list of agreement ids or a single id. In both
 * cases it also sends a retUrl built from the scheme and host of the base domain.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.AppPreferences;
import com.garvifen.event.ApiRequest;

import java.util.List;

public class UpaymentBindAgreementRequest extends ApiRequest {

    public UpaymentBindAgreementRequest(Context context, List<String> ids) {
        super(context, context.getString(ApiStringKeys.api_v2_bind_agreement));
        // Each id is passed to add under the same "agreementList" key, in list order. An empty
        // list adds no entry, and a null list throws NullPointerException.
        for (String id : ids) {
            add("agreementList", id);
        }
        if (mPreference == null) {
            mPreference = new AppPreferences(context);
        }
        Uri url = Uri.parse(getBaseDomain());
        String host = url.getHost();
        // Only the scheme and host are kept, so any port, path or query in the base domain is
        // dropped and a single trailing slash is added.
        add("retUrl", url.getScheme() + "://" + host + "/");
    }

    public UpaymentBindAgreementRequest(Context context, String id) {
        super(context, context.getString(ApiStringKeys.api_v2_bind_agreement));

        add("agreementList", id);
        if (mPreference == null) {
            mPreference = new AppPreferences(context);
        }
        Uri url = Uri.parse(getBaseDomain());
        String host = url.getHost();
        add("retUrl", url.getScheme() + "://" + host + "/");
    }

}
