/*
 * Describes one crowdfunding-service request whose endpoint path comes from a string resource,
 * whose reply is parsed into DMRXiaohjUploadInfo, and whose API version pair v3 / 1.0 is given to
 * VolleyRequestParam through overrides.
 */
package com.garvifen.mobile.xiaohuajia.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest.ServiceType;
import com.garvifen.mobile.R;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjUploadInfo;

public class RPXhjCheckSelfSale extends VolleyRequestParam<DMRXiaohjUploadInfo> {

    public RPXhjCheckSelfSale(Context context) {
        // The path is read from resources once, at construction, so a null context fails here with
        // NullPointerException.
        super(context, context.getResources().getString(R.string.api_raise_sale_get_status));
    }

    @Override
    public Class<? extends DMRXiaohjUploadInfo> getDataModelClass() {
        return DMRXiaohjUploadInfo.class;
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
