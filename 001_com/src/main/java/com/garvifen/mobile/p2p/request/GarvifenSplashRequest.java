/*
 * Requests splash screen data from the appi host at API version v1, with the API sub-resource and
 * the APP service, and parses the reply into DMRSplash.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRSplash;

/**
 * 开屏
 * 
 */
public class GarvifenSplashRequest extends VolleyRequestParam<DMRSplash> {

    public GarvifenSplashRequest(Context context) {
        super(context, context.getString(R.string.api_splash), ApiRequest.HostType.appi);
        // Query parameter v=1.2 is independent of the v1 API version below. GarvifenABPlanRequest
        // sends v=1.0 to the same appi host.
        add("v", "1.2");
    }

    /**
     * These three overrides match GarvifenABPlanRequest exactly; the two requests differ only in
     * path, query parameters and model.
     */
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
    public Class<? extends DMRSplash> getDataModelClass() {
        return DMRSplash.class;
    }

}
