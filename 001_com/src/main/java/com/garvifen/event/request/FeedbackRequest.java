package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class FeedbackRequest extends ApiRequest {

	public FeedbackRequest(Context context, String feedback, String contact) {
		// Uses the URL-only constructor, so no Context is passed up to ApiRequest.
		super(context.getString(ApiResources.ApiStringKeys.api_mobile_feedback));
		add("contact", contact);
		add("feedback", feedback);
	}
}
