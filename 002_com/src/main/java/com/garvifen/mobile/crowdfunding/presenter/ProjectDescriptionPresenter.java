/*
 * Presenter that fetches a project's details by id from the ZC host and passes them to the view's
 * showContent. Errors first go through RxTransformers.handleErrors.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.view.IProjectDescription;

public class ProjectDescriptionPresenter extends BasePresenter2<IProjectDescription> {
    CdfApi mCdfApi;

    public ProjectDescriptionPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    }

    public void getData(String projectID) {
        subscribeWithOperator(mCdfApi.getDetails(projectID), new NetSubscriber<FundingProjectDetail>(getView(), true) {

            // The view is captured when the subscriber is built, so getData must be called while a
            // view is attached; onNext uses it without a null check.
            IProjectDescription mSummary = getView();

            @Override
            public void onNext(FundingProjectDetail projectDetail) {
                mSummary.showContent(projectDetail);

            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to the base handler, so no view method is called on failure.
                super.onError(e);

            }

        }, RxTransformers.<FundingProjectDetail>handleErrors());

    }

}
