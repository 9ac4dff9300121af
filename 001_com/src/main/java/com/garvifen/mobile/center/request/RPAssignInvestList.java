/*
 * Describes a paged call to api_v2_invest_record_assigned_already with version v3 and sub-version
 * 1.1, parsed as DMRAssignDingqiList under the base's default service type.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssignDingqiList;

public class RPAssignInvestList extends VolleyRequestParam<DMRAssignDingqiList> {

    public RPAssignInvestList(Context context, PagingParams pagingParams) {
        super(context, context.
                getString(R.string.api_v2_invest_record_assigned_already), pagingParams);
    }

    @Override
    public Class<? extends DMRAssignDingqiList> getDataModelClass() {
        return DMRAssignDingqiList.class;
    }

    /**
     * RPwdAssignInvestList uses the same resource with sub-version 1.0 and the P2P service type,
     * so the two are not interchangeable.
     */
    @Override
    protected String requestApiSubVersion() {
        return "1.1";
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
