/*
 * Builds a typed request for the api_v3_return_money_query endpoint. Its response maps to
 * DMRepaymentMonthData, and its hooks report version v3, service type SO and sub-version 2.1. Two
 * static helpers give epoch-millisecond values, for now and for thirty days ahead, that callers
 * can use as a time range.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.DMRepaymentMonthData;

import java.util.Calendar;

public class ReturnMoneyQueryRequest extends VolleyRequestParam<DMRepaymentMonthData> {

    public ReturnMoneyQueryRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v3_return_money_query));
    }

    @Override
    public Class<? extends DMRepaymentMonthData> getDataModelClass() {
        return DMRepaymentMonthData.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }

    /**
     * 当前时间的毫秒书
     */
    public static long getNowMillis(){
        // Calendar.getInstance uses the device's default time zone and locale, but the millisecond
        // value it returns does not depend on the time zone.
        Calendar date = Calendar.getInstance();
        return date.getTimeInMillis();
    }

    /**
     * 三十天后时间的毫秒数
     */
    public static long getThirtyDaysLaterMillis(){
        // Calendar.add moves the date by 30 calendar days, so month and year boundaries roll over
        // correctly; 20 December plus 30 days gives 19 January.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE,30);
        return date.getTimeInMillis();
    }
}
