/*
 * Activity-scoped component built from AccountContainerModule; its single inject method fills the
 * dependencies of an AccountContainerActivity_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountContainerModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;

@Component(modules = {AccountContainerModule.class})
@ActivityScope
public interface AccountContainerComponent {


    void inject(final AccountContainerActivity_ viewer);

}
