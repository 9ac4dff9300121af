/*
 * Requests the assignment detail of one investment record, with the record id formatted into the
 * api_v3_invest_record_detail_assign path, overriding the version to v3 and the sub-version to
 * 2.0.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class InvestRecordDetailAssignRequest extends ApiRequest {
    public InvestRecordDetailAssignRequest(Context context, String recordId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_invest_record_detail_assign, recordId));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.0";
    }

}
