/*
 * Pages the account's entrust orders into an EntrustView and cancels a chosen order, retrying with
 * a PIN when needed. getEntrustList fetches page 1 and replaces the list, while loadEntrustList
 * fetches the next page and appends it; both compare the returned size with pageSize to decide
 * whether more can be loaded. Cancelling takes two steps: toCancelOrder stores the order id and
 * shows a confirmation dialog, then cancelOrder sends that id with the stored PIN. When the cancel
 * fails with either of two error codes, processError shows the PIN dialog, and enterPin saves the
 * entered PIN and calls cancelOrder again.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.trade.EntrustInteractor;
import com.garvifen.domain.exception.CustomException;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.model.TradeInfo;
import com.garvifen.phoenix.mvp.view.trade.EntrustView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.IEntrustPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;

import java.util.List;

import rx.functions.Action1;

public class EntrustPresenterImpl extends BasePresenter<EntrustView> implements IEntrustPresenter {

    @Inject
    EntrustInteractor mInteractor;
    private int page;
    private int pageSize = 10;
    /**
     * PIN sent with cancel requests; empty until enterPin sets it, and cleared after a successful
     * cancel.
     */
    private String mPin = "";
    /**
     * Order id set by toCancelOrder; cancelOrder reads it, so it must run after toCancelOrder.
     */
    private String mOrderId;

    @Inject
    public EntrustPresenterImpl() {
    }

    @Override
    public void getEntrustList() {
        if (mView != null) {
            subscribeList(mInteractor.getEntrustList(AccountNumberUtils.getAccountNumber(mView.context()), "1", String.valueOf(pageSize)),
                    new Action1() {
                        @Override
                        public void call(Object param) {
                            List dataList = (List) param;
                            page = 1;
                            mView.setListData(dataList);
                            // A full page, such as 10 rows of 10, means more may exist; 7 rows of
                            // 10 marks the end.
                            mView.setCanLoad(dataList.size() == pageSize);
                        }
                    });
        }
    }

    @Override
    public void loadEntrustList() {
        subscribeList(mInteractor.getEntrustList(AccountNumberUtils.getAccountNumber(mView.context()), String.valueOf(page + 1), String.valueOf(pageSize)),
                new Action1() {
                    @Override
                    public void call(Object param) {
                        List dataList = (List) param;
                        // Example: after a refresh page is 1, so this asks for page 2; 10 rows
                        // move page to 2, while 7 rows leave page at 1, stop further loads, and
                        // are still appended.
                        if (dataList.size() < pageSize) {
                            ToastUtil.show("没有更多数据了");
                            mView.setCanLoad(false);
                        } else {
                            page++;
                            mView.setCanLoad(true);
                        }
                        mView.appendListData(dataList);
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
        subscribe(mInteractor.cancelOrder(mOrderId, mPin), new Action1() {
            @Override
            public void call(Object o) {
                mPin = "";
                ToastUtil.show("撤单成功");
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
    protected void processError(CustomException e) {
        // Only these two codes are handled here; any other error code does nothing in this method.
        switch (e.errorCode) {
            case 401006:
            case 401008:
                ToastUtil.show(e.getMessage());
                mView.showPinDialog();
                break;
        }
    }

    @Override
    public void onReceiveTradeInfo(TradeInfo orderInfo) {
        // Redraws only the first row whose id equals the pushed order number; with no match
        // nothing changes.
        for (int i = 0; i < mView.getDataList().size(); i++) {
            Order order = (Order) mView.getDataList().get(i);
            if (orderInfo.getOrdernum().equals(order.getId())) {
                mView.notifyItemChange(i);
                break;
            }
        }
    }
}
