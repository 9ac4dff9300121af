/*
 * Declares an activity-scoped component that injects the login activity using bindings from
 * LoginModule.
 */
package com.garvifen.phoenix.di.component.trade;

import dagger.Component;

import com.garvifen.phoenix.di.module.trade.LoginModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.trade.LoginActivity_;

@ActivityScope
@Component(modules = {LoginModule.class})
public interface LoginComponent {
	void inject(LoginActivity_ activity);
}
