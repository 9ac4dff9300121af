/*
 * Calls authenticateFundResetPwd on the FundManager singleton with captchaType, field and value.
 * It gives the caller a VMRfundResetPwdCaptchaAuth that holds only the flow number from the
 * response. On success the listener hears before the base onSuccess; on failure it gets what the
 * base onFailure returns.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptchaAuth;
import com.garvifen.mobile.fund.viewmodel.VMRfundResetPwdCaptchaAuth;
import com.garvifen.mobile.fund.viewmodel.VMflowNo;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class ResetPwdCaptchaManager extends Manager {

    public void requestResetPwdCaptcha(String captchaType, String field, String value, final ViewModelResponseListener<VMRfundResetPwdCaptchaAuth> listener) {
        FundManager.getInstance().authenticateFundResetPwd(captchaType, field, value, new AopResponseListener<DMRfundResetPwdCaptchaAuth>() {

            // Takes an IDataModel and casts it, so a response of another type throws
            // ClassCastException here.
            @Override
            public void onSuccess(IDataModel response, boolean errorDetected) {
                handleResponse((DMRfundResetPwdCaptchaAuth) response, errorDetected);
            }

            public void handleResponse(DMRfundResetPwdCaptchaAuth response, boolean errorDetected) {
                listener.onSuccess(toViewModel(response), true);
                super.onSuccess(response, errorDetected);
            }

            // super.onFailure runs twice: once for the listener and once for the return value.
            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * Reads getData().getFlowNo(), so the response and its data must both be non-null. The value
     * from the chained setFlowNo call is what is stored as data.
     */
    private VMRfundResetPwdCaptchaAuth toViewModel(DMRfundResetPwdCaptchaAuth response) {
        VMRfundResetPwdCaptchaAuth vm = new VMRfundResetPwdCaptchaAuth();
        vm.setData(new VMflowNo().setFlowNo(response.getData().getFlowNo()));
        return vm;
    }
}
