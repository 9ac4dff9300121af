package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRRechageList;

public class GarvifenRechargeListRequest extends VolleyRequestParam<DMRRechageList> {

    public GarvifenRechargeListRequest(Context context) {
        super(context, context.getString(R.string.api_recharge_list));
    }

    @Override
    public Class<? extends DMRRechageList> getDataModelClass() {
        return DMRRechageList.class;
    }

    /**
     * Overrides the public getApiVersion directly rather than the requestApiVersion hook most
     * requests here use. GarvifenWithDrawListRequest does the same.
     */
    @Override
    public String getApiVersion() {
        return "v3";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.UPAYMENT;
    }
}
