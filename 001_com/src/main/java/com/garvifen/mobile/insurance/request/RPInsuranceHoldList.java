/*
 * Builds a paged hold-list request with the same settings as the other BX list requests here:
 * version "v3", sub-version "1.5" and the BX service type, with DMRInsuranceHoldList as the
 * response model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceHoldList;

public class RPInsuranceHoldList extends VolleyRequestParam<DMRInsuranceHoldList> {
    public RPInsuranceHoldList(Context context, PagingParams pagingParams) {
        // No host type is passed here, unlike the annuity list, which names the h5 host
        // explicitly.
        super(context, context.getString(R.string.api_insurance_hold_list), pagingParams);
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
    public Class<? extends DMRInsuranceHoldList> getDataModelClass() {
        return DMRInsuranceHoldList.class;
    }
}
