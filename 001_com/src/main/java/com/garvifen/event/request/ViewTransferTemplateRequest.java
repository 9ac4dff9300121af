/*
 * Builds the credit-assignment template view request by formatting the id into the endpoint
 * string. The id and type are kept on the object so callers can read them back through the two
 * getters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewTransferTemplateRequest extends ApiRequest {

    //查看债权转让协议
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

    public ViewTransferTemplateRequest(Context context, String id, String type) {
        super(context, context.getString(ApiStringKeys.api_v2_credit_assign_template, id));
        this.id = id;
        this.type = type;
    }


}
