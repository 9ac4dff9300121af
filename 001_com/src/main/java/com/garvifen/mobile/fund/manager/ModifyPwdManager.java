/*
 * Forwards a password change for a client through the FundManager singleton and reports the
 * outcome to a view-model listener. On success the reply's data is wrapped in a new VMRmodifyPwd
 * and passed to the listener before the base onSuccess runs. On failure the listener receives what
 * the base listener's onFailure returns.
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

public class ModifyPwdManager extends Manager {
    public ModifyPwdManager() {
    }

    public void modifyPassword(String clientId, String source, String destination, final ViewModelResponseListener<VMRmodifyPwd> modifyPwdlListener) {
        FundManager.getInstance().modifyPwd(clientId, source, destination, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel result, boolean errorDetected) {
                handleResponse((DMRmodifyPwd) result, errorDetected);
            }

            public void handleResponse(DMRmodifyPwd result, boolean errorDetected) {
                modifyPwdlListener.onSuccess(toModifyPwdViewModel(result), true);
                super.onSuccess(result, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel result) {
                modifyPwdlListener.onFailure(super.onFailure(result));
                return super.onFailure(result);
            }
        });

    }

    /**
     * Copies only the data field of the reply into a fresh view model.
     */
    private VMRmodifyPwd toModifyPwdViewModel(DMRmodifyPwd result){
        VMRmodifyPwd vmRmodifyPwd = new VMRmodifyPwd();
        vmRmodifyPwd.setData(result.getData());
        return vmRmodifyPwd;
    }
}
