/*
 * Event that carries an ApiResult plus a PackageListRequest passed alongside it, stored as-is in a
 * public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.PackageListRequest;
import com.garvifen.model.ApiResult;

public class PackageListResponse extends ApiResultEvent{
	public PackageListRequest request;

	public PackageListResponse(ApiResult result, PackageListRequest request) {
		super(result);
		this.request = request;
	}
}
