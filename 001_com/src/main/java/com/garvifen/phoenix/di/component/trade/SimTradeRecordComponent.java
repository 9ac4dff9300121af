/*
 * Activity-scoped component injecting the trade record fragment from SimTradeRecordModule rather
 * than TradeRecordModule.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.SimTradeRecordModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

@ActivityScope
@Component(modules = {SimTradeRecordModule.class})
public interface SimTradeRecordComponent {

    void inject(TradeRecordFragment_ fragment);

}
