/*
 * Activity-scoped contract for a TradeHoldingActivity_ and a TradeHoldingFragment_;
 * DaggerTradeHoldingComponent implements it, giving both one shared scoped presenter.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

@ActivityScope
public interface TradeHoldingComponent {

  void inject(TradeHoldingActivity_ activity);

  void inject(TradeHoldingFragment_ fragment);

}
