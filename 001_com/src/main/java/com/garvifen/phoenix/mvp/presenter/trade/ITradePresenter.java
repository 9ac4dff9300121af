/*
 * Declares the trade-screen presenter over a TradeView, with requests for open-account status,
 * deposit status, account info and an account advert.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.view.trade.TradeView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

public interface ITradePresenter extends MVPPresenter<TradeView> {

    void getOpenAccountStatus();

    void getDepositStatus();

    void getAccountInfo();

    void getAccountAdvert();
}
