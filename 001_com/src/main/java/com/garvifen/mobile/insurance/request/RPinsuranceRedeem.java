/*
 * Builds the redeem request, which takes only a Context and adds no parameters of its own; it uses
 * version "v3", sub-version "1.5", the BX service type and DMRinsuranceRedeem as the response
 * model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRinsuranceRedeem;

public class RPinsuranceRedeem extends VolleyRequestParam<DMRinsuranceRedeem> {

    public RPinsuranceRedeem(Context context){
        // Resolved through getResources().getString, which yields the same text as the
        // Context.getString calls used by the other requests.
        super(context, context.getResources().getString(R.string.api_redeem_post));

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
    public Class<? extends DMRinsuranceRedeem> getDataModelClass() {
        return DMRinsuranceRedeem.class;
    }
}
