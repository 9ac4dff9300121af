/*
 * Builds a version "v2" policy-detail request whose resource string is formatted with the
 * insurance number, and maps the reply onto DMRInsuranceDetail; it does not override the service
 * type or sub-version.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceDetail;

public class RPInsuranceDetail extends VolleyRequestParam<DMRInsuranceDetail> {
    public RPInsuranceDetail(Context context, String insuranceNo) {
        super(context, context.getString(R.string.api_insurance_detail, insuranceNo));
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    public Class<? extends DMRInsuranceDetail> getDataModelClass() {
        return DMRInsuranceDetail.class;
    }
}
