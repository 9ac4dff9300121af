/*
 * Builds the redeem SMS request for one order, with version "v3", sub-version "1.5", the BX
 * service type and DMRinsuranceRedeemSendSms as the response model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeemSendSms;

public class RPinsuranceRedeemSendSms extends VolleyRequestParam<DMRinsuranceRedeemSendSms> {

    public RPinsuranceRedeemSendSms(Context context, String orderId){
        super(context, context.getResources().getString(R.string.api_redeem_send_sms));
        // RPinsuranceRedeemDetail formats the order id into its resource string, but this request
        // carries it as an "orderId" parameter added after the base constructor.
        add("orderId", orderId);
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
    public Class<? extends DMRinsuranceRedeemSendSms> getDataModelClass() {
        return DMRinsuranceRedeemSendSms.class;
    }
}
