/*
 * Declares an activity-scoped component built from StockUSModule that injects its bindings into a
 * MainActivity_ instance passed to inject.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.StockUSModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.MainActivity_;

@Component(modules = {StockUSModule.class})
@ActivityScope
public interface StockUSComponent {

    void inject(MainActivity_ activity);

}
