/*
 * Activity-scoped component built from AccountThreeModule; its single inject method fills the
 * dependencies of an AccountThreeFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import dagger.Component;

import com.garvifen.phoenix.di.module.account.AccountThreeModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_;

@Component(modules = {AccountThreeModule.class})
@ActivityScope
public interface AccountThreeComponent {

    void inject(final AccountThreeFragment_ viewer);

}
