/*
 * Describes an unpaged call to api_v3_return_money_query, parsed as DMRAssetCalendar, at version
 * v3, sub-version 2.7 and service type SO.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetCalendar;

public class RPAssetCalendarDayEventsRequest extends VolleyRequestParam<DMRAssetCalendar>{

    public RPAssetCalendarDayEventsRequest(Context context) {
        // No PagingParams is passed, so the base's two-argument constructor is used.
        super(context, context.getString(R.string.api_v3_return_money_query));
    }

    @Override
    public Class<? extends DMRAssetCalendar> getDataModelClass() {
        return DMRAssetCalendar.class;
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    
    @Override
    protected String requestApiSubVersion() {
        return "2.7";
    }
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }

}
