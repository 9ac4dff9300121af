package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.MallGiftShopHeaderDataModelResult;
import com.garvifen.mobile.mall.model.MallGoodSummeryDataModelResult;
import com.garvifen.mobile.mall.view.IProductListView;

/**
 * A gift shop ("feng" or "boon"): its header banners and its goods, page by page in the chosen order.
 */
public class ProductListPresenter extends BasePresenter2<IProductListView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void requestHeader(String type) {
        subscribeWithOperator(api.getShopHeader(type), new NetSubscriber<MallGiftShopHeaderDataModelResult>(getView(), true) {
            @Override
            public void onNext(MallGiftShopHeaderDataModelResult data) {
                if (getView() != null) {
                    getView().updateHeader(data);
                }
            }
        }, RxTransformers.<MallGiftShopHeaderDataModelResult>handleErrors());
    }

    public void requestProductList(String productId, String sort, int page, int size) {
        subscribeWithOperator(api.getGoods(productId, sort, page, size), new NetSubscriber<MallGoodSummeryDataModelResult>(getView(), true) {
            @Override
            public void onNext(MallGoodSummeryDataModelResult data) {
                if (getView() != null) {
                    getView().updateProductList(data);
                }
            }
        }, RxTransformers.<MallGoodSummeryDataModelResult>handleErrors());
    }
}
