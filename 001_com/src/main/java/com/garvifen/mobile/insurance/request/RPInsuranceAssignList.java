/*
 * Builds a paged assign-list request whose path comes from a string resource; unlike the annuity
 * list it passes no host type, and its overrides select API version "v3", sub-version "1.5", the
 * BX service type and DMRInsuranceAssignList as response model.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceAssignList;

public class RPInsuranceAssignList extends VolleyRequestParam<DMRInsuranceAssignList> {
    public RPInsuranceAssignList(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_insurance_assign_list), pagingParams);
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
     * The bounded return type allows DMRInsuranceAssignList or a subclass; this returns the exact
     * class.
     */
    @Override
    public Class<? extends DMRInsuranceAssignList> getDataModelClass() {
        return DMRInsuranceAssignList.class;
    }
}
