/*
 * Activity-scoped component built from AccountFourModule; its single inject method fills the
 * dependencies of an AccountFourFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment_;

@Component(modules = {AccountFourModule.class})
@ActivityScope
public interface AccountFourComponent {


    void inject(final AccountFourFragment_ viewer);

}
