/*
 * Fetches CMS content for the loan list page through FundManager and hands the response to the
 * view, or reports an error. The loading view is hidden on both paths.
 */
package com.garvifen.mobile.p2p.presenter;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.manager.Manager;
import com.garvifen.mobile.p2p.model.DMRLoanCms;
import com.garvifen.mobile.p2p.view.ILoanListActView;

/**
 * 获取P2P列表Cms的类。
 */
public class LoanCmsPresenter extends Manager {
    private ILoanListActView view;

    public LoanCmsPresenter(ILoanListActView view) {
        this.view = view;
    }

    public void loadCms() {
        view.showLoadingView();
        FundManager.getInstance().getLoanListCms(new AopResponseListener() {
            @Override
            public void onSuccess(final IDataModel dmresp, boolean errorDetected) {
                handleCms((DMRLoanCms) dmresp, errorDetected);
            }

            /**
             * 处理成功响应数据
             */
            public void handleCms(DMRLoanCms resp, boolean errorDetected) {
                super.onSuccess(resp, errorDetected);
                // The response is passed on even if null, and the view receives it before the
                // loading view is hidden.
                view.onCmsDataReceived(resp);
                view.hideLoadingView();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel error) {
                // On failure the loading view is hidden before the view is told about the error,
                // then the base listener's onFailure result is returned.
                view.hideLoadingView();
                view.loadCmsError();
                return super.onFailure(error);
            }
        });
    }
}
