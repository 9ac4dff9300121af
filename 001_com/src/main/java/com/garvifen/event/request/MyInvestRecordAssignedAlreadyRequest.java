/*
 * Sends a paged request to the api_v2_invest_record_assigned_already endpoint. The constructor
 * adds a fixed version parameter of 1.1, then pageSize and then page as decimal strings. The
 * version hook reports v3, although version 1.1 is also sent as a plain parameter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class MyInvestRecordAssignedAlreadyRequest extends ApiRequest {
    public MyInvestRecordAssignedAlreadyRequest(int page, int pageSize, Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_invest_record_assigned_already));
        /* version=1.1 */
        add("version", "1.1");
        putIntParam("pageSize", pageSize);
        putIntParam("page", page);
    }

    /**
     * Converts the int with String.valueOf and adds it to the inherited request object, so page 3
     * is sent as "3"; returns this so calls can be chained.
     */
    public MyInvestRecordAssignedAlreadyRequest putIntParam(String key, int value) {
        request.add(key, String.valueOf(value));
        return this;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
