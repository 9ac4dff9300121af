/*
 * Declares the activity-scoped component over the edit, control and database modules.
 * DaggerEditOptionalComponent implements it, and its inject sets up an EditOptionalActivity_ with
 * a shared presenter.
 */
package com.garvifen.phoenix.di.component.optional;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.OptionalControlModule;
import com.garvifen.phoenix.di.module.market.OptionalDbModule;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.EditOptionalActivity_;

@Component(modules = {EditOptionalModule.class, OptionalControlModule.class, OptionalDbModule.class})
@ActivityScope
public interface EditOptionalComponent {
    void inject(EditOptionalActivity_ activity);
}
