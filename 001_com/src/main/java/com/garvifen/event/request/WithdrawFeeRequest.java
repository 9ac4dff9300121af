/*
 * Builds the withdrawal-fee request, sending the withdrawal amount as the given string under the
 * key "withdrawValue".
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class WithdrawFeeRequest extends ApiRequest {

    public WithdrawFeeRequest(Context context, String withdrawValue) {
        super(context, context.getString(ApiStringKeys.api_v2_withdrawFee));
        add("withdrawValue", withdrawValue);
    }

}
