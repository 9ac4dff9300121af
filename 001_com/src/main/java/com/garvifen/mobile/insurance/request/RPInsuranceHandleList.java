/*
 * Builds a paged handle-list request: the constructor hands the resource path and paging
 * parameters to the base class, and the overrides choose API version "v3", sub-version "1.5", the
 * BX service type and DMRInsuranceHandleList as the response model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceHandleList;

public class RPInsuranceHandleList extends VolleyRequestParam<DMRInsuranceHandleList> {
    public RPInsuranceHandleList(Context context, PagingParams pagingParams) {
        // The paging state belongs to the caller's PagingParams, and this class only forwards it.
        super(context, context.getString(R.string.api_insurance_handle_list), pagingParams);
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
    public Class<? extends DMRInsuranceHandleList> getDataModelClass() {
        return DMRInsuranceHandleList.class;
    }
}
