/*
 * Fixes the settings of one request: the path taken from string resource api_loan_channel, host
 * type appi, version "v1", service type APP, and ChannelListDataModelWrap as the model class.
 */
package com.garvifen.mobile.manager.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.R;
import com.garvifen.mobile.manager.model.ChannelListDataModelWrap;

public class ChannelDataRequestParam extends VolleyRequestParam {
    public ChannelDataRequestParam(Context context) {
        // The context reads the path string and is also handed to the base constructor.
        super(context,context.getString(R.string.api_loan_channel), ApiRequest.HostType.appi);
    }

    @Override
    public Class getDataModelClass() {
        return ChannelListDataModelWrap.class;
    }

    @Override
    protected String requestApiVersion() {
        return "v1";
    }

    @Override
    protected ApiRequest.ServiceType requestServiceType() {
        return ApiRequest.ServiceType.APP;
    }
}
