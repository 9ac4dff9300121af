package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.IntegralCalanderAllDataModel;
import com.garvifen.mobile.mall.view.PointDetailView;

/**
 * The user's points earned and spent, page by page.
 */
public class PointDetailPresenter extends BasePresenter2<PointDetailView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public PointDetailPresenter(PointDetailView view) {
    }

    public void loadPointDetails(int page, int size) {
        subscribeWithOperator(api.getPointDetails(page, size), new NetSubscriber<IntegralCalanderAllDataModel>(getView(), true) {
            @Override
            public void onNext(IntegralCalanderAllDataModel data) {
                if (getView() != null) {
                    getView().updateTradePointList(data);
                }
            }
        }, RxTransformers.<IntegralCalanderAllDataModel>handleErrors());
    }
}
