package com.garvifen.mobile.mall.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.mall.api.MallApi;
import com.garvifen.mobile.mall.model.IntegralOrdersAllDataModel;
import com.garvifen.mobile.mall.view.IDuihuanRecordView;

/**
 * The user's exchange orders of one status (-1 = all), page by page.
 */
public class DuihuanRecordPresenter extends BasePresenter2<IDuihuanRecordView> {

    private final MallApi api = APIServiceFactory.createAPIService(MallApi.MallHost.MALL, MallApi.class);

    public void requestOrderList(int page, int size, int status) {
        subscribeWithOperator(api.getOrders(page, size, status), new NetSubscriber<IntegralOrdersAllDataModel>(getView(), true) {
            @Override
            public void onNext(IntegralOrdersAllDataModel data) {
                if (getView() != null) {
                    getView().updateDuihuanRecord(data);
                }
            }
        }, RxTransformers.<IntegralOrdersAllDataModel>handleErrors());
    }
}
