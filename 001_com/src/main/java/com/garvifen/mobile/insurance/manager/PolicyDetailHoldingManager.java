/*
 * Fetches the detail of one holding policy by order id and converts it into a view model for a
 * listener. loadPolicyDetailHolding hands an anonymous AopResponseListener and the orderId to
 * FundManager.getPolicyDetailHolding. On success the response is cast, converted by
 * convertPolicyDetailHolding and passed to the listener before the base success handling runs.
 * Failures reach the listener as the model returned by the base onFailure.
 */
package com.garvifen.mobile.insurance.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailHolding;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailHolding;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class PolicyDetailHoldingManager extends Manager {
    private static final String TAG = "PolicyDetailHoldingManager";

    public void loadPolicyDetailHolding(String orderId, final ViewModelResponseListener<VMRPolicyDetailHolding> listener) {
        // The callback is the first argument and orderId the last. The orderId is forwarded
        // unchanged, with no check for null or empty here.
        FundManager.getInstance().getPolicyDetailHolding(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRPolicyDetailHolding) t, errorDetected);
            }

            public void handleSuccess(DMRPolicyDetailHolding rPolicyDetail, boolean errorDetected) {
                // The listener may receive null here, because conversion returns null for a null
                // response or null data. The flag passed is true whatever errorDetected holds.
                listener.onSuccess(convertPolicyDetailHolding(rPolicyDetail), true);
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
     * Fields are copied one to one with no formatting, unlike the list managers, so amounts and
     * dates keep the data model's own types and values. Personal fields such as idCard, mobile and
     * email are copied as received.
     */
    private VMRPolicyDetailHolding convertPolicyDetailHolding(DMRPolicyDetailHolding policyDetailHolding) {
        VMRPolicyDetailHolding viewModel = null;
        // Both checks are needed: a null response and a response without data each yield null
        // rather than an exception.
        if (policyDetailHolding != null && policyDetailHolding.getData() != null) {
            viewModel = new VMRPolicyDetailHolding();
            viewModel.setOrderId(policyDetailHolding.getData().getOrderId());
            viewModel.setInsProductId(policyDetailHolding.getData().getInsProductId());
            viewModel.setFengInsName(policyDetailHolding.getData().getFengInsName());
            viewModel.setInsuranceNo(policyDetailHolding.getData().getInsuranceNo());
            viewModel.setInterestYesterday(policyDetailHolding.getData().getInterestYesterday());
            viewModel.setInterestHold(policyDetailHolding.getData().getInterestHold());
            viewModel.setPrincipal(policyDetailHolding.getData().getPrincipal());
            viewModel.setInsuranceCapital(policyDetailHolding.getData().getInsuranceCapital());
            viewModel.setCreateDate(policyDetailHolding.getData().getCreateDate());
            viewModel.setHoldPeriod(policyDetailHolding.getData().getHoldPeriod());
            viewModel.setInterestBeginDay(policyDetailHolding.getData().getInterestBeginDay());
            viewModel.setInterestEndDay(policyDetailHolding.getData().getInterestEndDay());
            viewModel.setName(policyDetailHolding.getData().getName());
            viewModel.setIdCard(policyDetailHolding.getData().getIdCard());
            viewModel.setMobile(policyDetailHolding.getData().getMobile());
            viewModel.setEmail(policyDetailHolding.getData().getEmail());
            viewModel.setInsurancePdf(policyDetailHolding.getData().getInsurancePdf());
            viewModel.setRedeem(policyDetailHolding.getData().isRedeem());
            viewModel.setNeedFee(policyDetailHolding.getData().isNeedFee());
            viewModel.setStatus(policyDetailHolding.getData().getStatus());
            viewModel.setDownPolicy(policyDetailHolding.getData().getDownPolicy());
        }
        return viewModel;
    }
}
