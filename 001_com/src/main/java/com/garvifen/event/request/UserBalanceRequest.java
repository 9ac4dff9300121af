/*
 * Builds the account-balance request on the VolleyRequestParam base. getDataModelClass tells that
 * base to use UserAccountBalanceInfo as the response model type.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.model.UserAccountBalanceInfo;

public class UserBalanceRequest extends VolleyRequestParam<UserAccountBalanceInfo> {

	public UserBalanceRequest(Context context) {
		super(context, context.getString(ApiStringKeys.api_v2_acc_balance));
	}

	@Override
	public Class<? extends UserAccountBalanceInfo> getDataModelClass() {
		return UserAccountBalanceInfo.class;
	}

}
