/*
 * Builds the request for the share content shown after a successful investment, sent to the CMS
 * service at v3, sub-version 1.0, and parsed into DMRInvestSuccessShare. The investment id is not
 * a parameter but is part of the URL.
 */
package com.garvifen.mobile.coupon.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMRInvestSuccessShare;

public class RPInvestSuccessShare extends VolleyRequestParam<DMRInvestSuccessShare> {

    private static final String TAG = "RPGetCouponExpected";

    public RPInvestSuccessShare(Context context, String investId) {

        // getString with a format argument places investId into the endpoint string resource, so
        // the path changes per investment.
        super(context, context.getString(R.string.api_get_invest_success_share, investId));
    }

    @Override
    public Class<? extends DMRInvestSuccessShare> getDataModelClass() {
        return DMRInvestSuccessShare.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.0";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.CMS;
    }
}
