/*
 * Builds the my-center request, which needs only a Context, sent with API version "v3",
 * sub-version "1.5" and the BX service type, and mapped onto DMRMyInsurance.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRMyInsurance;

public class RPInsuranceMyCenter extends VolleyRequestParam<DMRMyInsurance> {

    public RPInsuranceMyCenter(Context context) {
        // The path is the plain resource string, with no format arguments and no added parameters.
        super(context, context.getString(R.string.api_insurance_my_center));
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
    public Class<? extends DMRMyInsurance> getDataModelClass() {
        return DMRMyInsurance.class;
    }
}
