/*
 * Builds the v1 version-check request on the update host, using no sub-resource type.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources.ApiStringKeys;
import com.garvifen.event.ApiRequest;

public class VersionRequest extends ApiRequest {
	public VersionRequest(Context context, String productName, String version, String channel, String type) {
		// The path is the endpoint string followed by the four arguments joined with '/'. For
		// example, "p", "2.0", "c", "t" gives a path ending in "/p/2.0/c/t", and a null argument
		// appears as "null".
		super(context, context.getString(ApiStringKeys.api_version)
				+ '/' + productName + '/' + version + '/' + channel + '/' + type, HostType.update);
	}

	@Override
	protected String requestApiVersion() {
		return "v1";
	}

	@Override
	protected SubResourceType requestSubResourceType() {
		return SubResourceType.NONE;
	}
}
