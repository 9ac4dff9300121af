/*
 * Sends a request to the api_transfer_loan_detail endpoint formatted with s, with a fixed version
 * parameter of 1.6; the version hook reports v3.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TransferLoanDetailRequest extends ApiRequest {
    public TransferLoanDetailRequest(Context context, String s) {
        super(context, context.getString(ApiResources.apiStringKeys.api_transfer_loan_detail, s));
        add("version", "1.6");
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
