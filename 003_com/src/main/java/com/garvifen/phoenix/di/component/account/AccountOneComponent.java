/*
 * Activity-scoped component contract with one method that fills the injectable fields of an
 * AccountOneFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;

@ActivityScope
public interface AccountOneComponent {

    void inject(AccountOneFragment_ accountOneFragment_);

}
