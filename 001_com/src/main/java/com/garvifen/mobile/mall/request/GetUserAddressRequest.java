/*
 * Request that fetches the user's addresses. It targets the mall host, not api_server, declares
 * API version v3, and parses replies as UserAddressDataModel.
 */
package com.garvifen.mobile.mall.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.datamodel.UserAddressDataModel;

public class GetUserAddressRequest extends VolleyRequestParam<UserAddressDataModel> {

    public GetUserAddressRequest(Context context) {
        super(context, context.getString(R.string.api_mall_user_address), ApiRequest.HostType.mall);
        // This is a request parameter named version with value "1.0". It is separate from the "v3"
        // that requestApiVersion returns.
        add("version", "1.0");
    }

    @Override
    public Class<? extends UserAddressDataModel> getDataModelClass() {
        return UserAddressDataModel.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v3";
    }
}
