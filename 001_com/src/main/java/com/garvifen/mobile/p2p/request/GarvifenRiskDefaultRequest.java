/*
 * Sends a risk id to the set-default risk resource through the USERCENTER service on the
 * api_server host at API version v2. The reply is parsed into DMRiskAppetite, the same model
 * GarvifenRiskAppetiteRequest uses.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRiskAppetite;

public class GarvifenRiskDefaultRequest extends VolleyRequestParam<DMRiskAppetite> {

    public GarvifenRiskDefaultRequest(Context context, String riskId) {
        // The id is concatenated directly onto the resource string with no separator added here,
        // so a resource ending in a slash plus id "7" yields a path ending in "/7".
        super(context, context.getString(R.string.api_risk_set_default) + riskId, ApiRequest.HostType.api_server);
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.USERCENTER;
    }

    @Override
    protected ApiRequest.SubResourceType requestSubResourceType() {
        return ApiRequest.SubResourceType.API;
    }

    @Override
    public Class<? extends DMRiskAppetite> getDataModelClass() {
        return DMRiskAppetite.class;
    }
}
