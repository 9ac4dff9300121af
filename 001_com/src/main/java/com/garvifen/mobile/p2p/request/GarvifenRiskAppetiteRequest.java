package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRiskAppetite;

/**
 * 风险测试
 * 
 */
public class GarvifenRiskAppetiteRequest extends VolleyRequestParam<DMRiskAppetite> {

    public GarvifenRiskAppetiteRequest(Context context, String id) {
        // Uses the h5 host with the API sub-resource type. The response is parsed into the same
        // model as GarvifenRiskDefaultRequest.
        super(context, context.getString(R.string.api_risk_appetite), ApiRequest.HostType.h5);
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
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
