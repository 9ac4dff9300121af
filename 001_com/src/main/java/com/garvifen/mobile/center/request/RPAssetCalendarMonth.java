/*
 * Describes the month-level counterpart of the day-events request: an unpaged call to
 * api_v3_return_money_query_month that returns DMRAssetCalenderMonth.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetCalenderMonth;

public class RPAssetCalendarMonth extends VolleyRequestParam<DMRAssetCalenderMonth> {
    
    public RPAssetCalendarMonth(Context context) {
        super(context, context.getString(R.string.api_v3_return_money_query_month));
    }
    
    @Override
    public Class<? extends DMRAssetCalenderMonth> getDataModelClass() {
        return DMRAssetCalenderMonth.class;
    }
    
    
    /**
     * SO with v3 and 2.7 matches RPAssetCalendarDayEventsRequest; changing only one of them makes
     * the two calendar calls target different settings.
     */
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    
    @Override
    protected String requestApiSubVersion() {
        return "2.7";
    }
}
