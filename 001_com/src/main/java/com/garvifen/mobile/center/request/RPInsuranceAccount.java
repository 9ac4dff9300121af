/*
 * Describes an unpaged call to api_insurance_account with version v3, sub-version 1.5 and service
 * type BX, parsed as DMRInsuranceAccount.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRInsuranceAccount;

public class RPInsuranceAccount extends VolleyRequestParam<DMRInsuranceAccount> {
    
    public RPInsuranceAccount(Context context) {
        // getResources().getString yields the same string as the context.getString used by sibling
        // requests, so either form sets the path.
        super(context, context.getResources().getString(R.string.api_insurance_account));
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
    public Class<? extends DMRInsuranceAccount> getDataModelClass() {
        return DMRInsuranceAccount.class;
    }
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.BX;
    }
    
}
