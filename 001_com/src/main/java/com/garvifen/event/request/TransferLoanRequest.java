package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class TransferLoanRequest extends ApiRequest {
    /**
     * The list of loans offered for transfer (credit assignment), at API version v3.
     */
    public TransferLoanRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_v3_credit_assign));
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
