/*
 * Declares an activity-scoped component built from MainModule that can inject MainActivity_.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.MainModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.MainActivity_;

@ActivityScope
@Component(modules = {
        MainModule.class
})
public interface MainComponent {
    public void inject(MainActivity_ activity);
}
