/*
 * Activity tied to the trade holding module, typed on the trade-record presenter and implementing
 * the deal-list view. Its list, append and can-load callbacks all have empty bodies, so data
 * passed to them is not shown.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.domain.model.Order;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.account.DealListView;
import com.garvifen.phoenix.views.activities.BaseActivity;

import java.util.List;

@ModuleName(TradeHoldingModule.class)
public class TradeHoldingActivity extends BaseActivity<ITradeRecordPresenter> implements DealListView {

    @Override
    public void setDealList(List<Order> dealList) {

    }

    @Override
    public void appendDealList(List<Order> dealList) {

    }

    @Override
    public void setCanLoad(boolean canLoad) {

    }
}
