package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.view.trade.OrderView;
import com.garvifen.phoenix.mvp.presenter.MVPPresenter;

import rx.Observable;

/**
 * Presenter for the order screen. initialize takes the tab and stock type, and composeObservable
 * wires the price, quantity and quick-selection input streams.
 */
public interface IOrderPresenter extends MVPPresenter<OrderView> {

    void initialize(int tabId, int stockType);

    void composeObservable(Observable<CharSequence> priceObservable, Observable<CharSequence> numberObservable, Observable<Integer> radioObservable);

    void toOrder(int tabId);

    void addPrice();

    void reducePrice();

    void selectMarketPrice();

    void selectLimitPrice();

    void selectOneThird();

    void selectHalf();

    void selectFull();

    void order(boolean isBuy);

    void enterPin(String pin);

    String getAmount();
}
