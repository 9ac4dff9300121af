/*
 * Builds a typed request for the api_push_type_policy endpoint whose response maps to PushType. It
 * uses the base constructor that takes only the resolved endpoint string.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.model.PushType;

public class PushTypeRequestParam extends VolleyRequestParam<PushType> {

    public PushTypeRequestParam(Context context) {
        super(context.getString(ApiResources.apiStringKeys.api_push_type_policy));
    }

    /**
     * Tells the base class which model class to parse the response into.
     */
    @Override
    public Class<? extends PushType> getDataModelClass() {
        return PushType.class;
    }
}
