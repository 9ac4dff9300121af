/*
 * Fetches the detail of a transfer investment at API version v3, sub-version 1.6, and parses the
 * reply into DMRTransferLoanDetail.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.p2p.model.DMRTransferLoanDetail;

/**
 * 转让投资详情
 * 
 */
public class GarvifenTransferLoanDetailRequest extends VolleyRequestParam<DMRTransferLoanDetail> {

    public GarvifenTransferLoanDetailRequest(Context context, String id) {
        // The id is formatted into the resource path, and no other parameters are added.
        super(context, context.getString(R.string.api_transfer_loan_detail, id));
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.6";
    }

    @Override
    public Class<? extends DMRTransferLoanDetail> getDataModelClass() {
        return DMRTransferLoanDetail.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

}
