/*
 * Describes an unpaged call to api_v3_p2p_asset_flow with version v3, sub-version 2.0 and service
 * type P2P.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRAssetFlow;

public class RPNetLoanAssetItem extends VolleyRequestParam<DMRAssetFlow>{

    public RPNetLoanAssetItem(Context context) {
        super(context, context.getString(R.string.api_v3_p2p_asset_flow));
    }

    /**
     * This class shares DMRAssetFlow with the paged RPAssetFlow and RPFundFlow, but it passes no
     * PagingParams to the base.
     */
    @Override
    public Class<? extends DMRAssetFlow> getDataModelClass() {
        return DMRAssetFlow.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }


    @Override
    protected String requestApiSubVersion() {
        return "2.0";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }
}
