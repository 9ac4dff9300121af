/*
 * Describes a paged call to api_user_fund_record with version v3 and sub-version 2.0, parsed as
 * DMRAssetFlow. It does not override the service type, so the base's default applies.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetFlow;

public class RPAssetFlow extends VolleyRequestParam<DMRAssetFlow> {
    
    public RPAssetFlow(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_user_fund_record),pagingParams);
    }
    
    /**
     * DMRAssetFlow is also the model for RPFundFlow and RPNetLoanAssetItem.
     */
    @Override
    public Class<? extends DMRAssetFlow> getDataModelClass() {
        return DMRAssetFlow.class;
    }
    
    @Override
    protected String requestApiSubVersion() {
        return "2.0";
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    
}
