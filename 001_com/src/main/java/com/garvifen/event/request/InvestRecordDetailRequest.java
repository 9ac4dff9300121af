/*
 * Fetches the detail of one investment as a typed request whose response maps to
 * InvestRecordDetail. It has the same shape as the P2P variant, but it uses the
 * api_v3_invest_record_detail path and the TRADE service type, still with version v3 and
 * sub-version 2.1.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.InvestRecordDetail;

public class InvestRecordDetailRequest extends VolleyRequestParam<InvestRecordDetail> {
    public InvestRecordDetailRequest(Context context, String investId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_invest_record_detail, investId));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    public Class<? extends InvestRecordDetail> getDataModelClass() {
        return InvestRecordDetail.class;
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.TRADE;
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }
}
