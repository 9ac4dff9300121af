/*
 * Builds the holding-policy detail request, with API version "v3", sub-version "1.5", the BX
 * service type and DMRPolicyDetailHolding as the response model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailHolding;

public class RPPolicyDetailHolding extends VolleyRequestParam<DMRPolicyDetailHolding> {
    public RPPolicyDetailHolding(Context context, String insuranceNo) {
        super(context, context.getString(R.string.api_policy_detail_holding));
        // Unlike RPInsuranceDetail, the insurance number goes through add() under the key
        // "insuranceNo" instead of being formatted into the resource string; add() runs after
        // super() because Java requires the superclass constructor to run first.
        add("insuranceNo", insuranceNo);
    }

    @Override
    public Class<? extends DMRPolicyDetailHolding> getDataModelClass() {
        return DMRPolicyDetailHolding.class;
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
