/*
 * Describes an unpaged call to api_ins_banner, parsed as DMRInsuranceHeaderInfo, at version v1 and
 * service type APP, with no sub-version override.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRInsuranceHeaderInfo;

public class RPInsuranceFragHeaderInfo extends VolleyRequestParam<DMRInsuranceHeaderInfo>{


    public RPInsuranceFragHeaderInfo(Context context) {
        // The appi host type is passed through the three-argument base constructor rather than by
        // overriding getHostType, as RPincFinanceHeader does.
        super(context,context.getString(R.string.api_ins_banner), ApiRequest.HostType.appi);
    }

    @Override
    public Class<? extends DMRInsuranceHeaderInfo> getDataModelClass() {
        return DMRInsuranceHeaderInfo.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }
}
