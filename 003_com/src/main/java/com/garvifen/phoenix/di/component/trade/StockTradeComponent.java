/*
 * Activity-scoped component contract with one method that injects the members of a
 * StockTradeActivity_.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;

@ActivityScope
public interface StockTradeComponent {

    void inject(StockTradeActivity_ stockTradeActivity);
}
