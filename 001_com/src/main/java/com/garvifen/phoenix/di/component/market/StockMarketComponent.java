/*
 * Declares the component implemented by DaggerStockMarketComponent: its ActivityScope ties scoped
 * bindings from the two modules to one component instance.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.StockMarketModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.StockMarketActivity_;

@ActivityScope
@Component(modules = {
        StockMarketModule.class,
        OptionalDbModule.class
})
public interface StockMarketComponent {
    public void inject(StockMarketActivity_ activity);
}
