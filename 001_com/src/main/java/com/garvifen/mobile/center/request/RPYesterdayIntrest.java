/*
 * Describes an unpaged call to api_yesterday_intrest with version v3, sub-version 2.6 and service
 * type SO, parsed as DMRYesterdayIntrest.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRYesterdayIntrest;

public class RPYesterdayIntrest extends VolleyRequestParam<DMRYesterdayIntrest> {
    public RPYesterdayIntrest(Context context) {
        super(context, context.getResources().getString(R.string.api_yesterday_intrest));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.6";
    }

    @Override
    public Class<? extends DMRYesterdayIntrest> getDataModelClass() {
        return DMRYesterdayIntrest.class;
    }
    
    /**
     * SO with the 2.6 sub-version matches RPTotalIntrest, so both interest figures go to the same
     * service at the same revision.
     */
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }
}
