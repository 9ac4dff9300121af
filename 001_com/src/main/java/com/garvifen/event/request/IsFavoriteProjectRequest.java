/*
 * Asks whether a project is marked as a favorite, with the project id formatted into the
 * api_isfavorite path.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;

public class IsFavoriteProjectRequest extends ApiRequest {
	public IsFavoriteProjectRequest(Context context, String projectId) {
		super(context, context.getString(ApiResources.ApiStringKeys.api_isfavorite, projectId));
	}
}
