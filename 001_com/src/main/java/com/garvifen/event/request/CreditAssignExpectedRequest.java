/*
 * Builds a request whose path is the api_credit_assign_expect format string filled in with the
 * given id.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CreditAssignExpectedRequest extends ApiRequest {
    public CreditAssignExpectedRequest(Context context, String id) {
        super(context, context.getString(ApiResources.ApiStringKeys.api_credit_assign_expect, id));
    }
}
