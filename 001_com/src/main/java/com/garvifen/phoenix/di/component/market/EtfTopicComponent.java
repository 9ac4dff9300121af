/*
 * Declares an activity-scoped component whose bindings come from EtfTopicModule and which can
 * inject EtfTopicActivity_.
 */
package com.garvifen.phoenix.di.component.market;

import dagger.Component;

import com.garvifen.phoenix.di.module.market.EtfTopicModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.market.EtfTopicActivity_;

@ActivityScope
@Component(modules = {
        EtfTopicModule.class
})
public interface EtfTopicComponent {
    public void inject(EtfTopicActivity_ activity);
}
