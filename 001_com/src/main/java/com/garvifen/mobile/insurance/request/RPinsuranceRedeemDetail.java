/*
 * Builds the redeem-detail request for one order, sent with version "v3", sub-version "1.5" and
 * the BX service type, and mapped onto DMRinsuranceRedeemDetail.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemDetail;

public class RPinsuranceRedeemDetail extends VolleyRequestParam<DMRinsuranceRedeemDetail> {

    public RPinsuranceRedeemDetail(Context context, String orderId){
        // The order id is a format argument of the resource string, so it ends up inside that text
        // rather than in a parameter added with add().
        super(context, context.getResources().getString(R.string.api_redeem_detail, orderId));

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

    @Override
    public Class<? extends DMRinsuranceRedeemDetail> getDataModelClass() {
        return DMRinsuranceRedeemDetail.class;
    }
}
