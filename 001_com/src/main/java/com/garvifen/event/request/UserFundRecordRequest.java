/*
 * Builds the v3/1.8 fund-record query in one of two ways. From a PageInfo it adds the query as
 * type, then page size, page and any extra params. From a PagingParams it passes each map entry to
 * replace. A null argument falls back to type ALL, page size 20 and page 1.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.common.paging.PagingParams;
import com.garvifen.baselayer.log.Logger2;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.PageInfo;

import java.util.Map;

public class UserFundRecordRequest extends ApiRequest {
	public static final String TYPE_KEY = "type";
	public static final String ALL_TYPE = "ALL";

	public UserFundRecordRequest(Context context, PageInfo pageInfo) {
		super(context, context.getString(ApiStringKeys.api_user_fund_record));
		if (pageInfo != null) {
			add(TYPE_KEY, pageInfo.getQuery());
			add("pageSize", pageInfo.getPageSize());
			add("page", pageInfo.getPage());

			Map<String, String> params = pageInfo.getParams();
			// Extra params are added after type, pageSize and page, with one add call per map
			// entry. A null or empty map adds nothing more.
			if (params != null && !params.isEmpty()) {
				for (String key : params.keySet()) {
					add(key, params.get(key));
				}
			}
		} else {
			add(TYPE_KEY, ALL_TYPE);
			add("pageSize", 20);
			add("page", 1);
		}
	}

	public UserFundRecordRequest(Context context, PagingParams pagingParams) {
		super(context, context.getString(ApiStringKeys.api_user_fund_record));
		if (pagingParams != null) {
			Map<String, String> paramMap = pagingParams.getParams();
			// A non-null pagingParams whose map is null or empty leaves the request with no paging
			// parameters at all, unlike the null-argument case.
			if (paramMap != null && !paramMap.isEmpty()) {
				for (String key : paramMap.keySet()) {
					Logger2.debug("RequestEvent", "key = " + key + " value = " + paramMap.get(key));
					replace(key, paramMap.get(key));
				}
			}
		} else {
			add(TYPE_KEY, ALL_TYPE);
			add("pageSize", 20);
			add("page", 1);
		}
	}

	@Override
	protected String requestApiVersion() {
		return "v3";
	}

	@Override
	protected String requestApiSubVersion() {
		return "1.8";
	}

}
