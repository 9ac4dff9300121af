/*
 * Describes an unpaged call to api_total_intrest with version v3, sub-version 2.6 and service type
 * SO, parsed as DMRTotalIncome.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRTotalIncome;

public class RPTotalIntrest extends VolleyRequestParam<DMRTotalIncome> {
    public RPTotalIntrest(Context context) {
        super(context, context.getResources().getString(R.string.api_total_intrest));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    /**
     * 2.6 with SO is the same pair that RPYesterdayIntrest and RPUserTotalAssets use, so these
     * three calls share one service and revision setting.
     */
    @Override
    protected String requestApiSubVersion() {
        return "2.6";
    }

    @Override
    public Class<? extends DMRTotalIncome> getDataModelClass() {
        return DMRTotalIncome.class;
    }
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }
}
