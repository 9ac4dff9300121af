/*
 * Defines the home-page request: the path comes from the api_home_page string resource, and it
 * goes to the appi host as an APP service on API version v1, with responses parsed as
 * HomeDataModel.
 */
package com.garvifen.mobile.home.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.home.model.HomeDataModel;

public class HomeVolleyRequestParam extends VolleyRequestParam<HomeDataModel> {
    @Override
    public Class<? extends HomeDataModel> getDataModelClass() {
        return HomeDataModel.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }

    public HomeVolleyRequestParam(Context context) {
        // context must be non-null, because the path is read from its resources before the base
        // constructor runs.
        super(context, context.getString(R.string.api_home_page), ApiRequest.HostType.appi);
        /**客户端单独增加v参数***/
        add("v", "2.9");
    }
}
