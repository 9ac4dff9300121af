/*
 * Describes a paged call to the endpoint named by api_protection_my_annuity. The paging parameters
 * go to the VolleyRequestParam base constructor, and the overrides fix version v3, sub-version 1.5
 * and the GANDALF service type.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAnnuity;

public class RPAssetAnnuity extends VolleyRequestParam<DMRAnnuity> {

    public RPAssetAnnuity(Context context, PagingParams pagingParams) {
        // The resource is resolved once, here, so the path stays fixed for the life of this
        // instance.
        super(context, context.getString(R.string.api_protection_my_annuity), pagingParams);
    }

    @Override
    public Class<? extends DMRAnnuity> getDataModelClass() {
        return DMRAnnuity.class;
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
        return ApiRequest.ServiceType.GANDALF;
    }

}
