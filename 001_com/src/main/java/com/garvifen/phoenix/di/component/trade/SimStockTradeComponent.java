/*
 * Declares an activity-scoped component that injects the simulated stock trade activity from
 * SimStockTradeModule's bindings.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.SimStockTradeModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.SimStockTradeActivity_;

@ActivityScope
@Component(modules = {SimStockTradeModule.class})
public interface SimStockTradeComponent {
    void inject(SimStockTradeActivity_ activity);
}
