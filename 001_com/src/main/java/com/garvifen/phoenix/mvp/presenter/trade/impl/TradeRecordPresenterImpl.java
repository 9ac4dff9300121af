/*
 * Pages the current account's trade records into a TradeRecordView, ten at a time, through the
 * injected interactor and BasePresenter's subscribeList. getList asks for page 1 and replaces the
 * list. loadList asks for the page after the stored one and appends it. The page field is the
 * state the two share: getList resets it to 1, and loadList only advances it when a full page
 * arrives.
 */
package com.garvifen.phoenix.mvp.presenter.trade.impl;

import javax.inject.Inject;

import com.garvifen.common.util.ToastUtil;
import com.garvifen.domain.interactor.trade.TradeRecordInteractor;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.mvp.presenter.BasePresenter;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.utils.AccountNumberUtils;

import java.util.List;

public class TradeRecordPresenterImpl extends BasePresenter<TradeRecordView> implements ITradeRecordPresenter {
    @Inject
    TradeRecordInteractor mInteractor;

    /**
     * Last page that came back full; it stays 0 until getList succeeds, so loadList before then
     * asks for page 1.
     */
    private int page;
    private int pageSize = 10;

    @Inject
    public TradeRecordPresenterImpl() {
    }


    @Override
    public void getList() {
        if (mView == null)
            return;
        subscribeList(mInteractor.getTradeRecords(AccountNumberUtils.getAccountNumber(mView.context()), "1", String.valueOf(pageSize)), tradeRecordModels -> {
            page = 1;
            mView.setDealList(tradeRecordModels);
            // A full page (10 records) means more may exist, so loading stays on; for example 7
            // records turn it off.
            mView.setCanLoad(tradeRecordModels.size() == pageSize);
        });
    }

    @Override
    public void loadList() {
        subscribeList(mInteractor.getTradeRecords(AccountNumberUtils.getAccountNumber(mView.context()),
                String.valueOf(page + 1), String.valueOf(pageSize)), tradeRecordModels -> {
            // Example: with page 1 it requests "2"; 10 records move page to 2, while 4 records
            // leave page at 1 and disable loading.
            if (tradeRecordModels.size() < pageSize) {
                ToastUtil.show("没有更多数据了");
                mView.setCanLoad(false);
            } else {
                page++;
                mView.setCanLoad(true);
            }
            // Appends in both branches so a short last page is still shown.
            mView.appendDealList(tradeRecordModels);
        });
    }
}
