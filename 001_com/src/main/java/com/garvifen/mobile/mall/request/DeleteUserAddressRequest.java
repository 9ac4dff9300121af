/*
 * Request for deleting a user address. It targets the path in the delete-address string resource
 * on the api_server host, declares API version v2, and parses replies as UserAddressDataModel.
 */
package com.garvifen.mobile.mall.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.mall.datamodel.UserAddressDataModel;

public class DeleteUserAddressRequest extends VolleyRequestParam<UserAddressDataModel> {

    public DeleteUserAddressRequest(Context context) {
        // The path is read from string resources when the request is built, which is why a Context
        // is needed.
        super(context, context.getString(R.string.api_mall_delete_user_address), ApiRequest.HostType.api_server);
    }

    @Override
    public Class<? extends UserAddressDataModel> getDataModelClass() {
        return UserAddressDataModel.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v2";
    }
}
