/*
 * Requests banner data from the XHJ host and ignores any successful result. It only reacts to
 * failure by telling the view to show an error. The API proxy is created on each call rather than
 * at construction.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter;

import com.garvifen.framework.business.RxTransformers;
import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.lib.network.APIServiceFactory;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.api.CdfApi;
import com.garvifen.mobile.crowdfunding.api.CdfHost;
import com.garvifen.mobile.crowdfunding.model.FundingXHJ;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjRaiseCharitySaleView;

import java.util.List;

public class XhjRaiseCharitySalePressenter extends
        BasePresenter2<IXhjRaiseCharitySaleView> {

    CdfApi mCdfApi;

    public void getForZoneSchool() {
        // Each call builds a new proxy and overwrites the field.
        mCdfApi = APIServiceFactory.createAPIService(CdfHost.XHJ, CdfApi.class);
        subscribeWithOperator(mCdfApi.getXHJBanner(),
                new NetSubscriber<List<FundingXHJ>>(getView(),false) {

                    // Captured when the subscriber is created, at call time, so onError uses this
                    // reference even if the view changes later.
                    IXhjRaiseCharitySaleView XHJRaise = getView();

                    // The list is discarded, so success changes nothing on screen.
                    @Override
                    public void onNext(List<FundingXHJ> fundingXHJ) {
                        // 返回数据不做处理
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the view is told to show its error
                        // state.
                        super.onError(e);
                        XHJRaise.showError();
                    }

                }, RxTransformers.<List<FundingXHJ>>handleErrors());
    }

}
