/*
 * Fetches the user's asset detail through FundManager.getInstance(context) and converts it into a
 * VMRUserAssetDetail for a ViewModelResponseListener. The base AopResponseListener handles each
 * response first. Only a response with data reaches the listener's onSuccess, and failures forward
 * the base listener's processed error.
 */
package com.garvifen.mobile.center.request2;

import android.content.Context;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRUserAssetDetail;
import com.garvifen.mobile.center.datamodel.DMUserAssetDetail;
import com.garvifen.mobile.center.viewmodel.VMRUserAssetDetail;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class UserAssetDetailManager extends Manager {

    private static final String TAG = "IncFinanceAssetDetailManager";

    /**
     * Unlike the other managers here, takes the Context as an argument and passes it to
     * FundManager.getInstance.
     */
    public void loadAssetDetail(Context context, final ViewModelResponseListener<VMRUserAssetDetail> listener) {
        FundManager.getInstance(context).getUserAssetDetail(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                // The cast assumes a DMRUserAssetDetail, and the base onSuccess runs before any
                // null check.
                super.onSuccess((DMRUserAssetDetail)responseObject, errorDetected);
                handleSuccess((DMRUserAssetDetail)responseObject,errorDetected);
            }
            public void handleSuccess(DMRUserAssetDetail responseObject, boolean errorDetected) {

                // A null response or null data produces no callback at all: the listener gets
                // neither onSuccess nor onFailure.
                if (responseObject != null && responseObject.getData() != null) {
                    VMRUserAssetDetail vm = convertAssetDetail(responseObject.getData());
                    listener.onSuccess(vm, true);
                }

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseObject) {
                // The view listener receives the base listener's processed error, and a
                // base-handled result is returned.
                listener.onFailure(super.onFailure(responseObject));
                return super.onFailure(responseObject);
            }
        });
    }

    /**
     * Copies every field unchanged, hands each amount to both its plain and its Double setter, and
     * derives six percentages with convertPercent from Manager.
     */
    private VMRUserAssetDetail convertAssetDetail(DMUserAssetDetail dm) {
        VMRUserAssetDetail vm = new VMRUserAssetDetail();
        vm.setRegularAmount(dm.getRegularAmount());
        vm.setFrozenAmount(dm.getFrozenAmount());
        vm.setPaidInterest(dm.getPaidInterest());
        vm.setProfitList(dm.getProfitList());
        vm.setProfitYear(dm.getProfitYear());
        vm.setRegularInterest(dm.getRegularInterest());
        vm.setUnRepayAmount(dm.getUnRepayAmount());
        vm.setUnRepayInterest(dm.getUnRepayInterest());
        vm.setCurrentMonth(dm.getCurrentMonth());
        vm.setFrozenAmountDouble(dm.getFrozenAmount());
        vm.setRegularAmountDouble(dm.getRegularAmount());
        vm.setPaidInterestDouble(dm.getPaidInterest());
        vm.setRegularInterestDouble(dm.getRegularInterest());
        vm.setUnRepayAmountDouble(dm.getUnRepayAmount());
        vm.setUnRepayInterestDouble(dm.getUnRepayInterest());
        // unRepayAmount, unRepayInterest and frozenAmount here, and balance further down, are each
        // paired with regularAmount as the second argument.
        vm.setUnRepayAmountPercent(convertPercent(dm.getUnRepayAmount(), dm.getRegularAmount()));
        vm.setUnRepayInterestPercent(convertPercent(dm.getUnRepayInterest(), dm.getRegularAmount()));
        vm.setFrozenAmountPercent(convertPercent(dm.getFrozenAmount(), dm.getRegularAmount()));
        // These two pair paidInterest and unRepayInterest with regularInterest instead, so
        // unRepayInterest ends up with two percentages: one with regularAmount above and one with
        // regularInterest here.
        vm.setPaidInterestPercent(convertPercent(dm.getPaidInterest(), dm.getRegularInterest()));
        vm.setUnRepayInterestPercent2(convertPercent(dm.getUnRepayInterest(), dm.getRegularInterest()));
        vm.setBalance(dm.getBalance());
        vm.setBalanceDouble(dm.getBalance());
        // Balance uses regularAmount as its second argument, like the amount percentages above.
        vm.setBalancePercent(convertPercent(dm.getBalance(), dm.getRegularAmount()));
        return vm;
    }
}
