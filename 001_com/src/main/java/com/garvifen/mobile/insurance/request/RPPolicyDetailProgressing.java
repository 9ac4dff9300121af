/*
 * Builds a policy-detail request keyed by order id rather than insurance number, with version
 * "v3", sub-version "1.5", the BX service type and DMRPolicyDetailProgressing as the response
 * model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailProgressing;

public class RPPolicyDetailProgressing extends VolleyRequestParam<DMRPolicyDetailProgressing> {
    public RPPolicyDetailProgressing(Context context, String orderId) {
        super(context, context.getString(R.string.api_policy_detail_progressing));
        // The order id is added as the "orderId" parameter after the base constructor runs, and it
        // is passed on as given, with no check here.
        add("orderId", orderId);
    }

    @Override
    public Class<? extends DMRPolicyDetailProgressing> getDataModelClass() {
        return DMRPolicyDetailProgressing.class;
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
