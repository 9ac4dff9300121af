/*
 * Loads the trade list five items per page from the trade service and routes each page to the
 * view. currentPage holds the next page to request. A refresh resets it to 1, each request
 * advances it, and a failed or empty request moves it back, so the same page is requested again
 * next time.
 */
package com.garvifen.mobile.gblficc.finance;

import android.content.Context;

import com.garvifen.framework.business.NetSubscriber;
import com.garvifen.framework.util.Logger;
import com.garvifen.framework.network.ServiceFactory;
import com.garvifen.mobile.gblficc.api.GblTradeApi;
import com.garvifen.mobile.gblficc.api.HostType;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;

import java.util.List;

class TradePresenterImpl2 extends TradeContract.TradePresenter {
    private GblTradeApi service;
    private Context context;

    private int currentPage = 1;

    public TradePresenterImpl2(Context context) {
        this.context = context;
        service = ServiceFactory.createService(HostType.GBL, GblTradeApi.class);
    }

    @Override
    public void loadTrades(int type, final boolean refresh) {
        // Resets currentPage to 1 before the post-increment, so a refresh requests page 1 and
        // leaves the counter at 2.
        if (refresh) currentPage = 1;

        // the page counter is rolled back when a request fails or returns nothing
        subscribe(service.getTradeList(type, 5, currentPage++),
                new NetSubscriber<List<TradeFixedBean>>(getView(), false) {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error only rolls back the counter; the view gets no call here.
                        currentPage--;
                        Logger.logError("onerror");
                    }

                    @Override
                    public void onNext(List<TradeFixedBean> data) {
                        Logger.logError("onNext");

                        if (data != null && data.size() > 0) {

                            if (!refresh) {
                                // A non-empty page goes to showMoreTrades when appending, or to
                                // showTrades on a refresh, which replaces the list.
                                getView().showMoreTrades(data);
                            } else {
                                getView().showTrades(data);
                            }

                        } else {
                            // An empty first page shows the empty view. An empty later page sends
                            // null, which the fragment treats as the end of the data.
                            currentPage--;
                            if (refresh)
                                getView().showEmpty();
                            else
                                getView().showMoreTrades(null);
                        }
                    }
                });

    }
}
