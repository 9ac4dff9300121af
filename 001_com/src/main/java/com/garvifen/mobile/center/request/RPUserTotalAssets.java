/*
 * Describes an unpaged call to api_user_center_total_assets with version v3, sub-version 2.6 and
 * service type SO, parsed as DMRUserTotalAssets.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRUserTotalAssets;

public class RPUserTotalAssets extends VolleyRequestParam<DMRUserTotalAssets> {
    private final static String TAG = "RPUserTotalAssets";

    public RPUserTotalAssets(Context context) {
        // The path is resolved from resources once, at construction; passing no PagingParams
        // selects the base's two-argument constructor.
        super(context, context.getResources().getString(R.string.api_user_center_total_assets));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "2.6";
    }

    @Override
    public Class<? extends DMRUserTotalAssets> getDataModelClass() {
        return DMRUserTotalAssets.class;
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.SO;
    }

}
