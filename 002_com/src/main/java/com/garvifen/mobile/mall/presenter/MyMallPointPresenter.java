package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.datamodel.MyMallDataModel;
import com.garvifen.mobile.mall.view.MyMallPointView;

/**
 * My points: the points account and the latest exchange orders.
 */
public class MyMallPointPresenter extends BasePresenter2<MyMallPointView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void loadMyMallPoint() {
        subscribeWithOperator(api.getMyMall(), new NetSubscriber<MyMallDataModel>(getView(), true) {
            @Override
            public void onNext(MyMallDataModel data) {
                if (getView() != null) {
                    getView().updateMyMallPoint(data);
                }
            }
        }, RxTransformers.<MyMallDataModel>handleErrors());
    }
}
