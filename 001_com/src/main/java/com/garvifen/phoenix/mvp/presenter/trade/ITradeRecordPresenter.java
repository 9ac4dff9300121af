/*
 * Declares the trade-record presenter over a TradeRecordView, with two list requests, getList and
 * loadList.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface ITradeRecordPresenter extends MVPPresenter<TradeRecordView> {

    void getList();

    void loadList();
}
