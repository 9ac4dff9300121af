/*
 * Sends a request whose endpoint is the api_repayment_plan_creditassign resource formatted with
 * the string s.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class RepaymentPlanCreditAssignRequest extends ApiRequest {
    public RepaymentPlanCreditAssignRequest(Context context, String s) {
        super(context, context.getString(ApiResources.apiStringKeys.api_repayment_plan_creditassign, s));
    }
}
