/*
 * Activity-scoped component contract whose single method fills the injectable fields of a given
 * AccountThreeFragment_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_;

@ActivityScope
public interface AccountThreeComponent {

    void inject(AccountThreeFragment_ accountThreeFragment_);

}
