/*
 * Activity-scoped component built from AccountFiveModule; its single inject method fills the
 * dependencies of an AccountFiveFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountFiveModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_;

@Component(modules = {AccountFiveModule.class})
@ActivityScope
public interface AccountFiveComponent {

    void inject(final AccountFiveFragment_ viewer);

}
