/*
 * Contract implemented by DaggerTradeRecordComponent; the record activity and fragment injected by
 * one instance share its scoped presenter.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.TradeRecordModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.TradeRecordActivity_;
import com.garvifen.phoenix.views.fragments.trade.TradeRecordFragment_;

@ActivityScope
@Component(modules = {TradeRecordModule.class})
public interface TradeRecordComponent {

    void inject(TradeRecordActivity_ activity);

    void inject(TradeRecordFragment_ fragment);

}
