/*
 * Loads the fund asset summary through FundManager.loadFundAssetInfo and converts it into a
 * VMfundAssertInfo for a ViewModelResponseListener. On success the base AopResponseListener runs
 * first, and then the data is converted. Missing data still yields onSuccess, with an empty view
 * model. On failure the base listener's processed error is passed on.
 */
package com.garvifen.mobile.center.request2;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.datamodel.DMRfundAssertInfo;
import com.garvifen.mobile.center.datamodel.DMfundAssertInfo;
import com.garvifen.mobile.center.viewmodel.VMfundAssertInfo;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class FundAssetManager extends Manager {

    public void loadAssetInfo(final ViewModelResponseListener<VMfundAssertInfo> listener) {
        FundManager.getInstance().loadFundAssetInfo(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel responseObject, boolean errorDetected) {
                // The cast assumes a DMRfundAssertInfo, and the response must also be non-null,
                // since handleSuccess calls getData on it.
                super.onSuccess((DMRfundAssertInfo) responseObject, errorDetected);
                handleSuccess((DMRfundAssertInfo)responseObject,errorDetected);
            }

            public void handleSuccess(DMRfundAssertInfo responseObject, boolean errorDetected) {
                DMfundAssertInfo data = responseObject.getData();
                // When data is null the listener receives an empty view model.
                if (data != null) {
                    VMfundAssertInfo vm = convertAssetInfo(data);
                    listener.onSuccess(vm, true);
                } else {
                    listener.onSuccess(new VMfundAssertInfo(), true);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel responseObject) {
                // Forwards the error as processed by the base listener and returns a base-handled
                // result to the caller.
                listener.onFailure(super.onFailure(responseObject));
                return super.onFailure(responseObject);
            }
        });
    }

    /**
     * Income values are formatted from their doubleValue only when present; otherwise those view
     * fields keep their defaults.
     */
    private VMfundAssertInfo convertAssetInfo(DMfundAssertInfo dmInfo) {
        VMfundAssertInfo vm = new VMfundAssertInfo();
        if (dmInfo.getDayIncome() != null) {
            vm.setDayIncome(Formatter.formatAmountTwoDecimalsRaw(dmInfo.getDayIncome().doubleValue()));
        }
        if (dmInfo.getTotalIncome() != null) {
            vm.setTotalIncome(Formatter.formatAmountTwoDecimalsRaw(dmInfo.getTotalIncome().doubleValue()));
        }
        vm.setCashAsset(dmInfo.getCashAsset());
        // Each percentage is computed by convertPercent from Manager, with totalAsset as the
        // second argument.
        vm.setCashAssetPercent(convertPercent(dmInfo.getCashAsset(), dmInfo.getTotalAsset()));
        vm.setHoldAmount(dmInfo.getHoldAmount());
        // Hold amount, like buyConfirming below, is handed to two setters: the plain one and the
        // Double one.
        vm.setHoldAmountDouble(dmInfo.getHoldAmount());
        // holdAmountPercent is set only when both hold amount and total asset are present;
        // otherwise it is left unset.
        if (dmInfo.getHoldAmount() != null && dmInfo.getTotalAsset() != null) {
            vm.setHoldAmountPercent(convertPercent(dmInfo.getHoldAmount(), dmInfo.getTotalAsset()));
        }
        vm.setTotalAsset(dmInfo.getTotalAsset());
        vm.setBuyConfirming(dmInfo.getBuyConfirming());
        vm.setBuyConfirmingDouble(dmInfo.getBuyConfirming());
        vm.setBuyConfirmingPercent(convertPercent(dmInfo.getBuyConfirming(), dmInfo.getTotalAsset()));
        // The profit list is copied only when non-null, so otherwise the view model keeps its own
        // default.
        if (dmInfo.getProfitList()!=null) {
            vm.setProfitList(dmInfo.getProfitList());
        }
        return vm;
    }
}
