/*
 * Requests a captcha for resetting the fund trading password through FundRequestManager and
 * reports the outcome to a ViewModelResponseListener. On success the response is wrapped in a
 * VMRfundResetPwdCaptcha before the caller sees it.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.fund.datamodel.DMRfundResetPwdCaptcha;
import com.garvifen.mobile.fund.viewmodel.VMRfundResetPwdCaptcha;
import com.garvifen.mobile.manager.FundRequestManager;
import com.garvifen.mobile.manager.Manager;

/**
 * 找回基金交易密码Manager
 */
public class FundResetPwdCaptchaManager extends Manager {

    /**
     * 找回基金交易密码
     * @param phone
     * @param code
     * @param listener 回调
     */
    public void loadResetPwdCaptcha(String phone,String code,final ViewModelResponseListener<VMRfundResetPwdCaptcha> listener) {
        FundRequestManager.getInstance().fetchFundResetPwdCaptcha(phone, code, new AopResponseListener() {
            @Override
            public void onSuccess(IDataModel dataModel, boolean errorDetected) {
                handleSuccess((DMRfundResetPwdCaptcha) dataModel, errorDetected);
            }

            public void handleSuccess(final DMRfundResetPwdCaptcha dataModel, boolean errorDetected) {
                // The caller is notified with the converted model and a true flag before the base
                // success handler runs.
                listener.onSuccess(toViewModel(dataModel), true);
                super.onSuccess(dataModel, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // The caller receives what the base failure handler returns rather than the raw
                // error.
                listener.onFailure(super.onFailure(error));
                return super.onFailure(error);
            }
        });
    }

    /**
     * 将数据model转化为 VM
     * @return VMRfundResetPwdCaptcha
     */
    private VMRfundResetPwdCaptcha toViewModel(DMRfundResetPwdCaptcha dmRfundResetPwdCaptcha) {
        // Copies only the data payload, so no other field of the response reaches the view model.
        VMRfundResetPwdCaptcha vmResetPwdCaptcha = new VMRfundResetPwdCaptcha();
        vmResetPwdCaptcha.setData(dmRfundResetPwdCaptcha.getData());
        return vmResetPwdCaptcha;
    }
}
