/*
 * Activity-scoped component contract whose single method fills the injectable fields of a given
 * AccountContainerActivity_ instance.
 */
package com.garvifen.phoenix.di.component.account;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity_;

@ActivityScope
public interface AccountContainerComponent {


    void inject(AccountContainerActivity_ basicInfoActivity_);

}
