/*
 * Activity-scoped contract injecting only a TradeRecordFragment_, a target TradeRecordComponent
 * also accepts.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

@ActivityScope
public interface SimTradeRecordComponent {

    void inject(TradeRecordFragment_ subFragment);

}
