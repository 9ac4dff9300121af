/*
 * Activity-scoped component contract whose single method fills the injectable fields of a given
 * AccountFiveFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_;

@ActivityScope
public interface AccountFiveComponent {

    void inject(AccountFiveFragment_ accountThreeFragment_);

}
