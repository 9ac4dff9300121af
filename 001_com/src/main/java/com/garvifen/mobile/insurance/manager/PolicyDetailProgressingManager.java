/*
 * Fetches the detail of one progressing policy by order id and passes a reduced view model of six
 * fields to a listener. FundManager.getPolicyDetailProgressing receives the callback and the
 * orderId. The success path casts and converts the response before the base handling runs.
 * Failures reach the listener as the base onFailure result.
 */
package com.garvifen.mobile.insurance.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMRPolicyDetailProgressing;
import com.garvifen.mobile.insurance.viewmodel.VMRPolicyDetailProgressing;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class PolicyDetailProgressingManager extends Manager {
    private static final String TAG = "PolicyDetailProgressingManager";

    public void loadPolicyDetailProgressing(String orderId, final ViewModelResponseListener<VMRPolicyDetailProgressing> listener) {
        FundManager.getInstance().getPolicyDetailProgressing(new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel t, boolean errorDetected) {
                handleSuccess((DMRPolicyDetailProgressing) t, errorDetected);
            }

            public void handleSuccess(DMRPolicyDetailProgressing rPolicyDetail, boolean errorDetected) {
                // The listener gets null when the response has no data. The flag passed is true
                // whatever errorDetected holds.
                listener.onSuccess(convertPolicyDetailProgressing(rPolicyDetail), true);
                super.onSuccess(rPolicyDetail, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
                listener.onFailure(super.onFailure(errorModel));
                return super.onFailure(errorModel);
            }
        }, orderId);
    }

    private VMRPolicyDetailProgressing convertPolicyDetailProgressing(DMRPolicyDetailProgressing policyDetailProgressing) {
        VMRPolicyDetailProgressing viewModel = null;
        // Only the data is null-checked, not the response itself, so the response passed in must
        // be non-null. Null data gives a null view model.
        if (policyDetailProgressing.getData() != null) {
            viewModel = new VMRPolicyDetailProgressing();
            viewModel.setOrderId(policyDetailProgressing.getData().getOrderId());
            viewModel.setInsProductId(policyDetailProgressing.getData().getInsProductId());
            viewModel.setFengInsName(policyDetailProgressing.getData().getFengInsName());
            viewModel.setPrincipal(policyDetailProgressing.getData().getPrincipal());
            viewModel.setCreateDate(policyDetailProgressing.getData().getCreateDate());
            viewModel.setHoldPeriod(policyDetailProgressing.getData().getHoldPeriod());
        }
        return viewModel;
    }
}
