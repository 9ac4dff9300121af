package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.MallBuyAllDataModel;
import com.garvifen.mobile.mall.view.IKeGouShopView;

/**
 * The goods the user's points can buy, page by page.
 */
public class KeGouShopPresenter extends BasePresenter2<IKeGouShopView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void requestShopList(int page, int size) {
        subscribeWithOperator(api.getCanBuyList(page, size), new NetSubscriber<MallBuyAllDataModel>(getView(), true) {
            @Override
            public void onNext(MallBuyAllDataModel data) {
                if (getView() != null) {
                    getView().updateKeGouShopList(data);
                }
            }
        }, RxTransformers.<MallBuyAllDataModel>handleErrors());
    }
}
