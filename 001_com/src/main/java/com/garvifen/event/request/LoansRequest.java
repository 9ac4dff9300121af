/*
 * Lists loans either by purpose, through the path, or by status with cursor paging, through
 * parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.enums.LoanPurpose;
import com.garvifen.model.enums.LoanStatus;

public class LoansRequest extends ApiRequest {
	public LoansRequest(Context context, LoanPurpose purpose) {
		// purpose must be non-null; its enum name is formatted into the api_loans_purpose path.
		super(context, context.getString(ApiResources.ApiStringKeys.api_loans_purpose, purpose.name()));
	}

	public LoansRequest(Context context, String lastLoanId, int pageSize, LoanStatus status) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_loans));
		// lastLoanId serves as the paging cursor, and pageSize is sent as a string, so 20 goes out
		// as "20"; status must be non-null because of name().
		add("lastLoanId", lastLoanId).add("pageSize", String.valueOf(pageSize)).add("status", status.name());
	}
}
