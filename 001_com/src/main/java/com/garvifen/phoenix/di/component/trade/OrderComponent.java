/*
 * Declares an activity-scoped component that injects the order fragment using OrderModule's
 * bindings.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.OrderModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

@ActivityScope
@Component(modules = {OrderModule.class})
public interface OrderComponent{
	void inject(OrderFragment_ fragment);
}
