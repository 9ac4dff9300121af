/*
 * Activity-scoped component built from AccountTwoModule; its single inject method fills the
 * dependencies of an AccountTwoFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountTwoModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_;

@Component(modules = {AccountTwoModule.class})
@ActivityScope
public interface AccountTwoComponent {


    void inject(final AccountTwoFragment_ viewer);

}
