/*
 * Request whose path is read from a string resource through the given context. The overrides fix
 * the host type to h5, the model to DMRfundStrategyRecoed and the API version to v2, so base-class
 * setters cannot change what these getters return.
 */
package com.garvifen.mobile.fund.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.fund.datamodel.DMRfundStrategyRecoed;

/**
 * app查询基金策略下用户的基金记录
 */
public class FundStrategyRecordRequest extends VolleyRequestParam<DMRfundStrategyRecoed> {

    public FundStrategyRecordRequest(Context context) {
        super(context, context.getString(R.string.api_fund_strategy_record));
        setHostType(ApiRequest.HostType.h5);
    }

    @Override
    public ApiRequest.HostType getHostType() {
        return ApiRequest.HostType.h5;
    }

    @Override
    public Class<? extends DMRfundStrategyRecoed> getDataModelClass() {
        return DMRfundStrategyRecoed.class;
    }

    @Override
    public String getApiVersion() {
        return "v2";
    }
}
