/*
 * Injects the entrust fragment from SimEntrustModule, a different binding source than
 * EntrustComponent uses for the same fragment.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.SimEntrustModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.trade.EntrustFragment_;

@ActivityScope
@Component(modules = {SimEntrustModule.class})
public interface SimEntrustComponet {

    void inject(EntrustFragment_ fragment);
}
