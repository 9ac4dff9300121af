/*
 * Describes an unpaged call to api_dingqi_header with version v3 and sub-version 3.6, parsed as
 * DMRDingqiHeader, on the base's default service type and host.
 */
package com.garvifen.mobile.center.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.center.datamodel.DMRDingqiHeader;

public class RPDingqiHeader extends VolleyRequestParam<DMRDingqiHeader> {
    
    public RPDingqiHeader(Context context) {
        super(context, context.getString(R.string.api_dingqi_header));
    }
    
    /**
     * RPincFinanceHeader also yields DMRDingqiHeader, but from a different resource, on the h5
     * host, at v2.
     */
    @Override
    public Class<? extends DMRDingqiHeader> getDataModelClass() {
        return DMRDingqiHeader.class;
    }
    
    @Override
    protected String requestApiSubVersion() {
        return "3.6";
    }
    
    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
