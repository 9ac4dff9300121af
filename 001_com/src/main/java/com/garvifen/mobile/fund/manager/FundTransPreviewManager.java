/*
 * Requests a transfer preview for an in code and an out code through the FundApiManager singleton.
 * It turns the DMRfundTransformPreview into a VMfundTransPreview. The base callback's onSuccess
 * always runs first, and the listener is told only when the response and its data are both
 * present. toViewModel sets beyondRisk to false when it is null. When the fund block is present,
 * it sets minHoldShare to 0 in place of null.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundTransformPreview;
import com.garvifen.mobile.fund.datamodel.DMfundTransformPreview;
import com.garvifen.mobile.fund.viewmodel.VMfundTransPreview;
import com.garvifen.mobile.manager.Manager;

public class FundTransPreviewManager extends Manager {

    /**
     * inCode and then outCode go to getTransformPreview, after the callback.
     */
    public void loadTransPreview(final ViewModelResponseListener<VMfundTransPreview> listener, String inCode, String outCode) {
        FundApiManager.getInstance().getTransformPreview(new AopResponseListener<DMRfundTransformPreview>() {

            @Override
            public void onSuccess(DMRfundTransformPreview response, boolean errorDetected) {
                handleResponse(response, errorDetected);
            }

            public void handleResponse(DMRfundTransformPreview response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // A null response or null data calls neither onSuccess nor onFailure on the
                // listener, so the caller hears nothing for that request.
                if (null != response && null != response.getData()) {
                    listener.onSuccess(toViewModel(response.getData()),true);
                }
            }

            // listener must be non-null here: it is called without a check.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(error);
                return super.onFailure(error);
            }
        }, inCode, outCode);
    }

    private VMfundTransPreview toViewModel(DMfundTransformPreview data) {
        VMfundTransPreview vm = new VMfundTransPreview();
        if (data != null) {
            vm.setTopTips(data.getTopTips());
            // A null beyondRisk becomes false instead of being left unset.
            if (data.getBeyondRisk() != null) {
                vm.setBeyondRisk(data.getBeyondRisk());
            } else {
                vm.setBeyondRisk(false);
            }
            // Null cards leave the view model's cards untouched.
            if (data.getCards() != null) {
                vm.setCards(data.getCards());
            }
            // Without a fund block, none of the six transfer fields nor minHoldShare are set.
            if (data.getFund() != null) {
                vm.setTransferOutName(data.getFund().getTransferOutName());
                vm.setTransferOutCode(data.getFund().getTransferOutCode());
                vm.setTransferInName(data.getFund().getTransferInName());
                vm.setTransferInCode(data.getFund().getTransferInCode());
                vm.setTransferInType(data.getFund().getTransferInType());
                vm.setTransferOutType(data.getFund().getTransferOutType());
                // A null minHoldShare becomes 0d.
                if (data.getFund().getMinHoldShare() != null) {
                    vm.setMinHoldShare(data.getFund().getMinHoldShare());
                } else {
                    vm.setMinHoldShare(0d);
                }
            }
        }
        return vm;
    }
}
