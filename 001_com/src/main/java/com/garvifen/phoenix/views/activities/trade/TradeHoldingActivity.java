/*
 * Activity for the trade holding screen, laid out from stock_activity_trade_holding and given the
 * presenter and module named in its annotations. Its three TradeRecordView callbacks have empty
 * bodies, so any lists or load flags the presenter sends leave the screen as it is.
 */
package com.garvifen.phoenix.views.activities.trade;

import com.garvifen.domain.model.Order;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.mvp.presenter.trade.ITradeRecordPresenter;
import com.garvifen.phoenix.mvp.view.trade.TradeRecordView;
import com.garvifen.phoenix.views.activities.BaseActivity;

import java.util.List;

import org.androidannotations.annotations.EActivity;

@ModuleName(value = TradeHoldingModule.class)
@EActivity(R.layout.stock_activity_trade_holding)
public class TradeHoldingActivity extends BaseActivity<ITradeRecordPresenter> implements TradeRecordView {

    @Override
    public void setDealList(List<Order> orders) {

    }

    @Override
    public void appendDealList(List<Order> orders) {

    }

    @Override
    public void setCanLoad(boolean canLoad) {

    }
}
