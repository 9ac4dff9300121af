/*
 * Loads the user's orders page by page from the order service and hands them to the deal list
 * view, either replacing the list or appending to it. getList always asks for page 1 and resets
 * the page counter once the result arrives. loadList asks for the page after the counter and moves
 * the counter forward only when a full page comes back. Both compare the result size with pageSize
 * to tell the view whether more can be loaded.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.model.Order;
import com.garvifen.domain.trade.api.OrderListService;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.prefs.UserInfoPrefs;

import java.util.List;

import rx.functions.Action1;

public class TradeRecordPresenterImpl extends BasePresenter<DealListView> implements ITradeRecordPresenter {

    /**
     * Order source, set by the members injector after construction, so it is null until injection
     * has run.
     */
    OrderListService mInteractor;

    private int pageSize = 10;
    /**
     * Last page loaded; it stays 0 until the first getList result arrives, so a loadList before
     * that asks for page 1.
     */
    private int page;

    @Override
    public void getList() {
        if (mView == null) {
            return;
        }
        subscribeList(
                mInteractor.getOrders(UserInfoPrefs.getBondNo(mView.context()), "1", String.valueOf(pageSize))
                ,new Action1<List<Order>>() {
                    @Override
                    public void call(List<Order> orders) {
                        page = 1;
                        mView.setDealList(orders);
                        // Exactly pageSize items (10 of 10) suggests another page exists; fewer
                        // means the list is complete.
                        mView.setCanLoad(orders.size() == pageSize);
                    }

                }
        );

    }

    @Override
    public void loadList() {
        subscribeList(
                mInteractor.getOrders(UserInfoPrefs.getBondNo(mView.context()), String.valueOf(page + 1), String.valueOf(pageSize))
                ,new Action1<List<Order>>() {
                    @Override
                    public void call(List<Order> orders) {
                        // A full page (10 of 10) moves the counter to the page just fetched. A
                        // short page leaves it unchanged, so a later loadList asks for the same
                        // page again.
                        if(orders.size() >= pageSize) {
                            page++;
                            mView.setCanLoad(true);
                        }else{
                            ToastUtils.show("没有更多数据了");
                            mView.setCanLoad(false);
                        }
                        mView.appendDealList(orders);
                    }

                }
        );
    }
}
