/*
 * Describes an unpaged call to api_insurance_policy_download with version v3 and service type BX.
 * It has no response model class and uses the base's default sub-version.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;

public class RPInsuranceContract extends VolleyRequestParam {

    public RPInsuranceContract(Context context) {
        super(context, context.getString(R.string.api_insurance_policy_download));
    }

    /**
     * The class extends the raw VolleyRequestParam, so there is no model type to report here.
     */
    @Override
    public Class getDataModelClass() {
        return null;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.BX;
    }
}
