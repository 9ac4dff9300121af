/*
 * Builds a typed request for the api_v2_agreement endpoint whose response maps to Agreement.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.model.Agreement;
import com.garvifen.model.UserLoginExt;

public class UpaymentAgreementRequest extends VolleyRequestParam<Agreement> {

    public UpaymentAgreementRequest(Context context) {
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_agreement));
    }

    /**
     * Passes the login extension to the base implementation and then returns this with the
     * narrower UpaymentAgreementRequest type, so chained calls keep the subclass type.
     */
    @Override
    public UpaymentAgreementRequest ext(UserLoginExt userLoginExt) {
        super.ext(userLoginExt);
        return this;
    }

    @Override
    public Class<? extends Agreement> getDataModelClass() {
        return Agreement.class;
    }

}
