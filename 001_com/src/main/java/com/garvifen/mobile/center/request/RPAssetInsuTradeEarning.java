/*
 * Describes a paged call to api_insurance_trade_earnings with version v3, sub-version 1.5 and
 * service type BX, parsed as DMRInsuranceTrade. The invest and redeem requests in this package
 * differ from it only in the string resource, so all three share one response model and one
 * version setting.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRInsuranceTrade;

public class RPAssetInsuTradeEarning extends VolleyRequestParam<DMRInsuranceTrade> {
    
    public RPAssetInsuTradeEarning(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_insurance_trade_earnings), pagingParams);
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
