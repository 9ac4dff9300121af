/*
 * Component contract implemented by DaggerTradeHoldingComponent; one instance gives the holding
 * activity and fragment the same scoped presenter from TradeHoldingModule.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.TradeHoldingModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.TradeHoldingActivity_;
import com.garvifen.phoenix.views.fragments.trade.TradeHoldingFragment_;

@ActivityScope
@Component(modules = {TradeHoldingModule.class})
public interface TradeHoldingComponent {

    void inject(TradeHoldingActivity_ activity);

    void inject(TradeHoldingFragment_ fragment);

}
