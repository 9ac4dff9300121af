/*
 * Sends a request to the api_reward_relate endpoint with the rewardId as its only parameter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class RewardRelateRequest extends ApiRequest {
    public RewardRelateRequest(Context context, String rewardId) {
        super(context, context.getString(ApiResources.apiStringKeys.api_reward_relate));
        add("rewardId", rewardId);
    }
}
