/*
 * Requests available-amount data from the SO service at API version v2, sub-version 1.1, and
 * parses the reply into DMRuserAvailableInfo. The constructor takes only a context, so the request
 * carries no user id or other parameter.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRuserAvailableInfo;

/**
 * 用户可用金额
 * 
 */
public class GarvifenUserAvailableInfoRequest extends VolleyRequestParam<DMRuserAvailableInfo> {

    /**
     * Queries the SO service at v2 with sub-version 1.1. GarvifenUserBalanceRequest uses the same
     * service at v3 with 2.4.
     */
    public GarvifenUserAvailableInfoRequest(Context context) {
        // The path comes only from the string resource, with nothing formatted into it.
        super(context, context.getString(R.string.api_user_available_info));
    }

    @Override
    public Class<? extends DMRuserAvailableInfo> getDataModelClass() {
        return DMRuserAvailableInfo.class;
    }

	@Override
	protected String requestApiSubVersion() {
		return "1.1";
	}

	@Override
	protected String requestApiVersion() {
		return "v2";
	}
	
	@Override
	protected ApiRequest.ServiceType requestServiceType() {
		return ApiRequest.ServiceType.SO;
	}
}
