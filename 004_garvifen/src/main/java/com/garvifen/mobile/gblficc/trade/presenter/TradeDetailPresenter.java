/*
 * Fetches the detail of one trade subject by sid from the trade API. The result goes to the view's
 * showTradeDetail, unless the view has gone by then.
 */
package com.garvifen.mobile.gblficc.trade.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.TradeDetailBean;
import com.garvifen.mobile.gblficc.trade.TradeContracts;

public class TradeDetailPresenter extends TradeContracts.TradeDetailBasePresenter {

    private GblTradeApi api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);

    /**
     * cancelable is passed straight to NetSubscriber together with the current view.
     */
    public void loadTradeDetail(boolean cancelable, String sid) {
        subscribe(api.getTradeDetail(sid), new NetSubscriber<TradeDetailBean>(getView(),cancelable) {
            @Override
            public void onNext(TradeDetailBean tradeDetailBean) {
                if ( TradeDetailPresenter.this.getView() != null ) {
                    TradeDetailPresenter.this.getView().showTradeDetail(tradeDetailBean);
                }
            }
        });
    }
}
