package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMPolicy;

public class RPAssetPolicy extends VolleyRequestParam<DMPolicy>{

    public RPAssetPolicy(Context context, PagingParams pagingParams) {
        // Targets the h5 host, chosen through the constructor rather than by overriding
        // getHostType; the paging parameters go to the base class with it.
        super(context, context.getString(R.string.api_protection_mypolicies),ApiRequest.HostType.h5, pagingParams);
    }

    @Override
    public Class<? extends DMPolicy> getDataModelClass() {
        return DMPolicy.class;
    }
    
    @Override
    protected String requestApiVersion() {
        // Version "v2" with no sub-version override.
        return "v2";
    }

}
