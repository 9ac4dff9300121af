/*
 * Requests the expected coupon data for a user, card, flag, amount and limit value, and hands the
 * result to a view-model listener. requestCouponExpected passes an AopResponseListener to
 * FundManager.loadExpectedCoupon. On success the response is cast, handled by the base listener
 * and wrapped by toViewModel before the caller's listener gets it. On failure the base handler's
 * result is passed on to the caller and also returned.
 */
package com.garvifen.mobile.coupon.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.coupon.datamodel.DMRGetCouponExpected;
import com.garvifen.mobile.coupon.viewmodel.VMRGetCouponExpected;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class GetCouponExpectedManager extends Manager {
    private final static String TAG = "GetCouponExpectedManager";

    public void requestCouponExpected(Context context, String userId, String cardId, String flag, String amount, String limitWorth, ViewModelResponseListener<VMRGetCouponExpected> listener) {
        FundManager.getInstance(context).loadExpectedCoupon(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                // The cast assumes FundManager answers this request with a DMRGetCouponExpected.
                DMRGetCouponExpected dataModelResponse = (DMRGetCouponExpected) dataModel;
                handleSuccess(dataModelResponse, errorDetected);
            }

            public void handleSuccess(DMRGetCouponExpected dataModelResponse, boolean errorDetected) {
                // The base listener sees the response before the caller does.
                super.onSuccess(dataModelResponse, errorDetected);
                // The caller always gets true as the second argument, whatever errorDetected was.
                listener.onSuccess(toViewModel(dataModelResponse), true);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                // super.onFailure runs twice: once for the value given to the caller and once for
                // the return value.
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, userId, cardId, flag, amount, limitWorth);
    }

    /**
     * Puts only the response's data into a new view model; no other response field is set on it.
     */
    private VMRGetCouponExpected toViewModel(DMRGetCouponExpected dataModelResponse) {
        VMRGetCouponExpected viewModel = new VMRGetCouponExpected();
        viewModel.setData(dataModelResponse.getData());
        return viewModel;
    }
}
