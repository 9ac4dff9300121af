/*
 * Requests loan list CMS content from the push host at API version v1 on the APP service, parsing
 * the reply into DMRLoanCms.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRLoanCms;

public class GarvifenLoanListCmsRequest extends VolleyRequestParam<DMRLoanCms> {

    public GarvifenLoanListCmsRequest(Context context) {
        super(context, context.getString(R.string.api_loanlist_cms));
    }

    @Override
    public Class<? extends DMRLoanCms> getDataModelClass() {
        return DMRLoanCms.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }

    /**
     * The host is chosen by overriding the public getHostType, not by passing a host type to the
     * constructor as the appi and h5 requests do.
     */
    @Override
    public ApiRequest.HostType getHostType() {
        return ApiRequest.HostType.push;
    }
}
