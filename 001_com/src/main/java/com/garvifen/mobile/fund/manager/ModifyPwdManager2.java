/*
 * Sends a phone number, captcha and new payment password to FundManager.resetPwd and reports the
 * outcome to a view-model listener as a VMRmodifyPwd.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRmodifyPwd;
import com.garvifen.mobile.fund.viewmodel.VMRmodifyPwd;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;

public class ModifyPwdManager2 extends Manager {
    public void modifyPwd(String phone, String captcha, String payPassword, final ViewModelResponseListener<VMRmodifyPwd> listener) {
        FundManager fundManager = FundManager.getInstance();
        fundManager.resetPwd(phone, captcha, payPassword, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel model, boolean errorDetected) {
                handleResponse((DMRmodifyPwd) model, errorDetected);
            }

            // The listener is told first, always with true as its second argument, and the base
            // handler sees the response afterwards.
            public void handleResponse(DMRmodifyPwd dm, boolean errorDetected) {
                listener.onSuccess(convertModifyPwd(dm), true);
                super.onSuccess(dm, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The listener gets the value returned by the base failure handler, which runs
                // once for the listener and once more for the return value.
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * Only the data field is carried over into the view model.
     */
    private VMRmodifyPwd convertModifyPwd(DMRmodifyPwd dm) {
        VMRmodifyPwd vm = new VMRmodifyPwd();
        vm.setData(dm.getData());
        return vm;
    }
}
