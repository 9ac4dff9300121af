/*
 * Presenter that loads a page of dividend history for a mobile number from the H5 host and hands
 * the bonus list to the view. The first page replaces the content and later pages are appended.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.Bonus;
import com.garvifen.mobile.crowdfunding.view.IDemoView;

import java.util.List;

public class DemoPresenter extends BasePresenter2<IDemoView> {

    CdfApi mCdfApi;

    public DemoPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.H5, CdfApi.class);
    }

    /**
     * page is final because the anonymous subscriber reads it later, in onNext.
     */
    public void getData(String mobile, final int page, int pageSize) {

        subscribe(mCdfApi.getDividendHistory(mobile, page, pageSize), new NetSubscriber<List<Bonus>>(getView()) {

            @Override
            public void onNext(List<Bonus> bonuses) {
                IDemoView demoView = getView();
                // The view is read again when the data arrives, and the result is dropped if no
                // view is attached by then.
                if (demoView != null) {
                    // Page 1 or lower replaces the list, and anything higher appends; for example,
                    // page 3 calls showMoreContent.
                    if (page > 1) {
                        demoView.showMoreContent(bonuses, true);
                    } else {
                        demoView.showContent(bonuses, true);
                    }
                }
            }
        });

    }
}
