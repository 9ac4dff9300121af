/*
 * Injects the holding fragment from SimTradeHoldingModule's bindings instead of
 * TradeHoldingModule's, as an activity-scoped component.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.SimTradeHoldingModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

@ActivityScope
@Component(modules = {SimTradeHoldingModule.class})
public interface SimTradeHoldingComponent {

    void inject(TradeHoldingFragment_ fragment);

}
