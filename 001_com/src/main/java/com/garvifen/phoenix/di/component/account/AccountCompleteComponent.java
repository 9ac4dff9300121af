/*
 * Activity-scoped component combining AccountCompleteModule and OptionalModule; its single inject
 * method fills the dependencies of an AccountCompleteActivity_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountCompleteModule;
import com.garvifen.phoenix.di.module.market.OptionalModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;

@Component(modules = {AccountCompleteModule.class, OptionalModule.class})
@ActivityScope
public interface AccountCompleteComponent {


    void inject(final AccountCompleteActivity_ viewer);

}
