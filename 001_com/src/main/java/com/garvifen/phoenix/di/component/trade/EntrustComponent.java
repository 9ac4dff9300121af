/*
 * Declares the activity-scoped component that injects the entrust activity and fragment from
 * EntrustModule's bindings.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.EntrustModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.EntrustActivity_;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

@ActivityScope
@Component(modules = {EntrustModule.class})
public interface EntrustComponent {

    void inject(EntrustActivity_ activity);

    void inject(EntrustFragment_ fragment);
}
