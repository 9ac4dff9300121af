/*
 * Builds the paged insurance-list request, forwarding the resource path and the caller's paging
 * parameters, and fixes API version "v3", sub-version "1.5", the BX service type and
 * DMRInsuranceList as the response type.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceList;

public class RPInsuranceList extends VolleyRequestParam<DMRInsuranceList> {

    public RPInsuranceList(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_insurance_list), pagingParams);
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

    /**
     * The bound would allow a subclass, but this returns the exact class named in the generic
     * parameter.
     */
    @Override
    public Class<? extends DMRInsuranceList> getDataModelClass() {
        return DMRInsuranceList.class;
    }
}
