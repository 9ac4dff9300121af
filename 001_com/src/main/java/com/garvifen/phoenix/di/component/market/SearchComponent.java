/*
 * Declares an activity-scoped component for the search screen. Its graph merges four modules:
 * search, hot stocks, optional control and the optional database.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.di.module.market.StockHotModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.SearchActivity_;

@ActivityScope
@Component(modules = {
        SearchModule.class,
        StockHotModule.class,
        OptionalControlModule.class,
        OptionalDbModule.class
})
public interface SearchComponent {
    // Injects SearchActivity_ using bindings from all four listed modules, so each module's
    // providers are available to that activity.
    public void inject(SearchActivity_ activity);
}
