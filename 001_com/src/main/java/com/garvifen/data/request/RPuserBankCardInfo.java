/*
 * Builds the request for the user's bank card information: the base class does the sending, and
 * these overrides supply the endpoint, the reply model, the version and the service routing.
 */
package com.garvifen.data.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.data.datamodel.DMRuserBank;
import com.garvifen.event.ApiRequest;

/**
 * @Name {@link RPuserBankCardInfo}
 * @Description 我的 - 银行卡信息
 */
public class RPuserBankCardInfo extends VolleyRequestParam<DMRuserBank> {

    public RPuserBankCardInfo(Context context) {
        // Looks up the endpoint path in the string resources, so the Context must be able to
        // supply resources when this is constructed.
        super(context, context.getResources().getString(ApiResources.ApiStringKeys.api_v3_user_bankcard));
    }

    @Override
    public Class<? extends DMRuserBank> getDataModelClass() {
        return DMRuserBank.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.UPAYMENT;
    }
}
