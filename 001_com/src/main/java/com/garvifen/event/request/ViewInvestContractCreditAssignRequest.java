/*
 * Builds the credit-assignment view request for an invest contract by formatting the contract id
 * into the endpoint string. The id, type and name are stored for callers to read back through the
 * three getters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class ViewInvestContractCreditAssignRequest extends ApiRequest {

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

    public ViewInvestContractCreditAssignRequest(Context context, String contractId, String contractName, String type) {
        // The type and name arguments play no part in the path; they are only stored below.
        super(context, context.getString(ApiStringKeys.api_v2_invest_contract_credit_assign, contractId));
        this.id = contractId;
        this.type = type;
        this.name = contractName;
    }


}
