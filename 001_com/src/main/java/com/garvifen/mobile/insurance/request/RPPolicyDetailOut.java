/*
 * Builds a policy-detail request keyed by insurance number, sent with version "v3", sub-version
 * "1.5" and the BX service type, and parsed as DMRPolicyDetailOut.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailOut;

public class RPPolicyDetailOut extends VolleyRequestParam<DMRPolicyDetailOut> {
    public RPPolicyDetailOut(Context context, String insuranceNo) {
        super(context, context.getString(R.string.api_policy_detail_out));
        // RPPolicyDetailHolding adds the same "insuranceNo" key, so the two requests differ only
        // in resource path and response model.
        add("insuranceNo", insuranceNo);
    }

    @Override
    public Class<? extends DMRPolicyDetailOut> getDataModelClass() {
        return DMRPolicyDetailOut.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.5";
    }
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.BX;
    }
}
