/*
 * Builds a card-binding request to the api_v2_bindCard path carrying option 1, the card id and a
 * return URL taken from the base domain.
 */
package com.garvifen.event.request;

import android.content.Context;
import android.net.Uri;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class BindQuestCardRequest extends ApiRequest {
	public BindQuestCardRequest(Context context, String cardId) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_v2_bindCard));
		add("option", 1);
		add("cardId", cardId);
		// retUrl is the base domain cut down to scheme, host and a trailing slash, in the same way
		// as the agreement-binding request builds it.
		Uri uri = Uri.parse(getBaseDomain());
		String host = uri.getHost();
		add("retUrl", uri.getScheme() + "://" + host + "/");
	}
}
