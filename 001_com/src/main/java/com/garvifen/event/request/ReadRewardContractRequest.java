/*
 * Sends a request whose endpoint is the api_reward_contract resource formatted with contractId. It
 * keeps contractId and contractKey on the instance so they can be read back later. contractKey is
 * stored only and is never added as a parameter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class ReadRewardContractRequest extends ApiRequest {
    public ReadRewardContractRequest(Context context, String contractId, String contractKey) {
        super(context, context.getString(ApiResources.apiStringKeys.api_reward_contract, contractId));
        this.contractId = contractId;
        this.contractKey = contractKey;
    }

    /**
     * Package-private fields set once in the constructor and exposed through the getters below.
     */
    String contractKey;
    String contractId;

    public String getContractKey() {
        return contractKey;
    }

    public String getContractId() {
        return contractId;
    }
}
