/*
 * Activity-scoped component contract whose single method injects the members of a
 * SimStockTradeActivity_.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

@ActivityScope
public interface SimStockTradeComponent {

    void inject(SimStockTradeActivity_ activity);
}
