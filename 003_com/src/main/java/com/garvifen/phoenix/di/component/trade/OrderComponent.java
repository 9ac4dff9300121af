/*
 * Activity-scoped component contract whose only method injects the members of an OrderFragment_.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.OrderFragment_;

@ActivityScope
public interface OrderComponent {

    void inject(OrderFragment_ fragment);
}
