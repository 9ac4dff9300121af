/*
 * Declares an activity-scoped component over StockUsAccountDetailModule that declares no injection
 * methods.
 */
package com.garvifen.phoenix.di.component.user;

import dagger.Component;

import com.garvifen.phoenix.di.module.user.StockUsAccountDetailModule;
import com.garvifen.phoenix.di.scope.ActivityScope;

@ActivityScope
@Component(modules = {StockUsAccountDetailModule.class})
public interface StockUsAccountDetailComponent {
}
