/*
 * Builds the request for the user's investment summary on the same base class as the other request
 * types, changing only the endpoint, the reply model, the sub-version and the target service.
 */
package com.garvifen.data.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.data.datamodel.DMRuserInvestSummery;
import com.garvifen.event.ApiRequest;

/**
 * @Name {@link RPuserInvestSummery}
 * @Description 用户投资汇总
 */
public class RPuserInvestSummery extends VolleyRequestParam<DMRuserInvestSummery> {

    public RPuserInvestSummery(Context context) {
        super(context, context.getResources().getString(ApiResources.ApiStringKeys.api_user_invest_summery));
    }

    @Override
    public Class<? extends DMRuserInvestSummery> getDataModelClass() {
        return DMRuserInvestSummery.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        // The major version matches the bank card request, but this endpoint asks for sub-version
        // 2.3.
        return "2.3";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }
}
