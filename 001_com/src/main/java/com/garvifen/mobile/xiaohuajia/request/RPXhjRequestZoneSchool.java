/*
 * Describes one crowdfunding-service request whose endpoint path comes from a string resource,
 * whose reply is parsed into DMRSchool, and whose API version pair v3 / 1.0 is given to
 * VolleyRequestParam through overrides.
 */
package com.garvifen.mobile.xiaohuajia.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest.ServiceType;
import com.garvifen.mobile.R;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRSchool;

public class RPXhjRequestZoneSchool extends VolleyRequestParam<DMRSchool> {

    public RPXhjRequestZoneSchool(Context context) {
        // The path is fixed at construction, and no query values are added in this class.
        super(context, context.getResources().getString(R.string.api_raise_sale_get_school));
    }

    @Override
    public Class<? extends DMRSchool> getDataModelClass() {
        return DMRSchool.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.0";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.CROWFUNDING;
    }
}
