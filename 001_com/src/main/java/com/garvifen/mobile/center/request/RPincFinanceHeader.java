/*
 * Describes an unpaged call to api_inc_finance_center_header, parsed as DMRDingqiHeader at version
 * v2, with no sub-version or service type override.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRDingqiHeader;

public class RPincFinanceHeader extends VolleyRequestParam<DMRDingqiHeader> {

    public RPincFinanceHeader(Context context) {
        super(context, context.getString(R.string.api_inc_finance_center_header));
    }

    @Override
    public Class<? extends DMRDingqiHeader> getDataModelClass() {
        return DMRDingqiHeader.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
    /**
     * The h5 host is set by overriding getHostType, which is public here; other requests pass the
     * host type to the base constructor instead.
     */
    @Override
    public ApiRequest.HostType getHostType() {
        return ApiRequest.HostType.h5;
    }
}
