/*
 * Builds the finance contract-view request by formatting the contract id into the endpoint string.
 * It keeps the id, name and type on the object so whoever handles the request can read them back.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewIncFinanceContractRequest extends ApiRequest {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;

    String id;
    String type;
    String name;

    public String getType() {
        return this.type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ViewIncFinanceContractRequest(Context context, String contractId, String contractName, String type) {
        // Context.getString with an argument formats contractId into the resource string. A
        // different contract id therefore gives a different request path.
        super(context, context.getString(ApiStringKeys.api_v2_inc_finance_invest_contract_credit_assign, contractId));
        this.id = contractId;
        this.type = type;
        this.name = contractName;
    }
}
