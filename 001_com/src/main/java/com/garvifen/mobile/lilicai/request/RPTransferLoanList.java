/*
 * Request parameters whose endpoint comes from the api_v3_credit_assign string resource, with
 * DMRTransferLoan as the response model class and API version v3, sub-version 1.6. Apart from the
 * endpoint and model, it matches the other list requests.
 */
package com.garvifen.mobile.lilicai.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.lilicai.datamodel.DMRTransferLoan;

public class RPTransferLoanList extends VolleyRequestParam<DMRTransferLoan> {
    public RPTransferLoanList(Context context) {
        super(context, context.getString(R.string.api_v3_credit_assign));
    }



    @Override
    public Class<? extends DMRTransferLoan> getDataModelClass() {
        return DMRTransferLoan.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.6";
    }
}
