/*
 * Builds the coupon-count request at API version v2, parsed into DMRGetCouponCount. It takes no
 * input beyond the Context used to look up the endpoint string.
 */
package com.garvifen.mobile.coupon.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponCount;

public class RPGetCouponCount extends VolleyRequestParam<DMRGetCouponCount> {

    public RPGetCouponCount(Context context) {

        super(context, context.getString(R.string.api_get_coupon_count));

        // prize_type is always sent, with no value, so the parameter is present but carries no
        // filter.
        add("prize_type", "");
    }

    @Override
    public Class<? extends DMRGetCouponCount> getDataModelClass() {
        return DMRGetCouponCount.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
}
