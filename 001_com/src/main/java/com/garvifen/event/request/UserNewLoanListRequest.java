/*
 * Builds the v3/1.6 loan-list request for new users. Every constructor sends lastLoanId and
 * pageSize. Purpose and product are only stored in the public fields, for code that reads them
 * back from the request.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.FilterParam;
import com.garvifen.model.enums.LoanPurpose;
import com.garvifen.model.enums.LoanStatus;

public class UserNewLoanListRequest extends ApiRequest {
	public LoanPurpose purpose;
	public String product;
	public UserNewLoanListRequest(Context context, String lastId, int pagesize, LoanStatus status,
	                              int hasLoanOrder, int hasPaidDebt, int debtDateLimit, int debtCount,
	                              LoanPurpose purpose, String product) {
		super(context, context.getString(ApiStringKeys.loan_list_for_new_user));
		this.product = product;
		add("lastLoanId", lastId);
		// The page size is sent as text, so 15 goes out as "15".
		add("pageSize", String.valueOf(pagesize));
	}


	public UserNewLoanListRequest(Context context, LoanPurpose purpose, String lastId, String filterOption) {
		super(context, context.getString(ApiStringKeys.loan_list_for_new_user));
		this.purpose = purpose;
		this.product = filterOption;
		add("lastLoanId", lastId);
		// This variant always asks for ten items per page.
		add("pageSize", "10");
	}

	public UserNewLoanListRequest(Context context, FilterParam filterParam) {
		super(context, context.getString(ApiStringKeys.loan_list_for_new_user));
		// filterParam is read field by field, so a null argument throws NullPointerException here.
		this.purpose = filterParam.purpose;
		this.product = filterParam.product;
		add("lastLoanId", filterParam.lastLoanId);
		add("pageSize", filterParam.pageSize);
	}

	@Override
	protected String requestApiVersion() {
		return "v3";
	}

	@Override
	protected String requestApiSubVersion() {
		return "1.6";
	}
}
