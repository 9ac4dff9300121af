/*
 * Requests the withdrawal list from the UPAYMENT service at API version v3 and parses the reply
 * into DMRWithDrawList. No parameters are added, so the path comes only from the string resource.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRWithDrawList;

public class GarvifenWithDrawListRequest extends VolleyRequestParam<DMRWithDrawList> {

    public GarvifenWithDrawListRequest(Context context) {
        super(context, context.getString(R.string.api_withdraw_list));
    }

    @Override
    public Class<? extends DMRWithDrawList> getDataModelClass() {
        return DMRWithDrawList.class;
    }

    /**
     * Overrides getApiVersion directly, like GarvifenRechargeListRequest. Both use the UPAYMENT
     * service.
     */
    @Override
    public String getApiVersion() {
        // This override does not call super, so any logic the base getApiVersion applies around
        // requestApiVersion is skipped and the value is exactly v3.
        return "v3";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.UPAYMENT;
    }
}
