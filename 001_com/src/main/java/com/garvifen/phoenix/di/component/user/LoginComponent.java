/*
 * Declares the activity-scoped login component, built from LoginModule, whose only method injects
 * a LoginActivity_.
 */
package com.garvifen.phoenix.di.component.user;

import dagger.Component;

import com.garvifen.phoenix.di.module.user.LoginModule;
import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.user.LoginActivity_;

@ActivityScope
@Component(
        modules = {LoginModule.class}
)
public interface LoginComponent {
    void inject(LoginActivity_ activity);
}
