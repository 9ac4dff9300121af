/*
 * Builds a request whose path is the api_corporation format string filled with the corporation id;
 * the name is kept only on the object.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class CorporationRequest extends ApiRequest {
	/**
	 * Not sent to the server; set from the constructor so whoever handles the response can read
	 * the name back.
	 */
	public String corporationName;

	public CorporationRequest(Context context, String corporationId, String corporationName) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_corporation, corporationId));
		this.corporationName = corporationName;
	}
}
