/*
 * Builds the wd contract credit-assignment view request by formatting order_id into the endpoint
 * string. The id, name and type are stored for callers to read back through the getters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewWDInvestContractCreditAssignRequest extends ApiRequest {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    String id;
    String type;
    String name;

    public String getType() {
        return this.type;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ViewWDInvestContractCreditAssignRequest(Context context, String order_id, String contractName, String type) {
        // Only order_id changes the path; contractName and type are stored but never sent.
        super(context, context.getString(ApiStringKeys.api_wd_contract_credit_assign, order_id));
        this.id = order_id;
        this.type = type;
        this.name = contractName;
    }
}
