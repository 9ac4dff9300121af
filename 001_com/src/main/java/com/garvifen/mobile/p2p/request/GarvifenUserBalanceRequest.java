/*
 * Fetches the account balance from the SO service at API version v3, sub-version 2.4, and parses
 * the reply into DMRuserBalanceInfo, with no parameters added.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRuserBalanceInfo;

/**
 * 获取用户余额
 * 
 */
public class GarvifenUserBalanceRequest extends VolleyRequestParam<DMRuserBalanceInfo> {

    public GarvifenUserBalanceRequest(Context context) {
        // GarvifenUserAvailableInfoRequest queries the same SO service at v2 and 1.1, so each
        // request sets its version pair on its own.
        super(context, context.getString(R.string.api_user_center_account_balance));
    }

    @Override
    public Class<? extends DMRuserBalanceInfo> getDataModelClass() {
        return DMRuserBalanceInfo.class;
    }

	@Override
	protected String requestApiSubVersion() {
		return "2.4";
	}

	@Override
	protected String requestApiVersion() {
		return "v3";
	}
	
	@Override
	protected ApiRequest.ServiceType requestServiceType() {
		return ApiRequest.ServiceType.SO;
	}

}
