/*
 * Requests the loans summary, either for all loans or for one purpose whose enum name goes into
 * the path; the purpose is also kept on the object.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.enums.LoanPurpose;

public class LoansSummaryRequest extends ApiRequest {
	/**
	 * Stays null when the one-argument constructor is used, which lets handlers tell an overall
	 * summary from a per-purpose one.
	 */
	public LoanPurpose purpose;

	public LoansSummaryRequest(Context context) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_loans_summary));
	}

	public LoansSummaryRequest(Context context, LoanPurpose purpose) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_loans_summary_purpose, purpose.name()));
		this.purpose = purpose;
	}
}
