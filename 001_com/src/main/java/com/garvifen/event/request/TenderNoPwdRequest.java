/*
 * Sends a tender order to the api_v2_tender_nopwd endpoint, with projectId and amount as format
 * arguments of the endpoint. It carries the order request id and the pay type, and the hooks
 * report version v2 and sub-version 1.2. The second constructor also sends a coupon type and
 * coupon id.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TenderNoPwdRequest extends ApiRequest {
    public TenderNoPwdRequest(Context context, String projectId, double amount, String orderRequestId, String s, String currentLoanId) {
        // amount is a double used as a format argument, so how it is written in the path depends
        // on the format specifier in the resource.
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_tender_nopwd, projectId, amount));
        add("orderRequestId", orderRequestId);
        add("payType", s);
        // s must not be null because equals is called on it; currentLoanId is sent only when the
        // pay type is exactly currentBalance.
        if (s.equals("currentBalance")) {
            add("currentLoanId", currentLoanId);
        }
    }

    /**
     * Adds the coupon fields first and then builds the same order fields and the same
     * currentBalance rule as the first constructor.
     */
    public TenderNoPwdRequest(Context context, String projectId, double amount, String couponType, String couponId, String orderRequestId, String s, String currentLoanId) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_tender_nopwd, projectId, amount));
        add("couponType", couponType);
        add("couponId", couponId);
        add("orderRequestId", orderRequestId);
        add("payType", s);
        if (s.equals("currentBalance")) {
            add("currentLoanId", currentLoanId);
        }
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }

    @Override
    protected String requestApiSubVersion() {
        return "1.2";
    }
}
