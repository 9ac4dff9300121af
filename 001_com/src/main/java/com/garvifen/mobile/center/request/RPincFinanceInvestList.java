/*
 * Describes a paged call to api_v2_invest_record_hold, parsed as DMRHoldDingqiList at version v3
 * and sub-version 2.1.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRHoldDingqiList;

public class RPincFinanceInvestList extends VolleyRequestParam<DMRHoldDingqiList> {

    public RPincFinanceInvestList(Context context, PagingParams pagingParams) {
        super(context, context.
                getString(R.string.api_v2_invest_record_hold), pagingParams);
    }

    @Override
    public Class<? extends DMRHoldDingqiList> getDataModelClass() {
        return DMRHoldDingqiList.class;
    }


    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }
    
    /**
     * P2P is the only difference from RPHoldInvestList, which shares the resource, model and
     * versions but keeps the base's default service type. Choose between the two classes by the
     * service the list must come from.
     */
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }
}
