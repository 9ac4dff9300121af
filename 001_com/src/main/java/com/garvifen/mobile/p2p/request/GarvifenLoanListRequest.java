/*
 * Fetches the filtered loan list at API version v3, sub-version 3.8, parsing the reply into
 * DMRGarvifenLoanList.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanList;

/**
 * 根据性质分类loan列表
 * 
 * 
 */
public class GarvifenLoanListRequest extends VolleyRequestParam<DMRGarvifenLoanList> {

    public GarvifenLoanListRequest(Context context) {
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

	/**
	 * IncFinanceListRequest uses the same path and model with sub-version 3.5 on the P2P service;
	 * this class sets no service override.
	 */
	@Override
	protected String requestApiSubVersion() {
		return "3.8";
	}
}
