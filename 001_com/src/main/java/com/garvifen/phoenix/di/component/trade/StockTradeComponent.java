/*
 * Injects the stock trade activity, combining bindings from StockTradeModule, AccountMainModule
 * and OptionalModule in one activity-scoped component.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountMainModule;
import com.garvifen.phoenix.di.module.market.OptionalModule;
import com.garvifen.phoenix.di.module.trade.StockTradeModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.StockTradeActivity_;

@ActivityScope
@Component(modules = {StockTradeModule.class, AccountMainModule.class, OptionalModule.class})
public interface StockTradeComponent {
    void inject(StockTradeActivity_ activity);
}
