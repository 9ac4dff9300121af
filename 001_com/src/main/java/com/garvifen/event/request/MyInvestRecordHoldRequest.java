/*
 * Sends a paged request to the api_v2_invest_record_hold endpoint, with pageSize and page added as
 * decimal strings. The API version hook reports v3 and the sub-version hook reports 1.4.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MyInvestRecordHoldRequest extends ApiRequest {
    public MyInvestRecordHoldRequest(int page, int pageSize, Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_invest_record_hold));
        putIntParam("pageSize", pageSize);
        putIntParam("page", page);
    }

    /**
     * Converts the int with String.valueOf and adds it to the inherited request object, so
     * pageSize 20 is sent as "20"; returns this for chaining.
     */
    public MyInvestRecordHoldRequest putIntParam(String key, int value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    @Override
    protected String requestApiSubVersion() {
        return "1.4";
    }
}
