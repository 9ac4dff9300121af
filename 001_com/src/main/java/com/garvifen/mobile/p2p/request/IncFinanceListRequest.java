/*
 * Fetches the filtered loan list from the P2P service at API version v3, sub-version 3.5, and
 * parses the reply into DMRGarvifenLoanList.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanList;

/**
 * 根据性质分类loan列表
 * 
 * 
 */
public class IncFinanceListRequest extends VolleyRequestParam<DMRGarvifenLoanList> {

    /**
     * Shares its path with GarvifenLoanListRequest but differs in sub-version (3.5 versus 3.8) and
     * in targeting the P2P service.
     */
    public IncFinanceListRequest(Context context) {
        // Nothing is added beyond the resource path, so this class sends no filter values.
        super(context, context.getString(R.string.api_loansfilter_wrap));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    public Class<? extends DMRGarvifenLoanList> getDataModelClass() {
        return DMRGarvifenLoanList.class;
    }

	@Override
	protected String requestApiSubVersion() {
		return "3.5";
	}
	
	/**
	 * Without this override the request would use the base service, as GarvifenLoanListRequest
	 * does.
	 */
	@Override
	protected ApiRequest.ServiceType requestServiceType() {
		return ApiRequest.ServiceType.P2P;
	}
}
