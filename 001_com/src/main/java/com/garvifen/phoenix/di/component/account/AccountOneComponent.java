/*
 * Activity-scoped component built from AccountOneModule; its single inject method fills the
 * dependencies of an AccountOneFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;

@Component(modules = {AccountOneModule.class})
@ActivityScope
public interface AccountOneComponent {


    void inject(final AccountOneFragment_ viewer);

}
