/*
 * Builds the loan-template view request by formatting the id into the endpoint string. The same id
 * and the given type are stored so callers can read them back through getId and getType.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewLoanTemplateRequest extends ApiRequest {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    String id;
    String type;

    public String getType() {
        return this.type;
    }

    public String getId() {
        return id;
    }

    public ViewLoanTemplateRequest(Context context, String id, String type) {
        super(context, context.getString(ApiStringKeys.api_v2_loan_template, id));
        this.id = id;
        this.type = type;
    }


}
