/*
 * Builds the payment request for one loan. The loadnId argument is sent under the key "loanId",
 * and the int amount is passed to add as is.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class UpaymentRequest extends ApiRequest {
    public UpaymentRequest(Context context, String loadnId, int transactionAmount) {
        super(context, context.getString(ApiStringKeys.api_payment));
        add("loanId", loadnId)
                .add("amount", transactionAmount);
    }
}
