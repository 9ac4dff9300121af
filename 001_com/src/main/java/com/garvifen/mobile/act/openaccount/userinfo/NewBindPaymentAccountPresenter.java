/*
 * Presenter for the bind-payment-account screen, working through FundManager. onStart loads the
 * user's certificate info and on success fills and locks the view's fields. securityCertificate
 * chains two requests: it fetches a public key, then sends the name, ID card and that key, passing
 * the result to the model and navigating to the returned URL.
 */
package com.garvifen.mobile.act.openaccount.userinfo;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.account.datamodel.DMRSecurityCertificateUserInfo;
import com.garvifen.mobile.account.datamodel.DMRsecurityCertificate;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.datamodel.DMRpublicKeyH5;
import com.garvifen.mobile.manager.FundManager;

public class NewBindPaymentAccountPresenter extends NewBindPaymentAccountContract.Presenter {


    @Override
    public void securityCertificate(final String name,final String idCard) {
        //获取公钥
        mView.showLoading();
        // The loading indicator stays up across both requests; it is hidden on a key failure, or
        // by the second request's success or failure.
        FundManager.getInstance().getPublicKeyH5(new AopResponseListener<DMRpublicKeyH5>() {
            @Override
            public void onSuccess(DMRpublicKeyH5 response, boolean errorDetected) {

                super.onSuccess(response, errorDetected);
                requestSecurityCertificate(name, idCard, response.getOrignalPublicKey());

            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorData) { mView.hideLoading();
                return super.onFailure(errorData);
            }
        });

    }

    private void requestSecurityCertificate(String name, String idCard, String publicKey) {
        FundManager.getInstance().requestSecurityCertificate(new AopResponseListener<DMRsecurityCertificate>(){
            @Override
            public void onSuccess(DMRsecurityCertificate response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // Order: hide loading, pass the response to the model, then navigate to the URL in
                // its data.
                mView.hideLoading();
                mModel.securityCertificate(response);
                mView.jumpNextView(response.getData().getUrl());
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorData) {
                // Shows the error's message before hiding loading and handing the error to the
                // base failure handling.
                mView.toast(errorData.getError().getMessage());
                mView.hideLoading();
                return super.onFailure(errorData);
            }
        }, name, idCard, "", publicKey);
    }

    @Override
    public void onStart() {
        FundManager.getInstance().getSecurityCertificateUserInfo(new AopResponseListener<DMRSecurityCertificateUserInfo>() {
            @Override
            public void onSuccess(DMRSecurityCertificateUserInfo response, boolean errorDetected) {
                super.onSuccess(response, errorDetected);
                // Fields are filled only when the response reports success; on a request failure
                // the error message is shown as a toast instead.
                if (response.isSuccess()) {
                    // Text is set before the fields are locked, so the clear icons the watchers
                    // add for this text are stripped again by setEditTextEnable.
                    mView.setName(response.getData().getName());
                    mView.setIdCard(response.getData().getIdCard());
                    mView.setImageUrl(response.getData().getTopBanner());
                    // 禁用输入框
                    mView.setEditTextEnable(false);
                }
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorData) {
                mView.toast(errorData.getError().getMessage());
                return super.onFailure(errorData);
            }
        });

    }
}
