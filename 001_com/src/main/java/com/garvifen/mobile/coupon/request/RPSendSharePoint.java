/*
 * Builds a POST request that records a share for a given investment, sent to the SO service at v3,
 * sub-version 1.8, and parsed into DMRSharePoint. As with RPInvestSuccessShare, the investment id
 * goes into the URL path rather than into a parameter.
 */
package com.garvifen.mobile.coupon.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMRSharePoint;

public class RPSendSharePoint extends VolleyRequestParam<DMRSharePoint> {

    private static final String TAG = "RPGetCouponExpected";

    public RPSendSharePoint(Context context, String investId) {

        // investId is placed into the endpoint resource through getString format arguments.
        super(context, context.getString(R.string.api_send_share_point, investId));
    }

    @Override
    public Class<? extends DMRSharePoint> getDataModelClass() {
        return DMRSharePoint.class;
    }

    @Override
    public int getMethod() {
        // 1 matches Volley's Request.Method.POST, overriding whatever method the base class would
        // use.
        return 1; // POST
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.8";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }

}
