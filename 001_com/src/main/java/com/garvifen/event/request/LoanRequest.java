/*
 * Requests one loan, with the loan id formatted into the api_loan path.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class LoanRequest extends ApiRequest {

	public LoanRequest(Context context, String loanId) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_loan, loanId));
	}
}
