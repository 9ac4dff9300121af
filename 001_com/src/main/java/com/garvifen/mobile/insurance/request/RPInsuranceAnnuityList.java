/*
 * Builds a paged annuity-list request: the constructor passes the resource path, the h5 host type
 * and the paging parameters to the base class, and the overrides set the API version to "v2" and
 * the response model to DMRInsuranceAnnuity.
 */
package com.garvifen.mobile.insurance.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceAnnuity;

public class RPInsuranceAnnuityList extends VolleyRequestParam<DMRInsuranceAnnuity> {
    public RPInsuranceAnnuityList(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_insurance_annuity_list), ApiRequest.HostType.h5, pagingParams);
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    public Class<? extends DMRInsuranceAnnuity> getDataModelClass() {
        return DMRInsuranceAnnuity.class;
    }
}
