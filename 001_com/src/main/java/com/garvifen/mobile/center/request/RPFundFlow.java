/*
 * Describes a paged call to api_account_fund_record with version v3, sub-version 1.6 and the
 * base's default service type.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetFlow;

public class RPFundFlow extends VolleyRequestParam<DMRAssetFlow> {

    public RPFundFlow(Context context, PagingParams pagingParams) {
        super(context, context.
                getString(R.string.api_account_fund_record), pagingParams);
    }

    /**
     * RPAssetFlow uses the same model with a different resource at sub-version 2.0, so both lists
     * fill DMRAssetFlow.
     */
    @Override
    public Class<? extends DMRAssetFlow> getDataModelClass() {
        return DMRAssetFlow.class;
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.6";
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
