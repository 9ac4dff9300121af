/*
 * Builds a request to the api_bindcard path that sends the given cardId as its only parameter.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BindCardRequest extends ApiRequest {

	public BindCardRequest(Context context, String cardId) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_bindcard));
		add("cardId", cardId);
	}
}
