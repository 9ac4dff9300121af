/*
 * Fetches the detail of one investment as a typed VolleyRequestParam rather than an ApiRequest.
 * The invest id is formatted into the resource path. The overrides pick version v3, sub-version
 * 2.1 and the P2P service type. getDataModelClass names InvestRecordDetail as the class the
 * response maps to.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.InvestRecordDetail;

public class IncFinanceInvestRecordDetailRequest extends VolleyRequestParam<InvestRecordDetail> {
    public IncFinanceInvestRecordDetailRequest(Context context, String investId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_inc_finance_invest_record_detail, investId));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    /**
     * Must stay consistent with the generic type argument, since it is declared to return a
     * subclass of InvestRecordDetail.
     */
    @Override
    public Class<? extends InvestRecordDetail> getDataModelClass() {
        return InvestRecordDetail.class;
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }
}
