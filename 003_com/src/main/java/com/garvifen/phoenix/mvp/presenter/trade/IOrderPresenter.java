/*
 * Contract for a presenter of an order-entry view. It combines price, amount and index input
 * streams, adjusts the price, picks quantity fractions, places orders and accepts a PIN.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.TradeActionView;

import rx.Observable;

public interface IOrderPresenter extends MVPPresenter<TradeActionView> {
    /**
     * Takes the view's live text and selection streams so the presenter can react to edits.
     */
    void composeObservable(
            Observable<CharSequence> priceObservable,
            Observable<CharSequence> amountObservable,
            Observable<Integer> indexObservable);

    void initialize(int type, int stockType);

    void addPrice();

    void reducePrice();

    void selectMarketPrice();

    void selectOneThird();

    void selectHalf();

    void selectFull();

    void toOrder(int type);

    void selectLimitPrice();

    void enterPin(String pin);

    String getAmount();

    void order(boolean isMarketPrice);
}
