/*
 * Sends a request whose endpoint is the api_v2_repayment_plan resource, with loanId and orderId as
 * its two format arguments.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class RepaymentPlanRequest extends ApiRequest {
    public RepaymentPlanRequest(Context context, String loanId, String orderId) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_repayment_plan, loanId, orderId));
    }
}
