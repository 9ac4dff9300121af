/*
 * Fetches a loan's detail at API version v3, sub-version 3.2, and parses the reply into
 * DMRGarvifenLoanDetail.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRGarvifenLoanDetail;

/**
 * 获取定期产品详情
 * 
 * 
 */
public class GarvifenLoanDetailRequest extends VolleyRequestParam<DMRGarvifenLoanDetail> {

    public GarvifenLoanDetailRequest(Context context, String loanId, String userId) {
        // The loan id is formatted into the string resource, so it becomes part of the path, while
        // userId is added as a separate parameter.
        super(context, context.getString(R.string.api_loan_detail_new, loanId));
        add("userId", userId);
    }

    @Override
    public Class<? extends DMRGarvifenLoanDetail> getDataModelClass() {
        return DMRGarvifenLoanDetail.class;
    }

    @Override
	protected String requestApiVersion() {
		return "v3";
	}

	@Override
	protected String requestApiSubVersion() {
		return "3.2";
	}
}
