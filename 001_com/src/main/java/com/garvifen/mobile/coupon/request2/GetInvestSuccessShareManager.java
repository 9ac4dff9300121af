/*
 * Fetches invest-success share data for a user through FundManager.loadInvestSuccessShare and
 * delivers it to the caller as a VMRInvestSuccessShare. The inner listener casts the response,
 * lets the base listener handle it, then passes the wrapped data to the caller; failures go to the
 * caller after the base handler has processed them.
 */
package com.garvifen.mobile.coupon.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.coupon.datamodel.DMRInvestSuccessShare;
import com.garvifen.mobile.coupon.viewmodel.VMRInvestSuccessShare;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class GetInvestSuccessShareManager extends Manager {
    private final static String TAG = "GetInvestSuccessShareManager";

    public void requestInvestSuccessShare(Context context, String userId, ViewModelResponseListener<VMRInvestSuccessShare> listener) {
        FundManager.getInstance(context).loadInvestSuccessShare(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                // The cast assumes the response is a DMRInvestSuccessShare.
                DMRInvestSuccessShare dataModelResponse = (DMRInvestSuccessShare) dataModel;
                handleSuccess(dataModelResponse, errorDetected);
            }

            public void handleSuccess(DMRInvestSuccessShare dataModelResponse, boolean errorDetected) {
                super.onSuccess(dataModelResponse, errorDetected);
                // The caller always receives true as the second argument, whatever errorDetected
                // was.
                listener.onSuccess(toViewModel(dataModelResponse), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // The base onFailure is called twice: once to produce what the caller gets and
                // once for the return value.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, userId);
    }

    /**
     * Only getData is placed into the new view model.
     */
    private VMRInvestSuccessShare toViewModel(DMRInvestSuccessShare dataModelResponse) {
        VMRInvestSuccessShare viewModel = new VMRInvestSuccessShare();
        viewModel.setData(dataModelResponse.getData());
        return viewModel;
    }
}
