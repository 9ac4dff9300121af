/*
 * Presenter that loads the user's favorite funding projects page by page from the ZC host, then
 * shows them, appends them or reports an empty list. Every onResume reloads the first page and
 * replaces what is shown. Callers fetch later pages with isLoadMore true. Errors pass through
 * RxTransformers.handleErrors before reaching the subscriber.
 */
package com.garvifen.mobile.crowdfunding.presenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.ServerException;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.ProjectFavoritesExt;
import com.garvifen.mobile.crowdfunding.view.IFundingFavoritesView;

public class FundingFavoritesPresenter extends BasePresenter2<IFundingFavoritesView> {

    public CdfApi mCdfApi;

    public FundingFavoritesPresenter() {
        this.mCdfApi = APIServiceFactory.createAPIService(CdfHost.ZC, CdfApi.class);
    }

    public void getData(int page, int size, final boolean isLoadMore) {

        subscribeWithOperator(mCdfApi.getListByUser(page, size), new NetSubscriber<ProjectFavoritesExt>(getView(), true) {

            @Override
            public void onNext(ProjectFavoritesExt data) {
                if (getView() == null) {
                    return;
                }

                // A null payload or null result list returns early, so refreshComplete and
                // hideRefreshingView are not called for that response.
                if (data == null || data.results == null) {
                    return;
                }

                getView().refreshComplete();
                getView().hideRefreshingView();
                // Load-more appends the list as it is, even when empty. Only a fresh load checks
                // the size and switches to the empty state.
                if (isLoadMore) {
                    ((IFundingFavoritesView) getView()).appendFavoritesList(data.results);
                } else {
                    //这里有可能会遇到返回数据 totalSize有数字但是数组是空的情况 ---——!
                    if (data.results.size() <= 0)
                        getView().showEmpty();
                    else
                        ((IFundingFavoritesView) getView()).showFavoritesList(data.results);
                }


            }

            @Override
            protected void onServerError(ServerException e) {
                // Only delegates to the base handler, so server errors behave as in NetSubscriber.
                super.onServerError(e);
            }

        }, RxTransformers.<ProjectFavoritesExt>handleErrors());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests page 1 with size 10 and isLoadMore false. Any pages appended
        // earlier are replaced by that first page.
        getData(1, 10, false);
    }
}
