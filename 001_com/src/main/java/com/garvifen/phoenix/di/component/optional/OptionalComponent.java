/*
 * Declares the activity-scoped component over the optional, control and database modules.
 * DaggerOptionalComponent implements it and injects an OptionalActivity_ with one presenter per
 * component instance.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.optional.OptionalModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.OptionalActivity_;

@Component(modules = {OptionalModule.class, OptionalControlModule.class, OptionalDbModule.class})
@ActivityScope
public interface OptionalComponent {

    void inject(OptionalActivity_ activity);

}
