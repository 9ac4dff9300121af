/*
 * Describes an unpaged call to api_user_center_asset_detail, the same resource RPUserAssetDetail
 * reads, parsed into the same DMRUserAssetDetail. It differs only in its overrides: sub-version
 * 1.8 instead of 3.6, and service type P2P instead of the base default.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;

public class RPincFinanceAssetDetail extends VolleyRequestParam<DMRUserAssetDetail> {
    private final static String TAG = "RPUserAssetDetail";

    public RPincFinanceAssetDetail(Context context) {
        // getResources().getString here is equivalent to context.getString.
        super(context, context.getResources().getString(R.string.api_user_center_asset_detail));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.8";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.P2P;
    }

    @Override
    public Class<? extends DMRUserAssetDetail> getDataModelClass() {
        return DMRUserAssetDetail.class;
    }

}
