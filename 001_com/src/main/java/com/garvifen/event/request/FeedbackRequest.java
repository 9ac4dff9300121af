package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class FeedbackRequest extends ApiRequest {

	public FeedbackRequest(Context context, String feedback, String contact) {
		// The path goes on the api host of the host setting, as the other requests' paths do.
		super(context, context.getString(ApiResources.ApiStringKeys.api_mobile_feedback));
		add("contact", contact);
		add("feedback", feedback);
	}
}
