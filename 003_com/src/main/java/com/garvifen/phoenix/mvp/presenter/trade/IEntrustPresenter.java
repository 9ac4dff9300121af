/*
 * Contract for a presenter driving an order list view: refresh and paging, a cancel flow that
 * records an order first and then runs, and PIN entry.
 */
package com.garvifen.phoenix.mvp.presenter.trade;

import com.garvifen.phoenix.mvp.presenter.MVPPresenter;
import com.garvifen.phoenix.mvp.view.account.OrderListView;

public interface IEntrustPresenter extends MVPPresenter<OrderListView> {
    void getEntrustList();

    void loadEntrustList();

    void toCancelOrder(String id, String symbol, String name, String price, String number);

    void cancelOrder();

    void enterPin(String pin);
}
