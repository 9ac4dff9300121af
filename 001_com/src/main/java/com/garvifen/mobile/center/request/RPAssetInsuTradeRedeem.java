/*
 * Describes a paged call to api_insurance_trade_redeem for the VolleyRequestParam base, read into
 * DMRInsuranceTrade.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRInsuranceTrade;

public class RPAssetInsuTradeRedeem extends VolleyRequestParam<DMRInsuranceTrade> {
    
    public RPAssetInsuTradeRedeem(Context context, PagingParams pagingParams) {
        super(context, context.getString(R.string.api_insurance_trade_redeem), pagingParams);
    }
    
    @Override
    public Class<? extends DMRInsuranceTrade> getDataModelClass() {
        return DMRInsuranceTrade.class;
    }
    
    /**
     * v3 with sub-version 1.5, together with BX below, matches the earning and invest requests and
     * RPInsuranceAccount, so these insurance calls share one version pair and one service.
     */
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
