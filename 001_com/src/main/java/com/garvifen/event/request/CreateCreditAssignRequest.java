package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CreateCreditAssignRequest extends ApiRequest {
    /**
     * The caller adds investId, captcha and creditDealRate.
     */
    public CreateCreditAssignRequest(Context context) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_create_credit_assign));
    }
}
