/*
 * Declares an activity-scoped component that takes the bindings of StockMoreModule and injects
 * them into a StockMoreActivity_ instance.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.StockMoreModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.StockMoreActivity_;

@Component(
        modules = {StockMoreModule.class}
)
@ActivityScope
public interface StockMoreComponent {
    void inject(StockMoreActivity_ activity);
}
