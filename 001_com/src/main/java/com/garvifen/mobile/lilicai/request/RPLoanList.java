/*
 * Request parameters whose endpoint comes from the api_loansfilter_wrap string resource, with
 * DMRMoneyLoan as the response model class and API version v3, sub-version 1.6. The Context is
 * needed only to resolve that string.
 */
package com.garvifen.mobile.lilicai.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.lilicai.datamodel.DMRMoneyLoan;

public class RPLoanList extends VolleyRequestParam<DMRMoneyLoan> {
    public RPLoanList(Context context) {
        super(context, context.getString(R.string.api_loansfilter_wrap));
    }

    @Override
    public Class<? extends DMRMoneyLoan> getDataModelClass() {
        return DMRMoneyLoan.class;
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
