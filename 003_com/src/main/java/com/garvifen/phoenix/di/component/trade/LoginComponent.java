/*
 * Activity-scoped component contract whose single method injects the members of a LoginActivity_.
 */
package com.garvifen.phoenix.di.component.trade;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;

@ActivityScope
public interface LoginComponent {

    void inject(LoginActivity_ activity);

}
