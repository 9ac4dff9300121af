/*
 * Shows a user's orders page by page and handles cancelling them. getEntrustList reloads page 1
 * and loadEntrustList appends the next page. Both query the injected OrderService with the bond
 * number read from the view's context and a page size of 10. Cancelling takes two steps:
 * toCancelOrder stores the order id and shows a confirm dialog, then cancelOrder sends the id with
 * the current PIN. When the error handler asks for a PIN, enterPin stores it and retries the
 * cancel.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.error.ServerException2;
import com.garvifen.domain.trade.api.OrderService;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.mvp.view.account.OrderListView;
import com.garvifen.phoenix.prefs.UserInfoPrefs;

import rx.functions.Action1;

import java.util.List;

import javax.inject.Inject;

public class EntrustPresenterImpl extends BasePresenter<OrderListView> implements IEntrustPresenter {
    /**
     * Number of the last page loaded. A refresh sets it to 1, and it only grows when a loaded page
     * comes back full.
     */
    private int page;

    private int pageSize = 10;

    @Inject
    OrderService mInteractor;

    /**
     * Set by toCancelOrder and read by cancelOrder, so the dialog step must come first.
     */
    private String mOrderId;

    /**
     * Empty until enterPin supplies a PIN. A successful cancel clears it again.
     */
    private String mPin = "";

    @Override
    public void getEntrustList() {

        // The refresh only runs while a view is attached.
        if (mView != null) {
            subscribeList(mInteractor.getOrders(UserInfoPrefs.getBondNo(mView.context()), "1", String.valueOf(pageSize)), new Action1<List<Order>>() {
                @Override
                public void call(List<Order> result) {
                    page = 1;
                    mView.setListData(result);
                    // A full page suggests more data may exist: 10 results out of a page size of
                    // 10 allows loading, while 7 does not.
                    mView.setCanLoad(result.size() == pageSize);
                }
            });
        }

    }

    @Override
    public void loadEntrustList() {

        subscribeList(mInteractor.getOrders(UserInfoPrefs.getBondNo(mView.context()), String.valueOf(page + 1), String.valueOf(pageSize)), new Action1<List<Order>>() {

            @Override
            public void call(List<Order> result) {
                // A short page, e.g. 7 results, ends paging and leaves page unchanged. A full page
                // moves page forward, e.g. from 1 to 2.
                if (result.size() < pageSize) {
                    ToastUtils.show("没有更多数据了");
                    mView.setCanLoad(false);
                } else {
                    page++;
                    mView.setCanLoad(true);
                }
                mView.appendListData(result);
            }
        });
    }

    @Override
    public void toCancelOrder(String id, String symbol, String name, String price, String number) {
        mOrderId = id;
        mView.showCancelDialog(symbol, name, price, number);
    }

    @Override
    public void cancelOrder() {
        mView.showProgress();
        subscribe(mInteractor.cancelOrder(mOrderId, mPin), new Action1<Order>() {
            @Override
            public void call(Order result) {
                mPin = "";
                ToastUtils.show("撤单成功");
                // After a cancel the list is reloaded from page 1, so the cancelled order's new
                // state is shown.
                getEntrustList();
            }
        });
    }

    @Override
    public void enterPin(String pin) {
        mPin = pin;
        cancelOrder();
    }

    @Override
    public void onReceiveTradeInfo(TradeInfo tradeInfo) {
        for (int i = 0; i < mView.getDataList().size(); i++) {
            Order order = mView.getDataList().get(i);
            // Finds the row whose order id matches the pushed trade info and refreshes only the
            // first match.
            if (tradeInfo.getOrdernum().equals(order.getId())) {
                mView.notifyItemChange(i);
                break;
            }
        }
    }

    @Override
    protected void processError(ServerException2 e) {

        // For these two error types the message is shown and a PIN dialog opens. The PIN entered
        // there reaches enterPin, which repeats cancelOrder. All other types are ignored here.
        switch (e.type) {
            case 401006:
            case 401008:
                ToastUtils.show(e.getMessage());
                mView.showPinDialog();
                break;
            default:
                break;
        }
    }
}
