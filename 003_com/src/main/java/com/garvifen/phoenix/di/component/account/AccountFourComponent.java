/*
 * Activity-scoped component contract whose single method fills the injectable fields of a given
 * AccountFourFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment_;

@ActivityScope
public interface AccountFourComponent {

    void inject(AccountFourFragment_ accountThreeFragment_);

}
