/*
 * Builds the purchase-success lookup for one order, sent with API version "v3", sub-version "1.5"
 * and the BX service type, and mapped onto DMRinsuranceBuySuccessInfo.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceBuySuccessInfo;

public class RPInsuranceBuySuccessInfo extends VolleyRequestParam<DMRinsuranceBuySuccessInfo> {

    public RPInsuranceBuySuccessInfo(Context context, String orderId) {
        // The order id is substituted into the resource string through getString's format
        // arguments, so it travels inside that text rather than as a parameter added with add().
        super(context, context.getString(R.string.api_insurance_buy_success, orderId));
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
    public Class<? extends DMRinsuranceBuySuccessInfo> getDataModelClass() {
        return DMRinsuranceBuySuccessInfo.class;
    }
}
