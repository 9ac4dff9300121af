/*
 * Sends a share-point request for a user through FundManager.sendSharePoint and reports the
 * outcome to the caller as a VMRSendSharePoint. On success the response is cast, given to the base
 * listener, then wrapped and passed on; on failure the base handler's result is forwarded to the
 * caller and returned.
 */
package com.garvifen.mobile.coupon.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.coupon.datamodel.DMRSharePoint;
import com.garvifen.mobile.coupon.viewmodel.VMRSendSharePoint;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class SendSharePointManager extends Manager {
    private final static String TAG = "SendSharePointManager";

    public void requestSendSharePoint(Context context, String userId, ViewModelResponseListener<VMRSendSharePoint> listener) {
        FundManager.getInstance(context).sendSharePoint(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                // The cast assumes the response is a DMRSharePoint.
                DMRSharePoint dataModelResponse = (DMRSharePoint) dataModel;
                handleSuccess(dataModelResponse, errorDetected);
            }

            public void handleSuccess(DMRSharePoint dataModelResponse, boolean errorDetected) {
                super.onSuccess(dataModelResponse, errorDetected);
                // The caller always gets true as the second argument, whatever errorDetected was.
                listener.onSuccess(toViewModel(dataModelResponse), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // super.onFailure runs twice, once for the caller's value and once for the return
                // value.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, userId);
    }

    /**
     * Copies only the response's getData into the new view model.
     */
    private VMRSendSharePoint toViewModel(DMRSharePoint dataModelResponse) {
        VMRSendSharePoint viewModel = new VMRSendSharePoint();
        viewModel.setData(dataModelResponse.getData());
        return viewModel;
    }
}
