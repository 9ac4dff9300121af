/*
 * Describes an unpaged call to api_user_center_asset_detail with version v3 and sub-version 3.6,
 * parsed as DMRUserAssetDetail under the base's default service type.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;

public class RPUserAssetDetail extends VolleyRequestParam<DMRUserAssetDetail> {
    private final static String TAG = "RPUserAssetDetail";

    public RPUserAssetDetail(Context context) {
        super(context, context.getResources().getString(R.string.api_user_center_asset_detail));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    /**
     * RPincFinanceAssetDetail reads the same resource into the same model, but at sub-version 1.8
     * and with service type P2P.
     */
    @Override
    protected String requestApiSubVersion() {
        return "3.6";
    }

    @Override
    public Class<? extends DMRUserAssetDetail> getDataModelClass() {
        return DMRUserAssetDetail.class;
    }

}
