/*
 * Loads one page of trade records for a subject and shows them in the view, either replacing the
 * list or appending a further page.
 */
package com.garvifen.mobile.gblficc.trade.presenter;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;
import com.garvifen.mobile.gblficc.trade.TradeContracts;

import java.util.List;

public class TradeListPresenter extends TradeContracts.TradeRecordBasePresenter {

    private GblTradeApi api = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);

    /**
     * isLoadNextPage picks showTradeList for a first page or appendTradeList for a later one. A
     * null or empty result calls showEmpty in both cases, so an empty later page also reaches
     * showEmpty.
     */
    public void loadTradeList(boolean cancelable, final boolean isLoadNextPage, String sid, int page, int pageSize) {
        subscribe(api.getSubjectTradeList(sid, page, pageSize), new NetSubscriber<List<TradeRecordBean>>(getView(), cancelable) {
            @Override
            public void onNext(List<TradeRecordBean> tradeRecordBeanList) {
                if (TradeListPresenter.this.getView() != null) {
                    if (tradeRecordBeanList != null && tradeRecordBeanList.size() > 0) {
                        // The view is cast to TradeRecordView, so it must implement that
                        // interface.
                        if (!isLoadNextPage) {
                            ((TradeContracts.TradeRecordView) TradeListPresenter.this.getView()).showTradeList(tradeRecordBeanList);
                        } else {
                            ((TradeContracts.TradeRecordView) TradeListPresenter.this.getView()).appendTradeList(tradeRecordBeanList);
                        }
                    } else {
                        TradeListPresenter.this.getView().showEmpty();
                    }
                }
            }
        });
    }

}
