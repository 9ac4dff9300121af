/*
 * Presenter that requests an experience entry for a project and reward from the ZC host, then
 * tells the view to show it or to show an error.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.view.IApplyExperienceConfirm;

public class ApplyExperienceConfirmPresenter extends BasePresenter2<IApplyExperienceConfirm> {

     CdfApi mCdfApi;

    public ApplyExperienceConfirmPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    }

    public void getData(String projectID, String rewardId) {
        // The subscriber captures getView() when it is created, so getData must be called while a
        // view is attached. Both callbacks use that captured view without a null check. The
        // response object itself is never read.
        subscribe(mCdfApi.getExperience(projectID,rewardId),new NetSubscriber(getView(),true){

            IApplyExperienceConfirm exp = getView();
            IApplyExperienceConfirm Experience = getView();

            @Override
            public void onNext(Object o) {

                exp.shwoExperience();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                 exp.shwoError();
            }
        });

    }
}
