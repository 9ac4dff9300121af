/*
 * Describes a paged call to api_v2_invest_record_hold, parsed as DMRHoldDingqiList at version v3
 * and sub-version 2.1.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRHoldDingqiList;

public class RPHoldInvestList extends VolleyRequestParam<DMRHoldDingqiList> {

    public RPHoldInvestList(Context context, PagingParams pagingParams) {
        super(context, context.
                getString(R.string.api_v2_invest_record_hold), pagingParams);
    }

    @Override
    public Class<? extends DMRHoldDingqiList> getDataModelClass() {
        return DMRHoldDingqiList.class;
    }


    /**
     * There is no service type override, so the base default applies. RPincFinanceInvestList uses
     * the same resource, model and versions and differs only by setting P2P.
     */
    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.1";
    }
}
