package com.garvifen.mobile.insurance.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailOut;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailOut;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

/**
 * Loads the detail of one transfer-out record by orderId. On success the listener gets the
 * converted view model, or null when the response or its data is null.
 */
public class PolicyDetailOutManager extends Manager {
    private static final String TAG = "PolicyDetailOutManager";

    /**
     * 转出详情页
     * by orderId 来获取详情
     *
     * @param orderId
     * @param listener
     */
    public void loadPolicyDetailOut(String orderId, final ViewModelResponseListener<VMRPolicyDetailOut> listener) {
        FundManager.getInstance().getPolicyDetailOut(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRPolicyDetailOut) t, errorDetected);
            }

            public void handleSuccess(DMRPolicyDetailOut rPolicyDetail, boolean errorDetected) {
                listener.onSuccess(convertPolicyDetailOut(rPolicyDetail), true);
                super.onSuccess(rPolicyDetail, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, orderId);
    }

    /**
     * A null response, or a response with null data, gives a null view model. Values are copied as
     * received, with no formatting.
     */
    private VMRPolicyDetailOut convertPolicyDetailOut(DMRPolicyDetailOut policyDetailOut) {
        VMRPolicyDetailOut viewModel = null;
        if (policyDetailOut != null && policyDetailOut.getData() != null) {
            viewModel = new VMRPolicyDetailOut();
            viewModel.setId(policyDetailOut.getData().getId());
            viewModel.setProductId(policyDetailOut.getData().getProductId());
            viewModel.setName(policyDetailOut.getData().getName());
            viewModel.setInsuranceNo(policyDetailOut.getData().getInsuranceNo());
            viewModel.setAmountRedeem(policyDetailOut.getData().getAmountRedeem());
            viewModel.setAmountGain(policyDetailOut.getData().getAmountGain());
            viewModel.setFeeCounter(policyDetailOut.getData().getFeeCounter());
            viewModel.setBankCardNo(policyDetailOut.getData().getBankCardNo());
            viewModel.setCreateDate(policyDetailOut.getData().getCreateDate());
            viewModel.setRedeemDay(policyDetailOut.getData().getRedeemDay());
            viewModel.setStatus(policyDetailOut.getData().getStatus());
        }
        return viewModel;
    }
}
