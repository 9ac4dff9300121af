/*
 * Request parameters whose endpoint comes from the loan_list_for_new_user string resource. It
 * shares the DMRMoneyLoan model class and the v3 / 1.6 versions with RPLoanList, so only the
 * endpoint differs.
 */
package com.garvifen.mobile.lilicai.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.R;
import com.garvifen.mobile.lilicai.datamodel.DMRMoneyLoan;

public class RPUserNewLoanList extends VolleyRequestParam<DMRMoneyLoan> {
    public RPUserNewLoanList(Context context) {
        super(context, context.getString(R.string.loan_list_for_new_user));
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
