/*
 * Event that carries an ApiResult plus a PackageCountRequest passed alongside it, stored as-is in
 * a public field for handlers to read.
 */
package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.request.PackageCountRequest;
import com.garvifen.model.ApiResult;

public class PackageCountResponse extends ApiResultEvent{
	public PackageCountRequest request;

	public PackageCountResponse(ApiResult result, PackageCountRequest request) {
		super(result);
		this.request = request;
	}
}
