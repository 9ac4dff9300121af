/*
 * Sends a request whose endpoint is the api_reward_confirm resource formatted with the string s.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class RewardConfirmRequest extends ApiRequest {
    public RewardConfirmRequest(Context context, String s) {
        super(context, context.getString(ApiResources.apiStringKeys.api_reward_confirm, s));
    }
}
