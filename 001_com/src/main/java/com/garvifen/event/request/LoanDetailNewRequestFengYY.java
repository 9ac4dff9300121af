/*
 * Requests loan detail from the api_loan_detail_new path formatted with the loan id, overriding
 * the version to v3 and the sub-version to 3.0.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class LoanDetailNewRequestFengYY extends ApiRequest {
    /**
     * Kept on the object so the response handler can tell which loan the result belongs to; it is
     * not sent as a parameter.
     */
    public String loanId;

    public LoanDetailNewRequestFengYY(Context context, String loanId) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_loan_detail_new, loanId));
        this.loanId = loanId;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }

    @Override
    protected String requestApiSubVersion() {
        return "3.0";
    }
}
