/*
 * Activity-scoped contract injecting only a TradeHoldingFragment_, one of the two targets
 * TradeHoldingComponent also accepts.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

@ActivityScope
public interface SimTradeHoldingComponent {

    void inject(TradeHoldingFragment_ tradeHoldingFragment);

}
