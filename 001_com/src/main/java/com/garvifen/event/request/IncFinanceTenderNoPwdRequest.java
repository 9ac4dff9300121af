/*
 * Submits an investment in a loan without a password prompt, putting the loan id and amount into
 * the api_v2_tender_nopwd path. It reports the P2P service, version v2 and sub-version 1.2.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class IncFinanceTenderNoPwdRequest extends ApiRequest {
    public IncFinanceTenderNoPwdRequest(Context context, String loanId, double investAmount) {
        // investAmount is formatted into the path through the resource's format string, so its
        // textual form depends on that resource's format specifier.
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_tender_nopwd, loanId, investAmount));
    }

    /**
     * Same path as the short constructor; of the extra arguments, only the coupon type and the
     * coupon id are added as parameters.
     */
    public IncFinanceTenderNoPwdRequest(Context context, String loanId, double investAmount, String couponType, String couponId, String voucherType, String promote, String loanRate) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v2_tender_nopwd, loanId, investAmount));
        add("couponType", couponType);
        add("couponId", couponId);
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    protected ServiceType requestServiceType() {
        return ServiceType.P2P;
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }
}
