/*
 * Builds a request for the AB plan resource on the appi host and parses the reply into DMAbPlan.
 * The constructor adds a fixed "v" of 1.0 and the device manufacturer as "factory". The overrides
 * set API version v1, the API sub-resource and the APP service.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;
import android.os.Build;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMAbPlan;

public class GarvifenABPlanRequest extends VolleyRequestParam<DMAbPlan> {

    public GarvifenABPlanRequest(Context context) {
        super(context, context.getString(R.string.api_abplan), ApiRequest.HostType.appi);
        add("v", "1.0");
        add("factory", getManufacturer());
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.SubResourceType requestSubResourceType() {
        return ApiRequest.SubResourceType.API;
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }

    @Override
    public Class<? extends DMAbPlan> getDataModelClass() {
        return DMAbPlan.class;
    }

    /**
     * 获取设备厂商
     * 
     * @return 设备厂商
     */
    private String getManufacturer() {
        // Reads Android's static Build.MANUFACTURER, the maker name the device reports; the new
        // instance only serves as the handle for that field.
        Build build = new Build();
        return build.MANUFACTURER;
    }

}
