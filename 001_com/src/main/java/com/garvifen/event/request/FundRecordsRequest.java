/*
 * Requests one page of fund records of a given type; the constructor chains the paging, type and
 * two false flags onto the request, and withDiskCache can be chained after it.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.enums.FundRecordType;

public class FundRecordsRequest extends ApiRequest {
	public FundRecordsRequest(Context context, int page, int pageSize, FundRecordType recordType) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_my_fund_records));
		// recordType must be non-null, since name() is called on it; its enum constant name is
		// what is sent as type.
		add("page", page).add("pageSize", pageSize).add("type", recordType.name()).add("allStatus", false).add("allOperation", false);
	}

	/**
	 * Clears the inherited noDiskCache flag and returns this, so a caller can write new
	 * FundRecordsRequest(...).withDiskCache().
	 */
	public FundRecordsRequest withDiskCache() {
		noDiskCache = false;
		return this;
	}
}
