/*
 * Builds the request for a coupon's expected return on a given loan and amount, sent to the
 * ACTIVITY service at v3, sub-version 1.1, and parsed into DMRGetCouponExpected. Parameter keys
 * follow the server's naming as written, with loan_id in snake case and the rest in camel case.
 */
package com.garvifen.mobile.coupon.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponExpected;

public class RPGetCouponExpected extends VolleyRequestParam<DMRGetCouponExpected> {

    private static final String TAG = "RPGetCouponExpected";

    /**
     * loanType is accepted but not added as a parameter; only loan_id, couponId, prizeType and
     * amount are sent.
     */
    public RPGetCouponExpected(Context context, String couponId, String loanType,
                               String prizeType, String loanId, String amount) {

        super(context, context.getString(R.string.api_get_coupon_expected));

        add("loan_id", loanId);

        add("couponId", couponId);

        add("prizeType", prizeType);

        add("amount", amount);
    }

    @Override
    public Class<? extends DMRGetCouponExpected> getDataModelClass() {
        return DMRGetCouponExpected.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.ACTIVITY;
    }
}
