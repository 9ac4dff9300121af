/*
 * Describes a paged call to api_insurance_trade_invest, parsed as DMRInsuranceTrade, with v3, 1.5
 * and service type BX.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRInsuranceTrade;

public class RPAssetInsuTradeInvest extends VolleyRequestParam<DMRInsuranceTrade> {
    
    public RPAssetInsuTradeInvest(Context context, PagingParams pagingParams) {
        // This resource id is the only thing that sets it apart from the earning and redeem
        // requests; the model class, versions and service type are identical.
        super(context, context.getString(R.string.api_insurance_trade_invest), pagingParams);
    }
    
    @Override
    public Class<? extends DMRInsuranceTrade> getDataModelClass() {
        return DMRInsuranceTrade.class;
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
    
    @Override
    protected String requestApiSubVersion() {
        return "1.5";
    }
    
    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.BX;
    }
}
