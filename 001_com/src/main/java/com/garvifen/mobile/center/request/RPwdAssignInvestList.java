/*
 * Describes a paged call to api_v2_invest_record_assigned_already, parsed as DMRAssignDingqiList
 * at version v3, sub-version 1.0 and service type P2P.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssignDingqiList;

public class RPwdAssignInvestList extends VolleyRequestParam<DMRAssignDingqiList> {
    
    public RPwdAssignInvestList(Context context, PagingParams pagingParams) {
        super(context, context.
                getString(R.string.api_v2_invest_record_assigned_already), pagingParams);
    }
    
    @Override
    public Class<? extends DMRAssignDingqiList> getDataModelClass() {
        return DMRAssignDingqiList.class;
    }
    
    /**
     * RPAssignInvestList reads the same resource into the same model at sub-version 1.1 with the
     * base's default service type, so the two differ only in these overrides.
     */
    @Override
    protected String requestApiSubVersion() {
        return "1.0";
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }
}
