package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.event.FavoriteCancelEvent;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.MallAttontionAllDataModel;
import com.garvifen.mobile.mall.view.MyFavoriteView;

/**
 * The user's favourite goods, page by page; a cancelled favourite is reported to the view.
 */
public class MyFavoritePresenter extends BasePresenter2<MyFavoriteView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void loadFavorites(int page, int size) {
        subscribeWithOperator(api.getFavorites(page, size), new NetSubscriber<MallAttontionAllDataModel>(getView(), true) {
            @Override
            public void onNext(MallAttontionAllDataModel data) {
                if (getView() != null) {
                    getView().updateMyFavorites(data);
                }
            }
        }, RxTransformers.<MallAttontionAllDataModel>handleErrors());
    }

    public void cancelFavorite(final String productId) {
        subscribeWithOperator(api.cancelFavorite(productId), new NetSubscriber<MallAttontionAllDataModel>(getView(), true) {
            @Override
            public void onNext(MallAttontionAllDataModel data) {
                if (getView() != null) {
                    getView().updateCancelFavorite(new FavoriteCancelEvent(productId));
                }
            }
        }, RxTransformers.<MallAttontionAllDataModel>handleErrors());
    }
}
