/*
 * Activity-scoped contract for a TradeRecordActivity_ and a TradeRecordFragment_;
 * DaggerTradeRecordComponent implements it, giving both one shared scoped presenter.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

@ActivityScope
public interface TradeRecordComponent {

  void inject(TradeRecordActivity_ activity);

  void inject(TradeRecordFragment_ fragment);

}
