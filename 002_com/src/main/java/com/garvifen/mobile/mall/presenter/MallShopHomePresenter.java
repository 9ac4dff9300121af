package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.MallHomeDataModel;
import com.garvifen.mobile.mall.model.MallUserInfo;
import com.garvifen.mobile.mall.view.MallShopHomeView;

/**
 * The mall home: its rows and gift shops, then the signed-in user's points.
 */
public class MallShopHomePresenter extends BasePresenter2<MallShopHomeView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void loadHomeData() {
        subscribeWithOperator(api.getHome(), new NetSubscriber<MallHomeDataModel>(getView(), true) {
            @Override
            public void onNext(MallHomeDataModel data) {
                if (getView() != null) {
                    getView().updateMallHomeAdapter(data);
                }
            }
        }, RxTransformers.<MallHomeDataModel>handleErrors());
    }

    public void loadMallUserInfo() {
        subscribeWithOperator(api.getUserInfo(), new NetSubscriber<MallUserInfo>(getView(), true) {
            @Override
            public void onNext(MallUserInfo data) {
                if (getView() != null) {
                    getView().updateMallUserInfo(data);
                }
            }
        }, RxTransformers.<MallUserInfo>handleErrors());
    }
}
