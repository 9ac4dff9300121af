/*
 * Activity-scoped component contract whose single method fills the injectable fields of a given
 * AccountCompleteActivity_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.account.AccountCompleteActivity_;

@ActivityScope
public interface AccountCompleteComponent {


    void inject(AccountCompleteActivity_ basicInfoActivity_);

}
