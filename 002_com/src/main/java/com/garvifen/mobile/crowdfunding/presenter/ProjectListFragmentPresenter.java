/*
 * Presenter for a project list fragment that loads project pages from the ZC host and a banner
 * list from the XHJ host. Both methods reassign the shared mCdfApi to the host they need just
 * before subscribing. Each subscriber sends results and errors to the view captured when it was
 * created.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.FundingProjectExt;
import com.garvifen.mobile.crowdfunding.model.FundingXHJ;
import com.garvifen.mobile.crowdfunding.view.IPriojectListFrag;

import java.util.List;

public class ProjectListFragmentPresenter extends BasePresenter2<IPriojectListFrag> {
    CdfApi mCdfApi;

    public ProjectListFragmentPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    }


    /**
     * id must be non-null. The value "0" marks the first load and replaces the list, while any
     * other id appends.
     */
    public void getData(String id, String num,String projectID ) {
        // Rebuilt here because getXHJBanner may have pointed mCdfApi at the XHJ host.
        mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
        subscribeWithOperator(mCdfApi.getPainter(id,num,projectID), new NetSubscriber<List<FundingProjectExt>>(getView()) {

            IPriojectListFrag prioject = getView();

            @Override
            public void onNext(List<FundingProjectExt> projects) {

                if (prioject != null) {
                    if (id.equals("0")) {
                        prioject.showContent(projects, true);
                   } else {

                        prioject.showMoreContent(projects, true);

                    }
                  }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Called after the base error handling, on the view captured at subscribe time.
                prioject.showError();
            }
        }, RxTransformers.<List<FundingProjectExt>>handleErrors());

    }

    public void getXHJBanner() {

        // Switches the shared field to the XHJ host; the next getData call switches it back to ZC.
        mCdfApi = APIServiceFactory.createAPIService(CdfHost.XHJ, CdfApi.class);
        subscribeWithOperator(mCdfApi.getXHJBanner(), new NetSubscriber<List<FundingXHJ>>(getView(), false) {

                             IPriojectListFrag prioject = getView();

                             @Override
                             public void onNext(List<FundingXHJ> banners) {
                                   // Banner results and failures go to their own view methods,
                                   // separate from the project list.
                                   prioject.showXHJBanner(banners);
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 prioject.showXHJError();
                             }
                         }, RxTransformers.<List<FundingXHJ>>handleErrors()
        );


    }

}
