/*
 * Declares the activity-scoped component whose single method injects a LoginActivity_.
 */
package com.garvifen.phoenix.di.component.user;

import com.garvifen.phoenix.di.scope.ActivityScope;
import com.garvifen.phoenix.views.activities.user.LoginActivity_;

@ActivityScope
public interface LoginComponent {
    void inject(LoginActivity_ loginActivity);
}
